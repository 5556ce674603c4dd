/*
 * Fills the detail activity's mPresenter and mAdapter from their providers. injectMembers sets
 * both fields in that order, and each static method sets one. Every call takes a fresh get(), so
 * whether instances are shared depends on how those providers are scoped.
 */
package com.bravorio.markotravel.ui.detail;

import com.bravorio.markotravel.ui.detail.adapter.DetailLandAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailLandActivity_MembersInjector implements MembersInjector<DetailLandActivity> {
  private final Provider<DetailLandActivityPresenter> mPresenterProvider;
  private final Provider<DetailLandAdapter> mAdapterProvider;

  public DetailLandActivity_MembersInjector(
      Provider<DetailLandActivityPresenter> mPresenterProvider,
      Provider<DetailLandAdapter> mAdapterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<DetailLandActivity> create(
      Provider<DetailLandActivityPresenter> mPresenterProvider,
      Provider<DetailLandAdapter> mAdapterProvider) {
    return new DetailLandActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(DetailLandActivity instance) {
    if (instance == null) {
      // The null instance is rejected before either provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMPresenter(
      DetailLandActivity instance, Provider<DetailLandActivityPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      DetailLandActivity instance, Provider<DetailLandAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
