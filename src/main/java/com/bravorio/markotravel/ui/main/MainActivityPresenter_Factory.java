/*
 * Builds MainActivityPresenter for Dagger. Each get() pulls a DataManager and a PreferenceHelper
 * from their providers, calls the package-visible injected constructor, and then runs the members
 * injector on the new instance. Because providers are held rather than values, whether each get()
 * returns a new dependency depends on how those providers are scoped.
 */
package com.bravorio.markotravel.ui.main;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public MainActivityPresenter_Factory(
      MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // These asserts reject null providers only when Java assertions are enabled at runtime;
    // otherwise they do nothing.
    assert mainActivityPresenterMembersInjector != null;
    this.mainActivityPresenterMembersInjector = mainActivityPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public MainActivityPresenter get() {
    return MembersInjectors.injectMembers(
        mainActivityPresenterMembersInjector,
        new MainActivityPresenter(dataManagerProvider.get(), preferenceHelperProvider.get()));
  }

  /**
   * Static entry point that simply wraps the constructor with the same three arguments.
   */
  public static Factory<MainActivityPresenter> create(
      MembersInjector<MainActivityPresenter> mainActivityPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new MainActivityPresenter_Factory(
        mainActivityPresenterMembersInjector, dataManagerProvider, preferenceHelperProvider);
  }
}
