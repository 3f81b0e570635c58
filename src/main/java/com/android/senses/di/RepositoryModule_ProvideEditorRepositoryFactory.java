/*
 * Supplies an EditorRepository to the dependency graph by handing an EditorRepositoryImpl to
 * RepositoryModule.provideEditorRepository. The instance path, get, pulls the implementation from
 * its provider and then calls the static provideEditorRepository. The graph can also call that
 * static method directly without building a factory object.
 */
package com.android.senses.di;

import com.android.senses.data.repository.EditorRepositoryImpl;
import com.android.senses.domain.repository.EditorRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideEditorRepositoryFactory implements Factory<EditorRepository> {
  private final RepositoryModule module;
  private final Provider<EditorRepositoryImpl> editorRepositoryImplProvider;

  public RepositoryModule_ProvideEditorRepositoryFactory(RepositoryModule module, Provider<EditorRepositoryImpl> editorRepositoryImplProvider) {
    this.module = module;
    this.editorRepositoryImplProvider = editorRepositoryImplProvider;
  }

  @Override
  public EditorRepository get() {
    return provideEditorRepository(module, editorRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideEditorRepositoryFactory create(RepositoryModule module, Provider<EditorRepositoryImpl> editorRepositoryImplProvider) {
    return new RepositoryModule_ProvideEditorRepositoryFactory(module, editorRepositoryImplProvider);
  }

  public static EditorRepository provideEditorRepository(RepositoryModule instance, EditorRepositoryImpl editorRepositoryImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of get never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditorRepository(editorRepositoryImpl));
  }
}
