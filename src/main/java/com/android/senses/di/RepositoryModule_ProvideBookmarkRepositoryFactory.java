/*
 * A Dagger factory for the BookmarkRepository binding. On each get, it takes a
 * BookmarkRepositoryImpl from its provider and returns whatever the RepositoryModule instance
 * hands back for it. It holds that module instance because the providing method is an instance
 * method.
 */
package com.android.senses.di;

import com.android.senses.data.repository.BookmarkRepositoryImpl;
import com.android.senses.domain.repository.BookmarkRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookmarkRepository> {
  /**
   * The same module instance serves every call, set once in the constructor.
   */
  private final RepositoryModule module;
  private final Provider<BookmarkRepositoryImpl> bookmarkRepositoryImplProvider;

  public RepositoryModule_ProvideBookmarkRepositoryFactory(RepositoryModule module, Provider<BookmarkRepositoryImpl> bookmarkRepositoryImplProvider) {
    this.module = module;
    this.bookmarkRepositoryImplProvider = bookmarkRepositoryImplProvider;
  }

  @Override
  public BookmarkRepository get() {
    // The implementation is fetched anew from its provider on each call, and its scoping decides
    // whether it is shared.
    return provideBookmarkRepository(module, bookmarkRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideBookmarkRepositoryFactory create(RepositoryModule module, Provider<BookmarkRepositoryImpl> bookmarkRepositoryImplProvider) {
    return new RepositoryModule_ProvideBookmarkRepositoryFactory(module, bookmarkRepositoryImplProvider);
  }

  public static BookmarkRepository provideBookmarkRepository(RepositoryModule instance, BookmarkRepositoryImpl bookmarkRepositoryImpl) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(bookmarkRepositoryImpl));
  }
}
