/*
 * Creates GetUserByUsernameUseCase instances for Dagger. create wraps a UserRepository provider in
 * a new factory, and each get call resolves that provider once and forwards the repository to
 * newInstance.
 */
package com.android.senses.domain.usecases.user;

import com.android.senses.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserByUsernameUseCase_Factory implements Factory<GetUserByUsernameUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserByUsernameUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserByUsernameUseCase get() {
    // Nothing is cached here, so two get calls build two separate use case objects.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserByUsernameUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetUserByUsernameUseCase_Factory(userRepositoryProvider);
  }

  public static GetUserByUsernameUseCase newInstance(UserRepository userRepository) {
    return new GetUserByUsernameUseCase(userRepository);
  }
}
