/*
 * Produces LikeRepository instances for the graph from LikeRepositoryImpl, the one dependency it
 * holds a provider for. create and the constructor just capture their inputs. get later resolves
 * the implementation and delegates to the module.
 */
package com.android.senses.di;

import com.android.senses.data.repository.LikeRepositoryImpl;
import com.android.senses.domain.repository.LikeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideLikeRepositoryFactory implements Factory<LikeRepository> {
  private final RepositoryModule module;
  private final Provider<LikeRepositoryImpl> likeRepositoryImplProvider;

  public RepositoryModule_ProvideLikeRepositoryFactory(RepositoryModule module, Provider<LikeRepositoryImpl> likeRepositoryImplProvider) {
    this.module = module;
    this.likeRepositoryImplProvider = likeRepositoryImplProvider;
  }

  @Override
  public LikeRepository get() {
    return provideLikeRepository(module, likeRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideLikeRepositoryFactory create(RepositoryModule module, Provider<LikeRepositoryImpl> likeRepositoryImplProvider) {
    return new RepositoryModule_ProvideLikeRepositoryFactory(module, likeRepositoryImplProvider);
  }

  public static LikeRepository provideLikeRepository(RepositoryModule instance, LikeRepositoryImpl likeRepositoryImpl) {
    // Returning the module's value only after checkNotNullFromProvides keeps LikeRepository
    // non-null for everything that injects it, since a null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideLikeRepository(likeRepositoryImpl));
  }
}
