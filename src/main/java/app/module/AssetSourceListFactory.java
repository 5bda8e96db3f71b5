/*
 * Builds a new AssetSourceList from the provided context on every get call.
 */
package app.module;

import android.content.Context;

import app.data.AssetSourceList;
import app.repository.SourceRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class AssetSourceListFactory implements Provider<SourceRepository> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public AssetSourceListFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SourceRepository get() {
    Context context = contextProvider.get();
    // The module is only checked for null and throws NullPointerException if missing. One shared
    // instance comes from the DoubleCheck wrapper in AppComponentImpl, not from this factory.
    Objects.requireNonNull(module);
    return new AssetSourceList(context);
  }
}
