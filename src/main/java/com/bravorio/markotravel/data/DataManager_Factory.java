/*
 * Lets Dagger build DataManager from three providers: one for a Context, one for a DatabaseHelper
 * and one for a PreferenceHelper. create or the constructor only stores the providers. Each get
 * call then asks every provider for a value and builds a DataManager from the three results.
 */
package com.bravorio.markotravel.data;

import android.content.Context;

import com.bravorio.markotravel.data.local.DatabaseHelper;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public DataManager_Factory(Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // silently and fails later with a NullPointerException inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public DataManager get() {
    // A new DataManager is built on every call, and the providers are asked in the order context,
    // database helper, preference helper. Reuse of one instance has to come from whatever holds
    // this factory.
    return new DataManager(contextProvider.get(), databaseHelperProvider.get(), preferenceHelperProvider.get());
  }

  public static Factory<DataManager> create(Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DataManager_Factory(contextProvider, databaseHelperProvider, preferenceHelperProvider);
  }
}
