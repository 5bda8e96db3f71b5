/*
 * Adapts the feed fetcher and the article scraper to the article repository: getItems fetches a
 * source's feed URL, and getContent scrapes an item's link using the source's site key.
 */
package app.data;

import android.content.Context;

import app.model.NewsItem;
import app.model.Source;
import app.news.scraper.ArticleScraper;
import app.news.scraper.FeedFetcher;
import app.repository.ArticleRepository;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class ContentDataSource implements ArticleRepository {
  public ContentDataSource(Context context) {
  }

  @Override
  public List<NewsItem> getItems(Source source) {
    List<NewsItem> items = null;

    // Any exception here is logged and the method returns null instead of a list.
    try {
      String url = source.feedUrl;
      items = FeedFetcher.instance.fetchFeed(url);
    } catch (Exception e) {
      Timber.e(e, "");
    }

    return items;
  }

  @Override
  public String getContent(Source source, NewsItem item) {
    String siteKey = source.siteKey;
    String link = item.link;

    String html = null;

    // Only IOException is caught and turned into a null result; other exceptions reach the caller.
    try {
      html = ArticleScraper.instance.scrapeArticle(link, siteKey);
    } catch (IOException e) {
      Timber.e(e, "");
    }

    return html;
  }
}
