package c.d.b.b.e.a;

/**
 * Stand-in for the Google Mobile Ads banner manager (shrunk name): holds the banner's ad.
 */
public class f9 {

    public final c8 h = new c8();
}
