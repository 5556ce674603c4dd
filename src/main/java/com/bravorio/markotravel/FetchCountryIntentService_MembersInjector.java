/*
 * Copies an RxEventBus and a PreferenceHelper from two providers into the matching fields of a
 * FetchCountryIntentService, either both at once through injectMembers or one field at a time
 * through the static methods.
 */
package com.bravorio.markotravel;

import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchCountryIntentService_MembersInjector
implements MembersInjector<FetchCountryIntentService> {
  private final Provider<RxEventBus> mEventBusProvider;

  private final Provider<PreferenceHelper> mPrefsProvider;

  public FetchCountryIntentService_MembersInjector(
      Provider<RxEventBus> mEventBusProvider, Provider<PreferenceHelper> mPrefsProvider) {  
    // The null checks on the providers run only when assertions are enabled; otherwise a null
    // provider shows up later as a NullPointerException on get.
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mPrefsProvider != null;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<FetchCountryIntentService> create(
      Provider<RxEventBus> mEventBusProvider, Provider<PreferenceHelper> mPrefsProvider) {  
    return new FetchCountryIntentService_MembersInjector(mEventBusProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(FetchCountryIntentService instance) {  
    // A null service fails here with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether services share one bus depends on that
    // provider's scope.
    instance.mEventBus = mEventBusProvider.get();
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMEventBus(
      FetchCountryIntentService instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPrefs(
      FetchCountryIntentService instance, Provider<PreferenceHelper> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
