/*
 * A Dagger factory that binds the AuthorizationRepository interface to its implementation. get
 * resolves an AuthorizationRepositoryImpl from its provider and passes it through the
 * RepositoryModule instance the factory was created with. Unlike the NetworkModule factories, this
 * one keeps a module instance, because the providing method is called on that instance rather than
 * on a static object.
 */
package com.android.senses.di;

import com.android.senses.data.repository.AuthorizationRepositoryImpl;
import com.android.senses.domain.repository.AuthorizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthorizationRepositoryFactory implements Factory<AuthorizationRepository> {
  /**
   * Fixed at construction and reused for every get.
   */
  private final RepositoryModule module;
  private final Provider<AuthorizationRepositoryImpl> authorizationRepositoryImplProvider;

  public RepositoryModule_ProvideAuthorizationRepositoryFactory(RepositoryModule module, Provider<AuthorizationRepositoryImpl> authorizationRepositoryImplProvider) {
    this.module = module;
    this.authorizationRepositoryImplProvider = authorizationRepositoryImplProvider;
  }

  @Override
  public AuthorizationRepository get() {
    // Each call asks the provider again; whether the same implementation comes back depends on how
    // that provider is scoped.
    return provideAuthorizationRepository(module, authorizationRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideAuthorizationRepositoryFactory create(RepositoryModule module, Provider<AuthorizationRepositoryImpl> authorizationRepositoryImplProvider) {
    return new RepositoryModule_ProvideAuthorizationRepositoryFactory(module, authorizationRepositoryImplProvider);
  }

  public static AuthorizationRepository provideAuthorizationRepository(RepositoryModule instance, AuthorizationRepositoryImpl authorizationRepositoryImpl) {
    // Rejects a null result from the module method with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationRepository(authorizationRepositoryImpl));
  }
}
