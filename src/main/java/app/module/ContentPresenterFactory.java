/*
 * Creates a new ArticleTaskImpl on each get, backed by the article repository taken from its
 * provider.
 */
package app.module;

import app.repository.ArticleRepository;
import app.task.ArticleTask;
import app.task.impl.ArticleTaskImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class ContentPresenterFactory implements Provider<ArticleTask> {
  public final RepositoryModule module;

  public final Provider<ArticleRepository> contentSourceProvider;

  public ContentPresenterFactory(
      RepositoryModule module, Provider<ArticleRepository> contentSourceProvider) {
    this.module = module;
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public ArticleTask get() {
    // The repository is fetched before the module check, so the repository is built even when a
    // null module then throws NullPointerException.
    ArticleRepository contentSource = contentSourceProvider.get();
    Objects.requireNonNull(module);
    return new ArticleTaskImpl(contentSource);
  }
}
