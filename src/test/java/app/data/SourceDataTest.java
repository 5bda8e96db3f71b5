/*
 * Robolectric tests of source loading and favourites. One parses a source.txt served from a
 * temporary asset package and checks how its lines become groups and sources. The other checks
 * that favourites written by one FavoritesStore are read back by fresh instances over the
 * application context.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import app.model.SourceGroup;
import app.model.Tag;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SourceDataTest {

    /** A context whose assets hold only the given source.txt. */
    static Context withSourceFile(String text) throws Exception {
        // An APK is a zip, so a zip holding the file under the assets/ prefix is enough for an
        // AssetManager to serve it as source.txt.
        File apk = File.createTempFile("sources", ".apk");
        // deleteOnExit removes the temporary file when the JVM ends, not when the test does.
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/source.txt"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // AssetManager's no-argument constructor and addAssetPath are hidden from the SDK stubs,
        // so both are reached by reflection.
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        Context base = RuntimeEnvironment.getApplication();
        // Display metrics and configuration come from the real application so the Resources behave
        // like the app's own.
        Resources resources = new Resources(assets, base.getResources().getDisplayMetrics(), base.getResources().getConfiguration());
        // Only getResources is overridden; ContextWrapper.getAssets still goes to the base
        // context, so the file is visible only through getResources().getAssets().
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void parsesGroupsAndSources() throws Exception {
        List<SourceGroup> groups = new AssetSourceList(withSourceFile(
                "\tstray\tStray\thttp://stray\n# comment\n\n99999\tFavourites\nasahi\tAsahi\tasahi\n"
                + "\ta1\tTop\textra\thttp://a/feed\nplain\tPlain\n\tp1\tNews\thttp://p/feed\n")).getSourceGroups();
        // Trace: the stray source before any group line gets a group with an empty name, the
        // comment and blank lines add nothing, and the three lines without a leading tab open the
        // other groups, giving four.
        assertEquals(4, groups.size());
        assertEquals("", groups.get(0).name);
        // The unnamed group's title is the stray source's name field, not its title.
        assertEquals("stray", groups.get(0).title);
        assertEquals("99999", groups.get(1).name);
        SourceGroup asahi = groups.get(2);
        assertEquals("Asahi", asahi.title);
        assertEquals("a1", asahi.sources.get(0).name);
        assertEquals("Top", asahi.sources.get(0).title);
        // This source line has four fields; the feed URL is the last one, so the extra field is
        // skipped.
        assertEquals("http://a/feed", asahi.sources.get(0).feedUrl);
        // The site key is the owning group's third field, copied onto each of its sources.
        assertEquals("asahi", asahi.sources.get(0).siteKey);
        // The plain group line has no third field, so its source's site key is null.
        assertNull(groups.get(3).sources.get(0).siteKey);
    }

    @Test
    public void favouritesAreAddedRemovedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // Favourites written through this store must show up in the new instances created below,
        // so they cannot live only in this object.
        FavoritesStore store = new FavoritesStore(context);
        store.addFavorite(new Tag("a1"));
        store.addFavorite(new Tag("p1"));
        // Removing a1 after adding both leaves only p1.
        store.removeFavorite(new Tag("a1"));
        Set<Tag> read = new FavoritesStore(context).getFavorites();
        assertEquals(1, read.size());
        assertTrue(read.contains(new Tag("p1")));
        assertFalse(read.contains(new Tag("a1")));
        assertTrue(new FavoritesStore(context).isFavorite(new Tag("p1")));
    }
}
