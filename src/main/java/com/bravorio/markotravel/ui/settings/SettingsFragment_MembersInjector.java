/*
 * Dagger members injector that fills three package-visible fields of SettingsFragment: its
 * presenter, settings adapter and RxEventBus. Each value comes from its own Provider held since
 * construction. injectMembers sets all three in a fixed order after rejecting a null fragment. The
 * static inject methods set one field each and do no null check.
 */
package com.bravorio.markotravel.ui.settings;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsFragmentPresenter> mPresenterProvider;
  private final Provider<SettingsAdapter> mSettingsAdapterProvider;
  private final Provider<RxEventBus> mEventBusProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsFragmentPresenter> mPresenterProvider,
      Provider<SettingsAdapter> mSettingsAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSettingsAdapterProvider != null;
    this.mSettingsAdapterProvider = mSettingsAdapterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsFragmentPresenter> mPresenterProvider,
      Provider<SettingsAdapter> mSettingsAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new SettingsFragment_MembersInjector(
        mPresenterProvider, mSettingsAdapterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target is refused up front with an explicit NullPointerException, before any provider
    // is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether the fragment gets a new or a shared object
    // depends on that provider's scope.
    instance.mPresenter = mPresenterProvider.get();
    instance.mSettingsAdapter = mSettingsAdapterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Sets only the presenter field; a null instance fails on the field write, not with the message
   * above.
   */
  public static void injectMPresenter(
      SettingsFragment instance, Provider<SettingsFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMSettingsAdapter(
      SettingsFragment instance, Provider<SettingsAdapter> mSettingsAdapterProvider) {
    instance.mSettingsAdapter = mSettingsAdapterProvider.get();
  }

  public static void injectMEventBus(
      SettingsFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
