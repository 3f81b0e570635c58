/*
 * Dagger factory for CacheViewModel, which takes no dependencies. create hands back one shared
 * factory, while get still builds a new view model on each call.
 */
package com.android.senses.presentation.viewmodel;

import dagger.internal.Factory;

public final class CacheViewModel_Factory implements Factory<CacheViewModel> {
  @Override
  public CacheViewModel get() {
    return newInstance();
  }

  public static CacheViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheViewModel newInstance() {
    return new CacheViewModel();
  }

  private static final class InstanceHolder {
    private static final CacheViewModel_Factory INSTANCE = new CacheViewModel_Factory();
  }
}
