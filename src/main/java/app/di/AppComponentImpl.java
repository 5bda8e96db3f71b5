/*
 * Wires the app's object graph by hand with one provider per dependency. Each provider is wrapped
 * in DoubleCheck, so it builds its object on the first get and returns that same object
 * afterwards. The context feeds the three data providers: the asset source list, the favourites
 * store and the content source. Each task provider draws from one of these. Two task providers
 * share the favourites store and two share the content source, so each pair works on the same
 * repository instance.
 */
package app.di;

import android.content.Context;

import app.module.AppModule;
import app.module.AppModule_ProvideContextFactory;
import app.module.ContentDataSourceFactory;
import app.module.AssetSourceListFactory;
import app.module.DataModule;
import app.module.FavoritesListPresenterFactory;
import app.module.FavoritesPresenterFactory;
import app.module.FavoritesStoreFactory;
import app.module.ContentPresenterFactory;
import app.module.ListPresenterFactory;
import app.module.RepositoryModule;
import app.module.SourceListPresenterFactory;
import app.repository.ArticleRepository;
import app.repository.FavoriteRepository;
import app.repository.SourceRepository;
import app.task.ArticleTask;
import app.task.FavoritesTask;
import app.task.NewsItemsTask;
import app.task.SourceGroupsTask;
import app.task.ToggleFavoriteTask;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  public Provider<Context> contextProvider;
  public Provider<SourceRepository> sourceListProvider;
  /**
   * The field names differ from the types they provide; for example, sourceListPresenterProvider
   * yields a SourceGroupsTask and listPresenterProvider yields a NewsItemsTask.
   */
  public Provider<SourceGroupsTask> sourceListPresenterProvider;
  public Provider<FavoriteRepository> favoritesStoreProvider;
  public Provider<FavoritesTask> favoritesPresenterProvider;
  public Provider<ToggleFavoriteTask> favoritesListPresenterProvider;
  public Provider<ArticleRepository> contentSourceProvider;
  public Provider<NewsItemsTask> listPresenterProvider;
  public Provider<ArticleTask> contentPresenterProvider;

  /**
   * Nothing is created in this constructor; each object is built lazily the first time its
   * provider's get is called.
   */
  @SuppressWarnings("unchecked")
  public AppComponentImpl(AppModule appModuleParam,
      DataModule dataModuleParam,
      RepositoryModule repositoryModuleParam,
      AppComponentBuilder builder) {

    // Assignments follow dependency order. Each factory captures the current value of a provider
    // field, so a provider assigned after its consumer would be passed in as null.
    this.contextProvider =
        DoubleCheck.provider(
            new AppModule_ProvideContextFactory(appModuleParam));

    this.sourceListProvider =
        DoubleCheck.provider(
            new AssetSourceListFactory(
                dataModuleParam,
                contextProvider));

    this.sourceListPresenterProvider =
        DoubleCheck.provider(
            new SourceListPresenterFactory(
                repositoryModuleParam,
                sourceListProvider));

    this.favoritesStoreProvider =
        DoubleCheck.provider(
            new FavoritesStoreFactory(
                dataModuleParam,
                contextProvider));

    this.favoritesPresenterProvider =
        DoubleCheck.provider(
            new FavoritesPresenterFactory(
                repositoryModuleParam,
                favoritesStoreProvider));

    this.favoritesListPresenterProvider =
        DoubleCheck.provider(
            new FavoritesListPresenterFactory(
                repositoryModuleParam,
                favoritesStoreProvider));

    this.contentSourceProvider =
        DoubleCheck.provider(
            new ContentDataSourceFactory(
                dataModuleParam,
                contextProvider));

    this.listPresenterProvider =
        DoubleCheck.provider(
            new ListPresenterFactory(
                repositoryModuleParam,
                contentSourceProvider));

    this.contentPresenterProvider =
        DoubleCheck.provider(
            new ContentPresenterFactory(
                repositoryModuleParam,
                contentSourceProvider));
  }
}
