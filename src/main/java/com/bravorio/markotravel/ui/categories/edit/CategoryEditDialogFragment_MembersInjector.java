/*
 * Sets the fragment's presenter and event bus fields by calling get on two providers held from
 * construction. injectMembers throws NullPointerException for a null fragment and sets both
 * fields. The static helpers each set one field from a provider passed in and do no null check on
 * the fragment. The providers must be non-null, but the asserts in the constructor only check that
 * when assertions are enabled.
 */
package com.bravorio.markotravel.ui.categories.edit;

import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryEditDialogFragment_MembersInjector implements MembersInjector<CategoryEditDialogFragment> {
  private final Provider<CategoryEditPresenter> mPresenterProvider;

  private final Provider<RxEventBus> mEventBusProvider;

  public CategoryEditDialogFragment_MembersInjector(
      Provider<CategoryEditPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {  
    // With assertions disabled a null provider is stored silently and fails later at injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<CategoryEditDialogFragment> create(
      Provider<CategoryEditPresenter> mPresenterProvider,
      Provider<RxEventBus> mEventBusProvider) {  
    return new CategoryEditDialogFragment_MembersInjector(mPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(CategoryEditDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMPresenter(CategoryEditDialogFragment instance, Provider<CategoryEditPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMEventBus(CategoryEditDialogFragment instance, Provider<RxEventBus> mEventBusProvider) {  
    instance.mEventBus = mEventBusProvider.get();
  }
}
