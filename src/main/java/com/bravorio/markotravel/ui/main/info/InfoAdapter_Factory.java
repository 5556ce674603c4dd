/*
 * Supplies InfoAdapter instances to the dependency graph. Each get() call builds a new adapter
 * from a DataManager taken from the provider, then passes it through the members injector so its
 * field injections are filled before it is returned.
 */
package com.bravorio.markotravel.ui.main.info;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InfoAdapter_Factory implements Factory<InfoAdapter> {
  private final MembersInjector<InfoAdapter> infoAdapterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public InfoAdapter_Factory(
      MembersInjector<InfoAdapter> infoAdapterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These checks are Java assert statements, so they run only when assertions are enabled.
    assert infoAdapterMembersInjector != null;
    this.infoAdapterMembersInjector = infoAdapterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoAdapter get() {
    // Constructor injection happens first and member injection second, so the adapter's
    // constructor cannot rely on injected fields. Each call asks dataManagerProvider for a
    // DataManager once.
    return MembersInjectors.injectMembers(
        infoAdapterMembersInjector, new InfoAdapter(dataManagerProvider.get()));
  }

  public static Factory<InfoAdapter> create(
      MembersInjector<InfoAdapter> infoAdapterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new InfoAdapter_Factory(infoAdapterMembersInjector, dataManagerProvider);
  }
}
