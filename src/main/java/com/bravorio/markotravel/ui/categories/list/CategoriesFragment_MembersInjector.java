/*
 * Fills the three @Inject fields of CategoriesFragment from providers. injectMembers sets the
 * presenter, the adapter and the event bus in that order, taking one value from each provider's
 * get() per call. The static injectMPresenter, injectMAdapter and injectMEventBus methods each set
 * a single field from the provider they are given. Because the fields are package-private and not
 * private, this class in the same package can assign them directly. Whether a field gets a new
 * object or a shared one depends on the provider it is given.
 */
package com.bravorio.markotravel.ui.categories.list;

import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesAdapter;
import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<CategoriesFragmentPresenter> mPresenterProvider;
  private final Provider<CategoriesAdapter> mAdapterProvider;
  private final Provider<RxEventBus> mEventBusProvider;

  public CategoriesFragment_MembersInjector(
      Provider<CategoriesFragmentPresenter> mPresenterProvider,
      Provider<CategoriesAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<CategoriesFragmentPresenter> mPresenterProvider,
      Provider<CategoriesAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new CategoriesFragment_MembersInjector(
        mPresenterProvider, mAdapterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null fragment is rejected at once with a message, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * These static setters do no null check on the instance, so a null fragment fails with a plain
   * NullPointerException.
   */
  public static void injectMPresenter(
      CategoriesFragment instance, Provider<CategoriesFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      CategoriesFragment instance, Provider<CategoriesAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMEventBus(
      CategoriesFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
