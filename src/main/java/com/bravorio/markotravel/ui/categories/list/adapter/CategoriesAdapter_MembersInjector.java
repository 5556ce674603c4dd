/*
 * Fills the injected Context field of a CategoriesAdapter, taking a value from the provider on
 * every call rather than holding one.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesAdapter_MembersInjector implements MembersInjector<CategoriesAdapter> {
  private final Provider<Context> mContextProvider;

  public CategoriesAdapter_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<CategoriesAdapter> create(Provider<Context> mContextProvider) {
    return new CategoriesAdapter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(CategoriesAdapter instance) {
    // Rejects a null adapter with a descriptive message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  /**
   * Static variant that sets only the Context field, with no null check on the instance.
   */
  public static void injectMContext(CategoriesAdapter instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
