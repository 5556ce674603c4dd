/*
 * Fills the three @Inject fields of a ListsFragment from their providers. injectMembers sets the
 * presenter, the adapter and the event bus, in that order, after rejecting a null fragment. The
 * static injectX helpers each set one field from a given provider and do not check the instance
 * for null.
 */
package com.bravorio.markotravel.ui.settings.lists;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListsFragment_MembersInjector implements MembersInjector<ListsFragment> {
  private final Provider<ListsFragmentPresenter> mPresenterProvider;
  private final Provider<ListsAdapter> mAdapterProvider;
  private final Provider<RxEventBus> mEventBusProvider;

  public ListsFragment_MembersInjector(
      Provider<ListsFragmentPresenter> mPresenterProvider,
      Provider<ListsAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ListsFragment> create(
      Provider<ListsFragmentPresenter> mPresenterProvider,
      Provider<ListsAdapter> mAdapterProvider,
      Provider<RxEventBus> mEventBusProvider) {
    return new ListsFragment_MembersInjector(
        mPresenterProvider, mAdapterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ListsFragment instance) {
    // Unlike the constructor's asserts, this check always runs, so a null fragment fails here with
    // a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private in ListsFragment, which is why this class, in the same
    // package, can write them directly.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * This static helper sets only mPresenter. A null instance or provider gives a
   * NullPointerException.
   */
  public static void injectMPresenter(
      ListsFragment instance, Provider<ListsFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      ListsFragment instance, Provider<ListsAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMEventBus(
      ListsFragment instance, Provider<RxEventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
