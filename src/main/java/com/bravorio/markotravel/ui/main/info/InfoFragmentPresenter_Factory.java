/*
 * Builds an InfoFragmentPresenter by taking a DataManager and a PreferenceHelper from their
 * providers, calling the package-private constructor, and then passing the new object through the
 * members injector. Each get call constructs a new presenter.
 */
package com.bravorio.markotravel.ui.main.info;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InfoFragmentPresenter_Factory implements Factory<InfoFragmentPresenter> {
  private final MembersInjector<InfoFragmentPresenter> infoFragmentPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public InfoFragmentPresenter_Factory(
      MembersInjector<InfoFragmentPresenter> infoFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // These asserts run only when assertions are enabled on the JVM. Otherwise a null provider is
    // accepted here and fails later in get.
    assert infoFragmentPresenterMembersInjector != null;
    this.infoFragmentPresenterMembersInjector = infoFragmentPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public InfoFragmentPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the new presenter and returns that
    // same instance.
    return MembersInjectors.injectMembers(
        infoFragmentPresenterMembersInjector,
        new InfoFragmentPresenter(dataManagerProvider.get(), preferenceHelperProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, including its null asserts.
   */
  public static Factory<InfoFragmentPresenter> create(
      MembersInjector<InfoFragmentPresenter> infoFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new InfoFragmentPresenter_Factory(
        infoFragmentPresenterMembersInjector, dataManagerProvider, preferenceHelperProvider);
  }
}
