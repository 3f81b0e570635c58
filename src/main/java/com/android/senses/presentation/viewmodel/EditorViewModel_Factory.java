/*
 * Assembles EditorViewModel for Dagger from four providers: the live photo upload, image URL
 * upload and sense-adding use cases, plus a Context. The providers are stored once, at
 * construction. Each get call resolves all four and passes them through newInstance to the view
 * model constructor. No instance is reused, so every get makes a new view model from whatever the
 * providers return at that moment.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.editor.AddSenseUseCase;
import com.android.senses.domain.usecases.editor.UploadImageURLUseCase;
import com.android.senses.domain.usecases.editor.UploadLivePhotoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  private final Provider<UploadLivePhotoUseCase> uploadLivePhotoUseCaseProvider;

  private final Provider<UploadImageURLUseCase> uploadImageURLUseCaseProvider;

  private final Provider<AddSenseUseCase> addSenseUseCaseProvider;

  private final Provider<Context> contextProvider;

  public EditorViewModel_Factory(Provider<UploadLivePhotoUseCase> uploadLivePhotoUseCaseProvider,
      Provider<UploadImageURLUseCase> uploadImageURLUseCaseProvider,
      Provider<AddSenseUseCase> addSenseUseCaseProvider, Provider<Context> contextProvider) {
    this.uploadLivePhotoUseCaseProvider = uploadLivePhotoUseCaseProvider;
    this.uploadImageURLUseCaseProvider = uploadImageURLUseCaseProvider;
    this.addSenseUseCaseProvider = addSenseUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditorViewModel get() {
    // The providers are resolved in the order of newInstance's parameters: live photo upload,
    // image URL upload, add sense, then context.
    return newInstance(uploadLivePhotoUseCaseProvider.get(), uploadImageURLUseCaseProvider.get(), addSenseUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory, and factories share nothing with each
   * other.
   */
  public static EditorViewModel_Factory create(
      Provider<UploadLivePhotoUseCase> uploadLivePhotoUseCaseProvider,
      Provider<UploadImageURLUseCase> uploadImageURLUseCaseProvider,
      Provider<AddSenseUseCase> addSenseUseCaseProvider, Provider<Context> contextProvider) {
    return new EditorViewModel_Factory(uploadLivePhotoUseCaseProvider, uploadImageURLUseCaseProvider, addSenseUseCaseProvider, contextProvider);
  }

  public static EditorViewModel newInstance(UploadLivePhotoUseCase uploadLivePhotoUseCase,
      UploadImageURLUseCase uploadImageURLUseCase, AddSenseUseCase addSenseUseCase,
      Context context) {
    return new EditorViewModel(uploadLivePhotoUseCase, uploadImageURLUseCase, addSenseUseCase, context);
  }
}
