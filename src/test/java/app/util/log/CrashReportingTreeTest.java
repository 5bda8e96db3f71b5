/*
 * Checks that CrashReportingTree forwards only error-level calls that carry a throwable to its
 * reporting tag: an error without one and a warning with one leave that tag empty, and the later
 * error is reported with its throwable.
 */
package app.util.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTreeTest {

    @Test
    public void onlyErrorsWithAThrowableAreReported() {
        CrashReportingTree tree = new CrashReportingTree();
        Exception error = new Exception("broken");
        tree.e("no throwable");
        tree.w(error, "warning");
        assertEquals(0, ShadowLog.getLogsForTag("Crashlytics").size());
        tree.e(error, "error");
        // The same exception object is expected, not a copy or wrapper.
        assertEquals(error, ShadowLog.getLogsForTag("Crashlytics").get(0).throwable);
    }
}
