/*
 * Supplies ImagePickerViewModel instances from one ChangeAvatarUrlUseCase provider, calling that
 * provider once per get() and passing the result to newInstance.
 */
package com.android.senses.presentation.viewmodel;

import com.android.senses.domain.usecases.settings.ChangeAvatarUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  private final Provider<ChangeAvatarUrlUseCase> changeAvatarUrlUseCaseProvider;

  public ImagePickerViewModel_Factory(
      Provider<ChangeAvatarUrlUseCase> changeAvatarUrlUseCaseProvider) {
    this.changeAvatarUrlUseCaseProvider = changeAvatarUrlUseCaseProvider;
  }

  @Override
  public ImagePickerViewModel get() {
    // A fresh get() on the provider each time, so sharing of the use case depends only on that
    // provider's scope.
    return newInstance(changeAvatarUrlUseCaseProvider.get());
  }

  public static ImagePickerViewModel_Factory create(
      Provider<ChangeAvatarUrlUseCase> changeAvatarUrlUseCaseProvider) {
    return new ImagePickerViewModel_Factory(changeAvatarUrlUseCaseProvider);
  }

  /**
   * Builds directly from a ready use case, bypassing the provider, with no null check here.
   */
  public static ImagePickerViewModel newInstance(
      ChangeAvatarUrlUseCase changeAvatarUrlUseCase) {
    return new ImagePickerViewModel(changeAvatarUrlUseCase);
  }
}
