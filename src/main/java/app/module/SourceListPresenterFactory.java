/*
 * Creates a new SourceGroupsTaskImpl on each get, backed by the source repository from its
 * provider.
 */
package app.module;

import app.repository.SourceRepository;
import app.task.SourceGroupsTask;
import app.task.impl.SourceGroupsTaskImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class SourceListPresenterFactory implements Provider<SourceGroupsTask> {
  public final RepositoryModule module;

  public final Provider<SourceRepository> sourceListProvider;

  public SourceListPresenterFactory(
      RepositoryModule module, Provider<SourceRepository> sourceListProvider) {
    this.module = module;
    this.sourceListProvider = sourceListProvider;
  }

  @Override
  public SourceGroupsTask get() {
    // The repository, and through it the cached group list, is obtained before the module check. A
    // null module then throws NullPointerException.
    SourceRepository sourceRepo = sourceListProvider.get();
    Objects.requireNonNull(module);
    return new SourceGroupsTaskImpl(sourceRepo);
  }
}
