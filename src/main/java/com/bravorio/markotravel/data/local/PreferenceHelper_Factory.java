/*
 * Supplies PreferenceHelper instances for dependency injection, passing in the Context obtained
 * from the injected provider.
 */
package com.bravorio.markotravel.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
  private final Provider<Context> contextProvider;

  public PreferenceHelper_Factory(Provider<Context> contextProvider) {
    // This null check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    return new PreferenceHelper(contextProvider.get());
  }

  public static Factory<PreferenceHelper> create(Provider<Context> contextProvider) {
    return new PreferenceHelper_Factory(contextProvider);
  }
}
