/*
 * A Dagger factory for the CommentRepository binding. get obtains a CommentRepositoryImpl from its
 * provider and passes it to the RepositoryModule instance the factory holds; the module method's
 * result is what gets injected. The module is kept as an instance because its providing method is
 * not static.
 */
package com.android.senses.di;

import com.android.senses.data.repository.CommentRepositoryImpl;
import com.android.senses.domain.repository.CommentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideCommentRepositoryFactory implements Factory<CommentRepository> {
  /**
   * Set once in the constructor and used for every get.
   */
  private final RepositoryModule module;
  private final Provider<CommentRepositoryImpl> commentRepositoryImplProvider;

  public RepositoryModule_ProvideCommentRepositoryFactory(RepositoryModule module, Provider<CommentRepositoryImpl> commentRepositoryImplProvider) {
    this.module = module;
    this.commentRepositoryImplProvider = commentRepositoryImplProvider;
  }

  @Override
  public CommentRepository get() {
    // The provider is asked again on every call, so sharing depends on how the implementation is
    // scoped.
    return provideCommentRepository(module, commentRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideCommentRepositoryFactory create(RepositoryModule module, Provider<CommentRepositoryImpl> commentRepositoryImplProvider) {
    return new RepositoryModule_ProvideCommentRepositoryFactory(module, commentRepositoryImplProvider);
  }

  public static CommentRepository provideCommentRepository(RepositoryModule instance, CommentRepositoryImpl commentRepositoryImpl) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentRepository(commentRepositoryImpl));
  }
}
