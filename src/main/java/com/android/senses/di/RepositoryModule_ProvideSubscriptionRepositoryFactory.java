/*
 * Provides SubscriptionRepository through RepositoryModule.provideSubscriptionRepository, whose
 * input type is SubcriptionRepositoryImpl. get resolves that implementation from its provider and
 * passes it to the static method, which refuses a null result.
 */
package com.android.senses.di;

import com.android.senses.data.repository.SubcriptionRepositoryImpl;
import com.android.senses.domain.repository.SubscriptionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final RepositoryModule module;
  private final Provider<SubcriptionRepositoryImpl> subscriptionRepositoryImplProvider;

  public RepositoryModule_ProvideSubscriptionRepositoryFactory(RepositoryModule module, Provider<SubcriptionRepositoryImpl> subscriptionRepositoryImplProvider) {
    this.module = module;
    this.subscriptionRepositoryImplProvider = subscriptionRepositoryImplProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideSubscriptionRepository(module, subscriptionRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideSubscriptionRepositoryFactory create(RepositoryModule module, Provider<SubcriptionRepositoryImpl> subscriptionRepositoryImplProvider) {
    return new RepositoryModule_ProvideSubscriptionRepositoryFactory(module, subscriptionRepositoryImplProvider);
  }

  public static SubscriptionRepository provideSubscriptionRepository(RepositoryModule instance, SubcriptionRepositoryImpl subscriptionRepositoryImpl) {
    // Being static, this can be called directly with any RepositoryModule and implementation. A
    // null return from the module throws a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionRepository(subscriptionRepositoryImpl));
  }
}
