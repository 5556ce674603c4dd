/*
 * Fills MapFragment's injected fields, the presenter and the event bus, from providers.
 * injectMembers sets both at once, while the static helpers set one field each from a given
 * provider.
 */
package com.bravorio.markotravel.ui.main.map;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapFragmentPresenter> mPresenterProvider;

  private final Provider<RxEventBus> mEventBusProvider;

  public MapFragment_MembersInjector(
      Provider<MapFragmentPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapFragmentPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new MapFragment_MembersInjector(mPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance.
   */
  public static void injectMPresenter(
      MapFragment instance, Provider<MapFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEventBus(
      MapFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
