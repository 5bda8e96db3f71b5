/*
 * Contract for fetching a source's item list and one item's article content.
 */
package app.repository;

import app.model.NewsItem;
import app.model.Source;

import java.util.List;

public interface ArticleRepository {

    List<NewsItem> getItems(Source source);

    String getContent(Source source, NewsItem item);

}
