package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads request (shrunk name): carries nothing, since nothing is
 * fetched.
 */
public final class e_2 {

    public e_2(a_2 builder, Object unused) {
    }

    /** Stand-in for the request's builder. */
    public static final class a_2 {
    }
}
