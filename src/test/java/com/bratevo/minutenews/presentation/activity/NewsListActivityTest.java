/*
 * Drives NewsListActivity under Robolectric against a MockWebServer that serves a generated RSS
 * feed, so the news list, its ad rows, the banner, the failure toast and the interstitial can be
 * checked without a network. Each test enqueues one response and then calls open, which builds the
 * activity from an intent whose source URL points at the server. The ad classes used here answer
 * by posting to the main looper, so tests wait on a condition with Idle.until before asserting.
 * The server is shut down after every test.
 */
package com.bratevo.minutenews.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AdLoadTask;
import app.ads.AdSettings;
import app.model.CachedNewsItem;
import app.model.NewsItem;
import app.model.Source;
import app.model.SourceGroup;

import c.d.b.b.a.l;

import com.bratevo.minutenews.Idle;
import com.bratevo.minutenews.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    /**
     * Each test gets its own server because JUnit creates a new instance of the class for every
     * test method.
     */
    MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Builds an RSS 2.0 channel with count items, where item i is titled "News i", links to
     * example.com/i and is described "About i"; rss(2) gives News 0 and News 1, and a count of
     * zero gives a channel with no items.
     */
    static String rss(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append("<item><title>News ").append(i).append("</title><link>http://example.com/").append(i)
                    .append("</link><description>About ").append(i).append("</description></item>");
        }
        return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title>" + items + "</channel></rss>";
    }

    ActivityController<NewsListActivity> open(String path) {
        // The source's URL is the mock server path, so the activity's feed request is answered by
        // whatever the test enqueued.
        Source source = new Source("s1", "Top", server.url(path).toString(), null);
        SourceGroup group = new SourceGroup("g1", "Group", Collections.singletonList(source));
        // The group goes under the source key and the source under the category key; the first
        // test expects the title "Group | Top" to be built from their names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra(NewsListActivity.INTENT_KEY_NEWS_SOURCE, group)
                .putExtra(NewsListActivity.INTENT_KEY_NEWS_CATEGORY, source);
        // setup() runs the activity through create, start, resume and visible, so the feed load
        // has begun when this returns.
        return Robolectric.buildActivity(NewsListActivity.class, intent).setup();
    }

    @Test
    public void showsTheFeedWithAdRowsAndTheBanner() {
        server.enqueue(new MockResponse().setBody(rss(15)));
        ActivityController<NewsListActivity> controller = open("/list");
        NewsListActivity activity = controller.get();
        assertEquals("Group | Top", activity.getTitle().toString());
        Idle.until(() -> activity.adapter.getCount() > 0);
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // 15 news items plus two ad rows make 17: positions 0 to 2 hold News 0 to 2, 3 is an ad, 4
        // to 13 hold News 3 to 12, 14 is an ad, so News 13 lands at 15 and News 14 at 16.
        assertEquals(17, activity.adapter.getCount());
        assertTrue(activity.adapter.getItem(3) instanceof CachedNewsItem);
        assertTrue(activity.adapter.getItem(14) instanceof CachedNewsItem);
        assertEquals("News 13", activity.adapter.getItem(15).title);

        ListView list = activity.findViewById(R.id.newsList);
        // A null convertView makes the adapter build a new row rather than reuse one.
        View row = activity.adapter.getView(0, null, list);
        assertEquals("News 0", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("About 0", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // Selecting position 3 lays out the ad row so that its ad is requested.
        list.setSelection(3);
        Idle.until(() -> activity.adapter.loadedAds.get(3) != null);
        // Idling the main looper runs whatever the ad answer posted before the row's views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the rows on screen, so the ad row's child index is its position
        // minus the first visible position.
        View ad = list.getChildAt(3 - list.getFirstVisiblePosition());
        // The PR text comes from the AdvertisingExplicitly name that intoView writes into the
        // bound view.
        assertEquals("PR", ((TextView) ad.findViewById(R.id.ad_pr)).getText().toString());
        assertFalse(((TextView) ad.findViewById(R.id.ad_title)).getText().toString().isEmpty());

        // An ad row redrawn before its ad answers asks once, and its view reused for another ad row
        // does not take the late ad.
        List<NendAdNativeClient.Callback> requests = new ArrayList<>();
        // This client only stores the callbacks, so an ad answers only when the test calls
        // onSuccess itself.
        activity.adapter.adClient = new NendAdNativeClient(activity, 1, "key") {
            @Override
            public void loadAd(Callback callback) {
                requests.add(callback);
            }
        };
        // Clearing loadedAds stops getView from reusing the ad already loaded for position 3, so a
        // new request is made.
        activity.adapter.loadedAds.clear();
        ad = activity.adapter.getView(3, null, list);
        // Drawing position 3 again into the same view while its request is open must not make a
        // second request.
        activity.adapter.getView(3, ad, list);
        assertEquals(1, requests.size());
        // The view is rebound to ad position 14 before the answer for position 3 arrives.
        activity.adapter.getView(14, ad, list);
        requests.get(0).onSuccess(new NendAdNative("Three", "", ""));
        // The late ad for position 3 is kept under 3 but must not be written into the view that
        // now shows position 14.
        assertEquals("", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Three", activity.adapter.loadedAds.get(3).title);

        Idle.until(() -> activity.adView.dummyAdView == null);
        // Going through pause, stop and destroy is expected to clear the adView field.
        controller.pause().stop().destroy();
        assertNull(activity.adView);
    }

    @Test
    public void aFailedLoadShowsAToast() {
        server.enqueue(new MockResponse().setResponseCode(500));
        NewsListActivity activity = open("/failing").get();
        // No item ever arrives here, so the test waits on the progress view being hidden instead.
        Idle.until(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.msg_news_list_loading_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getCount());
    }

    @Test
    public void theInterstitialShowsOnceAfterTheDetailReturns() {
        // adsInitialized is static and outlives a test, so it is reset first to make the later
        // check prove this test set it.
        AdSettings.adsInitialized = false;
        server.enqueue(new MockResponse().setBody(rss(2)));
        NewsListActivity activity = open("/interstitial").get();
        Idle.until(() -> activity.adapter.getCount() > 0);
        // AdLoadTask is run on the test thread with an interstitial of class l.
        activity.adLoader = new l(activity);
        new AdLoadTask(activity.adLoader, activity).run();

        ListView list = activity.findViewById(R.id.newsList);
        // With two items there is no ad row yet, so position 1 is News 1.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        // The detail screen is expected to be started for a result with request code 4321.
        assertEquals(4321, detail.requestCode);
        assertEquals("News 1", ((NewsItem) detail.intent.getSerializableExtra(NewsDetailActivity.INTENT_KEY_NEWS_ITEM)).title);
        // Returning RESULT_OK from the detail screen is what should show the interstitial; class l
        // logs one line under "Ads" each time d() shows it, so exactly one log line means it was
        // shown once.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, null);
        assertTrue(AdSettings.adsInitialized);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
