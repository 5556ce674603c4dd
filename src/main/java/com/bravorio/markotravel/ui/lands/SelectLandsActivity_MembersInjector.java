/*
 * Sets the land selection activity's mPresenter and mAdapter from their providers. injectMembers
 * sets both, and the static methods set one each. Every call takes a new get(), so injecting again
 * replaces the fields.
 */
package com.bravorio.markotravel.ui.lands;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLandsActivity_MembersInjector implements MembersInjector<SelectLandsActivity> {
  private final Provider<SelectLandsActivityPresenter> mPresenterProvider;

  private final Provider<SelectLandsAdapter> mAdapterProvider;

  public SelectLandsActivity_MembersInjector(
      Provider<SelectLandsActivityPresenter> mPresenterProvider,
      Provider<SelectLandsAdapter> mAdapterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SelectLandsActivity> create(
      Provider<SelectLandsActivityPresenter> mPresenterProvider,
      Provider<SelectLandsAdapter> mAdapterProvider) {
    return new SelectLandsActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SelectLandsActivity instance) {
    if (instance == null) {
      // A null instance is rejected before either provider is used.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both bindings are unscoped, so each activity gets its own presenter and adapter.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMPresenter(
      SelectLandsActivity instance, Provider<SelectLandsActivityPresenter> mPresenterProvider) {
    // Unlike injectMembers, these helpers have no null check. A null instance fails with a
    // NullPointerException on the field write.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      SelectLandsActivity instance, Provider<SelectLandsAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
