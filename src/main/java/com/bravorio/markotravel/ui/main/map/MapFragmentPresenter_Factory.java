/*
 * Builds MapFragmentPresenter instances for dependency injection. get asks each provider for a
 * DataManager and a PreferenceHelper, passes them to the constructor, then runs the members
 * injector on the new presenter before returning it, so each call yields a new presenter.
 */
package com.bravorio.markotravel.ui.main.map;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapFragmentPresenter_Factory implements Factory<MapFragmentPresenter> {
  private final MembersInjector<MapFragmentPresenter> mapFragmentPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  public MapFragmentPresenter_Factory(
      MembersInjector<MapFragmentPresenter> mapFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> prefsProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert mapFragmentPresenterMembersInjector != null;
    this.mapFragmentPresenterMembersInjector = mapFragmentPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MapFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        mapFragmentPresenterMembersInjector,
        new MapFragmentPresenter(dataManagerProvider.get(), prefsProvider.get()));
  }

  /**
   * Static entry point equal to the constructor, returned as the Factory interface.
   */
  public static Factory<MapFragmentPresenter> create(
      MembersInjector<MapFragmentPresenter> mapFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> prefsProvider) {
    return new MapFragmentPresenter_Factory(
        mapFragmentPresenterMembersInjector, dataManagerProvider, prefsProvider);
  }
}
