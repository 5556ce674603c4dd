/*
 * Fills InfoAdapter's mContext field from a Context provider after the adapter is built.
 * injectMembers rejects a null instance with a message, while the static injectMContext sets the
 * field directly without that check.
 */
package com.bravorio.markotravel.ui.main.info;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoAdapter_MembersInjector implements MembersInjector<InfoAdapter> {
  private final Provider<Context> mContextProvider;

  public InfoAdapter_MembersInjector(Provider<Context> mContextProvider) {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<InfoAdapter> create(Provider<Context> mContextProvider) {
    return new InfoAdapter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(InfoAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether adapters share one Context depends on
    // that provider.
    instance.mContext = mContextProvider.get();
  }

  public static void injectMContext(InfoAdapter instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
