/*
 * Fills the presenter, adapter and event bus fields of an InfoFragment from three providers. The
 * fields are assigned directly, so they cannot be private in InfoFragment. injectMembers sets all
 * three fields in one call, and the static inject methods each set a single field from a provider
 * passed in by the caller.
 */
package com.bravorio.markotravel.ui.main.info;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<InfoFragmentPresenter> mPresenterProvider;
  private final Provider<InfoAdapter> mAdapterProvider;
  private final Provider<RxEventBus> mEventBusProvider;

  public InfoFragment_MembersInjector(
      Provider<InfoFragmentPresenter> mPresenterProvider,
      Provider<InfoAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<InfoFragmentPresenter> mPresenterProvider,
      Provider<InfoAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new InfoFragment_MembersInjector(mPresenterProvider, mAdapterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // A null fragment always throws here, whether or not assertions are enabled, unlike the
    // constructor's checks.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh provider.get result, so whether instances are shared depends on the
    // provider. The fields are set in the order presenter, adapter, event bus.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Sets only the presenter field; no null check is made on the fragment, so a null instance fails
   * with a NullPointerException on assignment.
   */
  public static void injectMPresenter(InfoFragment instance, Provider<InfoFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(InfoFragment instance, Provider<InfoAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMEventBus(InfoFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
