/*
 * Fills CategoriesColorFragment's mPresenter and mAdapter fields by calling get on their providers
 * at each injection, so whether a fragment receives a new or a shared object depends on those
 * providers. The two static inject methods each set one field, for callers that inject fields one
 * at a time.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesColorFragment_MembersInjector
    implements MembersInjector<CategoriesColorFragment> {
  private final Provider<CategoriesColorPresenter> mPresenterProvider;

  private final Provider<CategoriesColorAdapter> mAdapterProvider;

  public CategoriesColorFragment_MembersInjector(
      Provider<CategoriesColorPresenter> mPresenterProvider,
      Provider<CategoriesColorAdapter> mAdapterProvider) {
    // The asserts reject null providers only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CategoriesColorFragment> create(
      Provider<CategoriesColorPresenter> mPresenterProvider,
      Provider<CategoriesColorAdapter> mAdapterProvider) {
    return new CategoriesColorFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CategoriesColorFragment instance) {
    // A null fragment fails at once with a NullPointerException rather than partway through
    // setting fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMPresenter(
      CategoriesColorFragment instance, Provider<CategoriesColorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      CategoriesColorFragment instance, Provider<CategoriesColorAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
