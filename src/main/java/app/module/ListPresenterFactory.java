/*
 * Creates a new NewsItemsTaskImpl on each get, backed by the article repository from its provider.
 */
package app.module;

import app.repository.ArticleRepository;
import app.task.NewsItemsTask;
import app.task.impl.NewsItemsTaskImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class ListPresenterFactory implements Provider<NewsItemsTask> {
  public final RepositoryModule module;

  public final Provider<ArticleRepository> contentSourceProvider;

  public ListPresenterFactory(
      RepositoryModule module, Provider<ArticleRepository> contentSourceProvider) {
    this.module = module;
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public NewsItemsTask get() {
    // When wrapped by DoubleCheck, this yields the same content source that
    // ContentPresenterFactory uses. The module null check follows and throws NullPointerException
    // if it fails.
    ArticleRepository contentSource = contentSourceProvider.get();
    Objects.requireNonNull(module);
    return new NewsItemsTaskImpl(contentSource);
  }
}
