package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads banner size (shrunk name); the stand-in banner ignores it.
 */
public final class f_2 {

    public static final f_2 l = new f_2();
}
