/*
 * Task contract that takes a Source and returns its news items in a NewsItemsResult with a success
 * flag.
 */
package app.task;

import app.model.NewsItem;
import app.model.Source;

import java.util.List;

public interface NewsItemsTask extends Task<Source, NewsItemsTask.NewsItemsResult> {

    class NewsItemsResult extends Result.BaseResult<List<NewsItem>> {

        public NewsItemsResult(boolean success, List<NewsItem> data) {
            super(success, data);
        }

    }

}
