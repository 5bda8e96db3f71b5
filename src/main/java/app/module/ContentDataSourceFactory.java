/*
 * Builds a new ContentDataSource from the provided context on every get call.
 */
package app.module;

import android.content.Context;

import app.data.ContentDataSource;
import app.repository.ArticleRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ContentDataSourceFactory implements Provider<ArticleRepository> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public ContentDataSourceFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticleRepository get() {
    Context context = contextProvider.get();
    // A null module throws NullPointerException after the context has already been fetched. The
    // module is otherwise unused, and instance sharing comes from the DoubleCheck wrapper.
    Objects.requireNonNull(module);
    return new ContentDataSource(context);
  }
}
