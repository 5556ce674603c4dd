/*
 * Dagger factory that builds a SettingsFragmentPresenter. Each get() call draws a Context, a
 * DataManager and a PreferenceHelper from the stored providers and passes them to the
 * package-visible constructor. It then runs the members injector on the new object and returns it.
 * The static create is the entry point used to obtain a factory. The constructor only stores the
 * four collaborators.
 */
package com.bravorio.markotravel.ui.settings;

import android.content.Context;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_Factory implements Factory<SettingsFragmentPresenter> {
  private final MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public SettingsFragmentPresenter_Factory(
      MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // These are Java assert statements, which run only when assertions are enabled; otherwise a
    // null is accepted here and fails later, when get() uses it.
    assert settingsFragmentPresenterMembersInjector != null;
    this.settingsFragmentPresenterMembersInjector = settingsFragmentPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SettingsFragmentPresenter get() {
    // Constructor injection happens first, then member injection on the finished object;
    // injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        settingsFragmentPresenterMembersInjector,
        new SettingsFragmentPresenter(
            contextProvider.get(), dataManagerProvider.get(), preferenceHelperProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<SettingsFragmentPresenter> create(
      MembersInjector<SettingsFragmentPresenter> settingsFragmentPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new SettingsFragmentPresenter_Factory(
        settingsFragmentPresenterMembersInjector,
        contextProvider,
        dataManagerProvider,
        preferenceHelperProvider);
  }
}
