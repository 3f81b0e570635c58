/*
 * Supplies GetUserByIdUseCase objects to Dagger by taking a UserRepository from the stored
 * provider on every get and passing it to the constructor through newInstance.
 */
package com.android.senses.domain.usecases.user;

import com.android.senses.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserByIdUseCase_Factory implements Factory<GetUserByIdUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetUserByIdUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserByIdUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserByIdUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GetUserByIdUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without a provider
   * or a factory instance.
   */
  public static GetUserByIdUseCase newInstance(UserRepository userRepository) {
    return new GetUserByIdUseCase(userRepository);
  }
}
