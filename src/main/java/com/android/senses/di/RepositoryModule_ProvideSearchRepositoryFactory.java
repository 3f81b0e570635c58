/*
 * Maps SearchRepositoryImpl to the SearchRepository interface through
 * RepositoryModule.provideSearchRepository. get reads the implementation from
 * searchRepositoryImplProvider at call time, not at construction, so building the factory does not
 * require a SearchRepositoryImpl yet.
 */
package com.android.senses.di;

import com.android.senses.data.repository.SearchRepositoryImpl;
import com.android.senses.domain.repository.SearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final RepositoryModule module;
  private final Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

  public RepositoryModule_ProvideSearchRepositoryFactory(RepositoryModule module, Provider<SearchRepositoryImpl> searchRepositoryImplProvider) {
    this.module = module;
    this.searchRepositoryImplProvider = searchRepositoryImplProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, searchRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideSearchRepositoryFactory create(RepositoryModule module, Provider<SearchRepositoryImpl> searchRepositoryImplProvider) {
    return new RepositoryModule_ProvideSearchRepositoryFactory(module, searchRepositoryImplProvider);
  }

  public static SearchRepository provideSearchRepository(RepositoryModule instance, SearchRepositoryImpl searchRepositoryImpl) {
    // The returned repository is checked for null; a null result throws a NullPointerException
    // rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchRepositoryImpl));
  }
}
