/*
 * Shows a single news item handed over in intent extras. onStart fills the title, date and author,
 * then either shows the item's summary or, when that is empty and the source has a site key,
 * starts an ArticleTask whose ArticleResult comes back through onEventMainThread. The link and
 * share buttons open or share the item's link, and finish always reports RESULT_OK, which
 * NewsListActivity checks before its interstitial step.
 */
package com.bratevo.minutenews.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.di.AppComponentImpl;
import app.model.NewsItem;
import app.model.Source;
import app.model.SourceGroup;
import app.task.ArticleTask;
import app.task.TaskRunner;
import app.news.core.ui.base.BaseActivity;
import app.ui.choice.format.DateFormatter;
import app.util.log.AnalyticsTracker;

import c.d.d.k.e.k.g0;
import c.d.d.k.e.k.m;
import c.d.d.k.e.k.u;

import com.bratevo.minutenews.BaseApplication;
import com.bratevo.minutenews.R;
import com.bratevo.minutenews.presentation.view.CustomAdView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String INTENT_KEY_NEWS_SOURCE = NewsDetailActivity.class.getName() + ".INTENT_KEY_NEWS_SOURCE";
    public static final String INTENT_KEY_NEWS_CATEGORY = NewsDetailActivity.class.getName() + ".INTENT_KEY_NEWS_CATEGORY";
    /**
     * Keys are prefixed with this class's name so they cannot clash with other extras;
     * NewsListActivity.onItemClick fills all three.
     */
    public static final String INTENT_KEY_NEWS_ITEM = NewsDetailActivity.class.getName() + ".INTENT_KEY_NEWS_ITEM";

    public ArticleTask presenter;
    public Source category;
    public NewsItem newsItem;
    public CustomAdView adView;

    public TextView titleView;
    public TextView descriptionView;
    public TextView authorView;
    public TextView dateView;
    public View progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsdetail;
    }

    @Override
    public void finish() {
        // Setting the result before super.finish means every exit through finish returns RESULT_OK
        // to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The casts assume the application is BaseApplication and its component an
        // AppComponentImpl; anything else throws ClassCastException.
        final AppComponentImpl appComponent = (AppComponentImpl) ((BaseApplication) getApplication()).appComponent;
        // A presenter is taken from the component's provider each time the activity is created.
        presenter = appComponent.contentPresenterProvider.get();

        adView = findViewById(R.id.customAdView);
        titleView = findViewById(R.id.newsTitle);
        descriptionView = findViewById(R.id.newsDescription);
        authorView = findViewById(R.id.newsAuthor);
        dateView = findViewById(R.id.newsDate);
        progressView = findViewById(R.id.newsDetailProgress);

        final View linkButton = findViewById(R.id.linkButton);
        linkButton.setOnClickListener(this);
        final View shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy, and the field is cleared so the null
        // checks elsewhere skip it.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with DateFormatter.unregister in onStop, so the two calls bracket each visible period.
        DateFormatter.register(this);

        final Intent intent = getIntent();
        final SourceGroup source = (SourceGroup) intent.getSerializableExtra(INTENT_KEY_NEWS_SOURCE);
        category = (Source) intent.getSerializableExtra(INTENT_KEY_NEWS_CATEGORY);
        newsItem = (NewsItem) intent.getSerializableExtra(INTENT_KEY_NEWS_ITEM);
        // Extras are reread on every start; category and newsItem must be present, or the
        // dereferences here and below throw NullPointerException.
        setTitle(category.title);

        titleView.setText(newsItem.title);
        // Without a published date, the date view keeps whatever text the layout gives it.
        if (newsItem.publishedDate != null) {
            dateView.setText(DateFormatter.formatDate(newsItem.publishedDate));
        }
        // The author view shows the item's author and is hidden when it is null or empty.
        if (DateFormatter.isNullOrEmpty(newsItem.author)) {
            authorView.setVisibility(View.GONE);
        } else {
            authorView.setText(newsItem.author);
        }
        // without a summary, load the article contents in the background
        if (DateFormatter.isNullOrEmpty(newsItem.summary) &&
                !DateFormatter.isNullOrEmpty(category.siteKey)) {
            // The spinner stays visible until onEventMainThread hides it.
            progressView.setVisibility(View.VISIBLE);
            TaskRunner.runAsync(presenter, new ArticleTask.ArticleParams(category, newsItem));
        } else {
            // This branch also runs when both the summary and the site key are empty, so an empty
            // or null summary is shown as is.
            descriptionView.setText(newsItem.summary);
        }

        // The ad view may be absent from the layout, in which case findViewById left it null.
        if (adView != null) {
            adView.loadAd();
        }
    }

    /**
     * Runs on the main thread. Only a success with text that is not null or empty replaces the
     * description; anything else shows a toast. The progress view is hidden either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ArticleTask.ArticleResult result) {
        progressView.setVisibility(View.GONE);
        if (result.success && !DateFormatter.isNullOrEmpty(result.data)) {
            descriptionView.setText(result.data);
        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_news_contents_loading_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DateFormatter.unregister(this);
    }

    @Override
    public void onClick(final View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.linkButton: {
                openLink();
                break;
            }
            case R.id.shareButton: {
                shareNews();
                break;
            }
        }
    }

    public final void openLink() {
        // The click is logged before the viewer opens, so it counts even when no app can handle
        // the link.
        AnalyticsTracker.instance.logEvent("button", "click", "open_url");
        try {
            // The item's link is used as the URL, both here and when sharing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.link)));
        } catch (final ActivityNotFoundException e) {
            // Reached when no installed app handles the VIEW intent for this link.
            final c.d.d.k.d_2 crashlytics = c.d.d.k.d_2.a();
            final String message = "Invalid URL ? : " + newsItem.link;
            final g0 core = crashlytics.a;
            // Milliseconds elapsed since core.d are logged together with the failing link, before
            // the exception itself is recorded.
            final long elapsed = System.currentTimeMillis() - core.d;
            final u controller = core.g;
            controller.f.b(new m(controller, elapsed, message));
            c.d.d.k.d_2.a().b(e);
            // The toast reuses the share error string for a failed open.
            Toast.makeText(getApplicationContext(), R.string.error_share_activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareNews() {
        AnalyticsTracker.instance.logEvent("button", "click", "share");
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The shared text is only the item's link, with no title.
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, newsItem.link);
        startActivity(shareIntent);
    }
}
