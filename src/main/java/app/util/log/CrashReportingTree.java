/*
 * A Timber tree that passes on only ERROR-priority entries carrying a Throwable, handing the
 * throwable to d_2.a().b; the tag and message are dropped.
 */
package app.util.log;

import android.util.Log;

import c.d.d.k.d_2;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable == null || priority != Log.ERROR) {
            return;
        }
        d_2.a().b(throwable);
    }
}
