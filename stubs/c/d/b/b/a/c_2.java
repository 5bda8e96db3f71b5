package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads listener (shrunk name): f() is told when an ad has loaded.
 */
public abstract class c_2 {

    public void f() {
    }

    public void g() {
    }
}
