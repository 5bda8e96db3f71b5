/*
 * Robolectric tests of NewsDetailActivity started with a source group, a source and a news item in
 * its intent. The item's link points at a MockWebServer, so the page the activity scrapes comes
 * from the test. The first test checks the shown fields, the scraped text, the view and share
 * intents and the OK result on finish; the second checks the failure toast, the hidden author and
 * what happens when no app takes the link.
 */
package com.bratevo.minutenews.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.NewsItem;
import app.model.Source;
import app.model.SourceGroup;
import app.ui.choice.format.DateFormatter;

import com.bratevo.minutenews.Idle;
import com.bratevo.minutenews.R;

import java.util.Collections;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    NewsDetailActivity open(NewsItem item) {
        // Only the item's link is served by the mock server; the source's site key picks the
        // scraping rule.
        Source source = new Source("asahi_top", "Top", "http://unused/feed", "asahi");
        SourceGroup group = new SourceGroup("asahi", "Asahi", Collections.singletonList(source));
        // The three extras are put under the activity's own key constants, so renaming a key keeps
        // the test in step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.INTENT_KEY_NEWS_SOURCE, group)
                .putExtra(NewsDetailActivity.INTENT_KEY_NEWS_CATEGORY, source)
                .putExtra(NewsDetailActivity.INTENT_KEY_NEWS_ITEM, item);
        // setup runs create, start, resume and the first layout before the activity is returned.
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    static NewsItem item(String link, String author) {
        NewsItem item = new NewsItem();
        item.title = "Headline";
        item.link = link;
        item.author = author;
        // A fixed instant, compared through formatDate so the check holds in any time zone.
        item.publishedDate = new Date(1714523400000L);
        return item;
    }

    @Test
    public void showsTheItemWithTheScrapedArticleAndOpensAndSharesItsLink() {
        // A body fitting the site's article rule, with two paragraphs that end up on separate
        // lines.
        server.enqueue(new MockResponse().setBody("<html><body><div class=\"ArticleText\"><p>First.</p><p>Second.</p></div></body></html>"));
        String link = server.url("/article").toString();
        NewsDetailActivity activity = open(item(link, "Reporter"));
        assertEquals("Top", activity.getTitle().toString());
        assertEquals("Headline", activity.titleView.getText().toString());
        assertEquals(DateFormatter.formatDate(new Date(1714523400000L)), activity.dateView.getText().toString());
        assertEquals("Reporter", activity.authorView.getText().toString());
        // Scraping ends off the main thread; the progress view being hidden marks its end.
        Idle.until(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals("First." + System.lineSeparator() + "Second.", activity.descriptionView.getText().toString());

        // The link button opens the link with ACTION_VIEW.
        activity.findViewById(R.id.linkButton).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        activity.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Sharing sends the bare link as plain text.
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.finish();
        // Finishing normally leaves RESULT_OK as the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failuresShowToastsAndALinkNoAppTakesIsReported() {
        // A 404 with no body makes the scrape fail.
        server.enqueue(new MockResponse().setResponseCode(404));
        String link = server.url("/gone").toString();
        // An empty author string hides the author view.
        NewsDetailActivity activity = open(item(link, ""));
        assertEquals(View.GONE, activity.authorView.getVisibility());
        Idle.until(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.msg_news_contents_loading_failed), ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, as on a device with no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.linkButton).performClick();
        assertEquals(activity.getString(R.string.error_share_activity_not_found), ShadowToast.getTextOfLatestToast());
        // The log entry is awaited rather than checked at once; its message ends with the link
        // that could not be opened.
        Idle.until(() -> ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.endsWith("Invalid URL ? : " + link)));
        // The logged throwable is the ActivityNotFoundException itself.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.throwable instanceof android.content.ActivityNotFoundException));
    }
}
