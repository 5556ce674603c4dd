/*
 * Builds a MapsFragmentPresenter on each get call. It takes a DataManager from its provider,
 * passes it to the constructor, runs the members injector on the new presenter and returns it, so
 * injected fields are set after construction. The static create method only wraps the two
 * dependencies in a new factory.
 */
package com.bravorio.markotravel.ui.settings.maps;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapsFragmentPresenter_Factory implements Factory<MapsFragmentPresenter> {
  private final MembersInjector<MapsFragmentPresenter> mapsFragmentPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MapsFragmentPresenter_Factory(
      MembersInjector<MapsFragmentPresenter> mapsFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert mapsFragmentPresenterMembersInjector != null;
    this.mapsFragmentPresenterMembersInjector = mapsFragmentPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MapsFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        mapsFragmentPresenterMembersInjector, new MapsFragmentPresenter(dataManagerProvider.get()));
  }

  public static Factory<MapsFragmentPresenter> create(
      MembersInjector<MapsFragmentPresenter> mapsFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MapsFragmentPresenter_Factory(mapsFragmentPresenterMembersInjector, dataManagerProvider);
  }
}
