/*
 * Binds EventsRepository for injection: the module's provideEventsRepository receives an
 * EventsRepositoryImpl, and its result is what callers get. create and the constructor only store
 * the module and the provider, and nothing is resolved until get runs.
 */
package com.android.senses.di;

import com.android.senses.data.repository.EventsRepositoryImpl;
import com.android.senses.domain.repository.EventsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideEventsRepositoryFactory implements Factory<EventsRepository> {
  private final RepositoryModule module;
  private final Provider<EventsRepositoryImpl> eventsRepositoryImplProvider;

  public RepositoryModule_ProvideEventsRepositoryFactory(RepositoryModule module, Provider<EventsRepositoryImpl> eventsRepositoryImplProvider) {
    this.module = module;
    this.eventsRepositoryImplProvider = eventsRepositoryImplProvider;
  }

  @Override
  public EventsRepository get() {
    // The provider is queried on every get, so whether the same implementation comes back each
    // time depends on how that provider is bound.
    return provideEventsRepository(module, eventsRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideEventsRepositoryFactory create(RepositoryModule module, Provider<EventsRepositoryImpl> eventsRepositoryImplProvider) {
    return new RepositoryModule_ProvideEventsRepositoryFactory(module, eventsRepositoryImplProvider);
  }

  public static EventsRepository provideEventsRepository(RepositoryModule instance, EventsRepositoryImpl eventsRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRepository(eventsRepositoryImpl));
  }
}
