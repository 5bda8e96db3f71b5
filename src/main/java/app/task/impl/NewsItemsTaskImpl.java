/*
 * Loads a source's items from an ArticleRepository. When the filter preference is on, it removes
 * items whose titles contain any word from the comma-separated filter preference. A null list from
 * the repository gives a failed result; otherwise the result succeeds, even if filtering leaves
 * the list empty.
 */
package app.task.impl;

import android.preference.PreferenceManager;

import com.bratevo.minutenews.BaseApplication;

import app.model.NewsItem;
import app.model.Source;
import app.repository.ArticleRepository;
import app.task.NewsItemsTask;

import java.util.Iterator;
import java.util.List;

public class NewsItemsTaskImpl implements NewsItemsTask {

    public ArticleRepository repository;

    public NewsItemsTaskImpl(ArticleRepository repository) {
        this.repository = repository;
    }

    @Override
    public NewsItemsResult execute(Source source) {
        List<NewsItem> items;
        items = repository.getItems(source);

        NewsItemsResult result;

        if (null != items) {
            boolean filterEnabled = PreferenceManager
                    .getDefaultSharedPreferences(BaseApplication.appContext)
                    .getBoolean("pref_filter_enabled", false);

            if (filterEnabled) {
                String words = PreferenceManager
                        .getDefaultSharedPreferences(BaseApplication.appContext)
                        .getString("pref_filter_words", "");

                //noinspection ConstantConditions
                String[] filteredWords = words.split(",");

                // Items are removed in place through this iterator, so the repository's list must
                // support removal.
                Iterator<NewsItem> iterator = items.iterator();

                // Drops every item whose title contains one of the filter words
                while (iterator.hasNext()) {
                    NewsItem item = iterator.next();

                    for (String word: filteredWords) {
                        // Matching is a case-sensitive substring test, and break stops at the
                        // first hit so each item is removed at most once.
                        if (!word.isEmpty() && item.title.contains(word)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            result = new NewsItemsResult(true, items);
        } else {
            result = new NewsItemsResult(false, null);
        }

        return result;
    }

}
