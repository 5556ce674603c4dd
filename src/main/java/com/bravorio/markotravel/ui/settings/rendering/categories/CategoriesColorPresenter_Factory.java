/*
 * Creates CategoriesColorPresenter instances for the dependency graph. The factory holds a members
 * injector and a DataManager provider. Each get() call asks the provider for a DataManager and
 * passes it to the presenter's constructor. It then runs the members injector on the new presenter
 * before returning it. create() is a static shortcut to the constructor.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoriesColorPresenter_Factory implements Factory<CategoriesColorPresenter> {
  private final MembersInjector<CategoriesColorPresenter> categoriesColorPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public CategoriesColorPresenter_Factory(
      MembersInjector<CategoriesColorPresenter> categoriesColorPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert categoriesColorPresenterMembersInjector != null;
    this.categoriesColorPresenterMembersInjector = categoriesColorPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CategoriesColorPresenter get() {
    // The provider is queried on every call, so whether presenters share a DataManager depends on
    // how that provider is scoped.
    return MembersInjectors.injectMembers(
        categoriesColorPresenterMembersInjector,
        new CategoriesColorPresenter(dataManagerProvider.get()));
  }

  public static Factory<CategoriesColorPresenter> create(
      MembersInjector<CategoriesColorPresenter> categoriesColorPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new CategoriesColorPresenter_Factory(
        categoriesColorPresenterMembersInjector, dataManagerProvider);
  }
}
