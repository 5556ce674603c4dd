/*
 * Fills the three injected fields of a RenderingFragment. injectMembers takes one value from each
 * provider and assigns it straight to the field. This works because the fields have package
 * visibility and this class is in the same package. The static inject methods each set a single
 * field from a given provider.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenderingFragment_MembersInjector implements MembersInjector<RenderingFragment> {
  private final Provider<RenderingFragmentPresenter> mPresenterProvider;

  private final Provider<RenderingAdapter> mAdapterProvider;

  private final Provider<RxEventBus> mEventBusProvider;

  public RenderingFragment_MembersInjector(
      Provider<RenderingFragmentPresenter> mPresenterProvider,
      Provider<RenderingAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RenderingFragment> create(
      Provider<RenderingFragmentPresenter> mPresenterProvider,
      Provider<RenderingAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new RenderingFragment_MembersInjector(
        mPresenterProvider, mAdapterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(RenderingFragment instance) {
    // A null fragment fails with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection queries each provider again. Whether two fragments share a presenter,
    // adapter or bus depends on how those providers are scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null.
   */
  public static void injectMPresenter(
      RenderingFragment instance, Provider<RenderingFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      RenderingFragment instance, Provider<RenderingAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMEventBus(
      RenderingFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
