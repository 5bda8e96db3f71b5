/*
 * Robolectric tests of the library-version and data-collection pieces, driven through a hand-made
 * container. The user-agent string is expected to list the container's versions and then the
 * shared registry's, a version can be read from the container's Context, and the data-collection
 * default is looked up in stored preferences, then manifest metadata, then true.
 */
package c.d.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import c.d.d.j.s;
import c.d.d.r.a_2;
import c.d.d.r.b_2;
import c.d.d.r.d_2;
import c.d.d.r.e_2;
import c.d.d.r.f_2;
import c.d.d.r.h_2;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {

    Context context = RuntimeEnvironment.getApplication();

    /** The container the component runtime hands in. */
    s container = new s() {
        @Override
        public Object a(Class type) {
            return type == Context.class ? context : null;
        }

        @Override
        public Set c(Class type) {
            return type == e_2.class ? Collections.singleton(new a_2("kotlin", "1.4")) : Collections.emptySet();
        }
    };

    @Test
    public void theUserAgentListsTheContainersVersionsThenTheRegistry() {
        // Cleared so registry entries from other tests do not leak in; the lines below use d_2.b
        // without a null check, so the next call is expected to create it again.
        d_2.b = null;
        h_2 userAgent = (h_2) b_2.a.a(container);
        assertEquals("kotlin/1.4", userAgent.a());
        d_2.b.a.add(new a_2("fire-core", "19.3.0"));
        // An entry added to the shared registry after the object was obtained still appears, so
        // the string is built at each call.
        assertEquals("kotlin/1.4 fire-core/19.3.0", userAgent.a());
        // A second instance reads the same registry.
        assertEquals("kotlin/1.4 fire-core/19.3.0", ((h_2) b_2.a.a(container)).a());
    }

    @Test
    public void aVersionIsReadFromTheContainersContext() {
        // Context::getPackageName serves as the reader, so the expected version is the package
        // name under the given library name.
        Object version = new f_2("app", Context::getPackageName).a(container);
        assertEquals(new a_2("app", "com.bratevo.minutenews"), version);
    }

    @Test
    public void dataCollectionDefaultsToStoredThenManifestThenTrue() {
        // No stored value and no metadata, so the default is true.
        assertTrue(new c.d.d.q.a_2(context, "default", null).d);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        // Each case passes a different name so that no stored value from another case applies; the
        // manifest metadata now gives false.
        assertFalse(new c.d.d.q.a_2(context, "manifest", null).d);

        // A stored true in the device-protected preferences, in the file whose suffix matches the
        // name passed next, overrides the manifest's false.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:stored",
                Context.MODE_PRIVATE).edit().putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new c.d.d.q.a_2(context, "stored", null).d);
    }
}
