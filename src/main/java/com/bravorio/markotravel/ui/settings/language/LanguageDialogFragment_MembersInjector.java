/*
 * Dagger members injector for the language dialog. injectMembers fills the presenter and adapter
 * fields from their providers on every call, so each injection gets whatever the providers return
 * at that moment. The static inject methods set one field each, without the null check.
 */
package com.bravorio.markotravel.ui.settings.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageDialogFragment_MembersInjector
    implements MembersInjector<LanguageDialogFragment> {
  private final Provider<LanguageDialogPresenter> mPresenterProvider;

  private final Provider<LanguagesAdapter> mAdapterProvider;

  public LanguageDialogFragment_MembersInjector(
      Provider<LanguageDialogPresenter> mPresenterProvider,
      Provider<LanguagesAdapter> mAdapterProvider) {
    // These asserts catch a missing provider only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<LanguageDialogFragment> create(
      Provider<LanguageDialogPresenter> mPresenterProvider,
      Provider<LanguagesAdapter> mAdapterProvider) {
    return new LanguageDialogFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(LanguageDialogFragment instance) {
    // Fails with a clear message on a null instance before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  public static void injectMPresenter(
      LanguageDialogFragment instance, Provider<LanguageDialogPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMAdapter(
      LanguageDialogFragment instance, Provider<LanguagesAdapter> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
