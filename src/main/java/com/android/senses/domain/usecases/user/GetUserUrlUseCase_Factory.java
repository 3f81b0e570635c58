/*
 * Dagger factory for GetUserUrlUseCase. It holds a UserRepository provider, and get resolves that
 * provider and hands construction to the static newInstance.
 */
package com.android.senses.domain.usecases.user;

import com.android.senses.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUrlUseCase_Factory implements Factory<GetUserUrlUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserUrlUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserUrlUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each factory wraps its
   * own provider.
   */
  public static GetUserUrlUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetUserUrlUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserUrlUseCase newInstance(UserRepository userRepository) {
    return new GetUserUrlUseCase(userRepository);
  }
}
