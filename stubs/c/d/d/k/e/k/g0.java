package c.d.d.k.e.k;

/**
 * Stand-in for the Crashlytics core (shrunk name): its start time and its controller.
 */
public class g0 {

    public final long d = System.currentTimeMillis();
    public final u g = new u();
}
