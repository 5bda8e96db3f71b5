/*
 * Fetches article content through an ArticleRepository and reports success only when the
 * repository returns non-null content.
 */
package app.task.impl;

import app.repository.ArticleRepository;
import app.task.ArticleTask;

public class ArticleTaskImpl implements ArticleTask {

    public ArticleRepository repository;

    public ArticleTaskImpl(ArticleRepository repository) {
        this.repository = repository;
    }

    @Override
    public ArticleResult execute(ArticleParams params) {
        String content = repository.getContent(params.source, params.item);

        // An empty string still counts as success; only null marks failure.
        if (null != content) {
            return new ArticleResult(true, content);
        } else {
            return new ArticleResult(false, null);
        }
    }
}
