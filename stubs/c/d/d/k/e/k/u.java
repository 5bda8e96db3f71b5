package c.d.d.k.e.k;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Crashlytics controller (shrunk name): f runs its work on one background thread.
 */
public class u {

    public final Worker f = new Worker();

    /** Stand-in for the controller's background worker. */
    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void b(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
