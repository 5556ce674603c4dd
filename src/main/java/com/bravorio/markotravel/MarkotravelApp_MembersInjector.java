/*
 * Sets the preference helper of MarkotravelApp from a provider, through injectMembers or the
 * static injectMPrefs; the app's onCreate reads that field right after injection.
 */
package com.bravorio.markotravel;

import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkotravelApp_MembersInjector
implements MembersInjector<MarkotravelApp> {
  private final Provider<PreferenceHelper> mPrefsProvider;

  public MarkotravelApp_MembersInjector(Provider<PreferenceHelper> mPrefsProvider) {  
    // This null check on the provider runs only when assertions are enabled.
    assert mPrefsProvider != null;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<MarkotravelApp> create(Provider<PreferenceHelper> mPrefsProvider) {
      
    return new MarkotravelApp_MembersInjector(mPrefsProvider);
  }

  @Override
  public void injectMembers(MarkotravelApp instance) {  
    // A null app fails with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMPrefs(
      MarkotravelApp instance, Provider<PreferenceHelper> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
