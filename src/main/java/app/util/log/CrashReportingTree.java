package app.util.log;

import android.util.Log;

import c.d.d.k.d_2;

public class CrashReportingTree extends j.a.a_2.b_2 {

    @Override
    public void d(int priority, String tag, String message, Throwable throwable) {
        // Only ERROR-priority entries that carry a throwable reach d_2; tag and message are
        // dropped.
        if (throwable == null || priority != Log.ERROR) {
            return;
        }
        d_2.a().b(throwable);
    }
}
