/*
 * Fills MainActivity's two @Inject fields, mPresenter and mEventBus, from their providers, one
 * get() call each. MainActivity's onCreate triggers this through getAppComponent().inject(this)
 * before using either field. The static helpers set one field at a time from a given provider.
 */
package com.bravorio.markotravel.ui.main;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainActivityPresenter> mPresenterProvider;
  private final Provider<RxEventBus> mEventBusProvider;

  public MainActivity_MembersInjector(
      Provider<MainActivityPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainActivityPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance fails with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPresenter(MainActivity instance, Provider<MainActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEventBus(MainActivity instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
