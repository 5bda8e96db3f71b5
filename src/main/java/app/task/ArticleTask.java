/*
 * Task contract that fetches article content: ArticleParams pairs the source with the chosen item,
 * and ArticleResult carries the content string as its data when the fetch succeeds.
 */
package app.task;

import app.model.NewsItem;
import app.model.Source;

public interface ArticleTask extends Task<ArticleTask.ArticleParams, ArticleTask.ArticleResult> {

    class ArticleParams {

        public Source source;
        public NewsItem item;

        public ArticleParams(Source source, NewsItem item) {
            this.source = source;
            this.item = item;
        }

    }

    class ArticleResult extends Result.BaseResult<String> {

        public ArticleResult(boolean success, String data) {
            super(success, data);
        }

    }

}
