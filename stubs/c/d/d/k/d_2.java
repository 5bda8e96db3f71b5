package c.d.d.k;

import android.util.Log;

import c.d.d.k.e.k.g0;

/**
 * Stand-in for Crashlytics (shrunk name): recorded exceptions go to the log under the tag
 * "Crashlytics" and nowhere else.
 */
public class d_2 {

    public static final d_2 instance = new d_2();

    public final g0 a = new g0();

    public static d_2 a() {
        return instance;
    }

    public void b(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
    }
}
