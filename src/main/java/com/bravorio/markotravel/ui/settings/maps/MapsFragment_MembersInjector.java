/*
 * Fills MapsFragment's mPresenter and mAdapter fields by calling get on their providers at each
 * injection, so whether a fragment receives a new or a shared object depends on those providers.
 * The two static inject methods set one field each.
 */
package com.bravorio.markotravel.ui.settings.maps;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<MapsFragmentPresenter> mPresenterProvider;

  private final Provider<MapsAdapter> mAdapterProvider;

  public MapsFragment_MembersInjector(
      Provider<MapsFragmentPresenter> mPresenterProvider,
      Provider<MapsAdapter> mAdapterProvider) {
    // The asserts reject null providers only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<MapsFragmentPresenter> mPresenterProvider,
      Provider<MapsAdapter> mAdapterProvider) {
    return new MapsFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // A null fragment fails at once with a NullPointerException rather than partway through
    // setting fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMPresenter(
      MapsFragment instance, Provider<MapsFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      MapsFragment instance, Provider<MapsAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
