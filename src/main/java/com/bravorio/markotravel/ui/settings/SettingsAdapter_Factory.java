/*
 * Dagger factory for SettingsAdapter: get() calls the @Inject constructor, then lets the members
 * injector fill any injected fields before it returns the adapter.
 */
package com.bravorio.markotravel.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new SettingsAdapter, so every injection point receives its own adapter.
 */
public final class SettingsAdapter_Factory implements Factory<SettingsAdapter> {
  private final MembersInjector<SettingsAdapter> settingsAdapterMembersInjector;

  public SettingsAdapter_Factory(MembersInjector<SettingsAdapter> settingsAdapterMembersInjector) {
    // A null injector is caught here only when assertions are enabled.
    assert settingsAdapterMembersInjector != null;
    this.settingsAdapterMembersInjector = settingsAdapterMembersInjector;
  }

  @Override
  public SettingsAdapter get() {
    return MembersInjectors.injectMembers(
        settingsAdapterMembersInjector, new SettingsAdapter());
  }

  /**
   * Same as the constructor, exposed as a static method that returns the Factory interface.
   */
  public static Factory<SettingsAdapter> create(
      MembersInjector<SettingsAdapter> settingsAdapterMembersInjector) {
    return new SettingsAdapter_Factory(settingsAdapterMembersInjector);
  }
}
