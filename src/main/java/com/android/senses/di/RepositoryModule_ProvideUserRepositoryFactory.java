/*
 * Supplies UserRepository by running a UserRepositoryImpl from its provider through
 * RepositoryModule.provideUserRepository. The fields are final and set once in the constructor, so
 * one factory always uses the same module and provider for every get.
 */
package com.android.senses.di;

import com.android.senses.data.repository.UserRepositoryImpl;
import com.android.senses.domain.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;
  private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module, Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    this.module = module;
    this.userRepositoryImplProvider = userRepositoryImplProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, userRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module, Provider<UserRepositoryImpl> userRepositoryImplProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, userRepositoryImplProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance, UserRepositoryImpl userRepositoryImpl) {
    // A null from provideUserRepository is rejected with a NullPointerException, so injected
    // UserRepository values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userRepositoryImpl));
  }
}
