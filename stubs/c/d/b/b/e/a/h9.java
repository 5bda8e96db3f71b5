package c.d.b.b.e.a;

/**
 * Stand-in for the Google Mobile Ads interstitial manager (shrunk name): holds the interstitial's
 * ad.
 */
public class h9 {

    public final c8 e = new c8();
}
