/*
 * Fills the injected Context field of a DetailLandAdapter, drawing a value from the held provider
 * on each injection.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailLandAdapter_MembersInjector implements MembersInjector<DetailLandAdapter> {
  private final Provider<Context> mContextProvider;

  public DetailLandAdapter_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<DetailLandAdapter> create(Provider<Context> mContextProvider) {
    return new DetailLandAdapter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(DetailLandAdapter instance) {
    if (instance == null) {
      // A null adapter fails at once with a clear message instead of at the field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether adapters share one Context depends on how
    // the provider is bound.
    instance.mContext = mContextProvider.get();
  }

  /**
   * Same assignment without the null check, for setting this one field directly.
   */
  public static void injectMContext(DetailLandAdapter instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
