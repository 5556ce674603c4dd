/*
 * Builds MapsAdapter objects for the dependency graph: the constructor gets the context from
 * contextProvider, then the members injector runs on the new adapter before it is returned. The
 * static create method returns a new factory over the same two inputs.
 */
package com.bravorio.markotravel.ui.settings.maps;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new MapsAdapter with the context taken from its provider at that moment.
 */
public final class MapsAdapter_Factory implements Factory<MapsAdapter> {
  private final MembersInjector<MapsAdapter> mapsAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public MapsAdapter_Factory(
      MembersInjector<MapsAdapter> mapsAdapterMembersInjector,
      Provider<Context> contextProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored and fails later.
    assert mapsAdapterMembersInjector != null;
    this.mapsAdapterMembersInjector = mapsAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapsAdapter get() {
    return MembersInjectors.injectMembers(
        mapsAdapterMembersInjector, new MapsAdapter(contextProvider.get()));
  }

  public static Factory<MapsAdapter> create(
      MembersInjector<MapsAdapter> mapsAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new MapsAdapter_Factory(mapsAdapterMembersInjector, contextProvider);
  }
}
