/*
 * Lists the news items of one source passed in intent extras. Each onStart runs a NewsItemsTask
 * whose NewsItemsResult arrives on the main thread, where placeholder rows are spliced in at fixed
 * positions before the adapter is refilled. On resume, while AdSettings.adsInitialized is false, a
 * one-in-four draw posts an AdLoadTask for an interstitial 400 ms later; its d() is called only
 * when the detail screen opened from a tapped row returns RESULT_OK, after which the flag is set.
 */
package com.bratevo.minutenews.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.ads.AdLoadTask;
import app.ads.AdSettings;
import app.di.AppComponentImpl;
import app.model.CachedNewsItem;
import app.model.NewsItem;
import app.model.Source;
import app.model.SourceGroup;
import app.task.NewsItemsTask;
import app.task.TaskRunner;
import app.ui.adapter.NewsListAdapter;
import app.news.core.ui.base.BaseActivity;
import app.ui.choice.format.DateFormatter;
import app.util.log.AnalyticsTracker;

import c.d.b.b.a.l;
import c.d.b.b.e.a.c8;
import c.d.b.b.e.a.h9;

import com.bratevo.minutenews.BaseApplication;
import com.bratevo.minutenews.R;
import com.bratevo.minutenews.presentation.view.CustomAdView;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String INTENT_KEY_NEWS_SOURCE = NewsListActivity.class.getName() + ".INTENT_KEY_NEWS_SOURCE";
    public static final String INTENT_KEY_NEWS_CATEGORY = NewsListActivity.class.getName() + ".INTENT_KEY_NEWS_CATEGORY";

    public NewsListAdapter adapter;
    public NewsItemsTask presenter;
    public SourceGroup source;
    public Source category;
    public l adLoader;
    public CustomAdView adView;

    public View progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponentImpl appComponent = (AppComponentImpl) ((BaseApplication) getApplication()).appComponent;
        presenter = appComponent.listPresenterProvider.get();

        adView = findViewById(R.id.customAdView);
        progressView = findViewById(R.id.newsListProgress);

        // The adapter starts empty and is filled only by a successful NewsItemsResult.
        adapter = new NewsListAdapter(this, R.layout.news_list_item, new ArrayList<>());
        final ListView listView = findViewById(R.id.newsList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (adLoader != null) {
            // The interstitial is only dropped here, with no further call on it.
            adLoader = null;
        }
    }

    // positions at which ad rows are inserted into the list
    public static final int[] AD_ITEM_POSITIONS = new int[]{13, 3};


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NewsItemsTask.NewsItemsResult result) {
        if (result.success) {
            // This copies the list, so inserting placeholders never changes result.data.
            final ArrayList<NewsItem> items = new ArrayList<NewsItem>(result.data);
            // Inserting at 13 before 3 places the placeholders just before original items 3 and
            // 13, ending at indices 3 and 14 for a 20-item list; the reverse order would put the
            // second one before original item 12.
            for (final int pos : AD_ITEM_POSITIONS) {
                // The strict comparison skips positions at or past the end: 10 items get only the
                // placeholder at 3, and 3 or fewer items get none.
                if (items.size() > pos) {
                    items.add(pos, new CachedNewsItem());
                }
            }

            adapter.clear();
            for (final NewsItem item : items) {
                adapter.add(item);
            }
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, R.string.msg_news_list_loading_failed, Toast.LENGTH_SHORT).show();
        }
        // The spinner is hidden whether or not loading succeeded.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        DateFormatter.register(this);

        final Intent intent = getIntent();
        source = (SourceGroup) intent.getSerializableExtra(INTENT_KEY_NEWS_SOURCE);
        category = (Source) intent.getSerializableExtra(INTENT_KEY_NEWS_CATEGORY);
        // Both extras must be present; the title is "group title | source title".
        setTitle(source.title + " | " + category.title);

        // Loading reruns on every start, so returning from the detail screen refreshes the list.
        TaskRunner.runAsync(presenter, category);

        if (adView != null) {
            adView.loadAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DateFormatter.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the flag is set, resumes create no further interstitials.
        if (!AdSettings.adsInitialized) {
            final Random rand = new Random(System.nanoTime());
            // show ads randomly
            rand.nextInt(3);
            // Only the second draw decides: a 0 out of 0 to 3 gives a one-in-four chance.
            if (rand.nextInt(4) == 0) {
                final l interstitial = new l(getApplicationContext());
                interstitial.b("ca-app-pub-0000000000000000/0000000000");
                // The task is posted to the decor view, so it runs on the main thread about 400 ms
                // later; adLoader is assigned in the same pass, before the task can run.
                getWindow().getDecorView().postDelayed(new AdLoadTask(interstitial, this), 400L);
                adLoader = interstitial;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 4321 is the request code used in onItemClick, and NewsDetailActivity.finish always sets
        // RESULT_OK.
        if (requestCode == 4321 && resultCode == RESULT_OK) {
            boolean shown = false;
            if (adLoader != null) {
                final h9 adManager = adLoader.a;
                boolean loaded;
                try {
                    final c8 adInterface = adManager.e;
                    if (adInterface != null) {
                        loaded = adInterface.Z();
                    } else {
                        loaded = false;
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged and handled like a false result from Z().
                    DateFormatter.logError("#007 Could not call remote method.", e);
                    loaded = false;
                }
                if (loaded) {
                    adLoader.d();
                    shown = true;
                }
            }
            // The flag is set only when d() was called.
            if (shown) {
                AdSettings.adsInitialized = true;
            }
        }
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions count the inserted placeholder rows, since the adapter holds the spliced list.
        final NewsItem item = adapter.getItem(position);
        AnalyticsTracker.instance.logEvent("list", "select", "item");
        final Context context = getApplicationContext();
        final Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.INTENT_KEY_NEWS_SOURCE, source);
        intent.putExtra(NewsDetailActivity.INTENT_KEY_NEWS_CATEGORY, category);
        intent.putExtra(NewsDetailActivity.INTENT_KEY_NEWS_ITEM, item);
        startActivityForResult(intent, 4321);
    }

}
