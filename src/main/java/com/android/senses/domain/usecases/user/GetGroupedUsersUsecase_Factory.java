/*
 * Builds GetGroupedUsersUsecase instances for Dagger. The factory keeps a UserRepository provider,
 * and each get call asks that provider for a repository and passes it to the use case constructor
 * through newInstance.
 */
package com.android.senses.domain.usecases.user;

import com.android.senses.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupedUsersUsecase_Factory implements Factory<GetGroupedUsersUsecase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GetGroupedUsersUsecase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetGroupedUsersUsecase get() {
    // A repository is requested on every call, so the provider's binding alone decides whether
    // several use cases share one repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static GetGroupedUsersUsecase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GetGroupedUsersUsecase_Factory(userRepositoryProvider);
  }

  public static GetGroupedUsersUsecase newInstance(UserRepository userRepository) {
    return new GetGroupedUsersUsecase(userRepository);
  }
}
