package c.d.d.k.e.k;

import android.util.Log;

/**
 * Stand-in for the Crashlytics log writer (shrunk name): writes one timestamped line to the log
 * under the tag "Crashlytics".
 */
public class m implements Runnable {

    public final u controller;
    public final long time;
    public final String message;

    public m(u controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("Crashlytics", time + " " + message);
    }
}
