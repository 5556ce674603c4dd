/*
 * Builds CategoriesFragmentPresenter objects for Dagger. Each get() takes a DataManager from its
 * provider, passes it to the presenter's constructor and then hands the new presenter to the
 * members injector. create is a static shortcut for the constructor, which keeps both providers
 * for later calls.
 */
package com.bravorio.markotravel.ui.categories.list;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoriesFragmentPresenter_Factory implements Factory<CategoriesFragmentPresenter> {
  private final MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public CategoriesFragmentPresenter_Factory(
      MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Java asserts are checked only when assertions are enabled, so without them a null provider
    // fails later, inside get().
    assert categoriesFragmentPresenterMembersInjector != null;
    this.categoriesFragmentPresenterMembersInjector = categoriesFragmentPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CategoriesFragmentPresenter get() {
    // Builds a new presenter on every call; any sharing of one instance is left to the component
    // that holds this factory.
    return MembersInjectors.injectMembers(
        categoriesFragmentPresenterMembersInjector,
        new CategoriesFragmentPresenter(dataManagerProvider.get()));
  }

  public static Factory<CategoriesFragmentPresenter> create(
      MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new CategoriesFragmentPresenter_Factory(
        categoriesFragmentPresenterMembersInjector, dataManagerProvider);
  }
}
