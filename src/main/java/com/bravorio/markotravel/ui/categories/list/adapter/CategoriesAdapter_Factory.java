/*
 * Builds CategoriesAdapter instances for dependency injection: each get() call creates a new
 * adapter and passes it through the members injector, which fills its injected Context field
 * before it is returned.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesAdapter_Factory implements Factory<CategoriesAdapter> {
  private final MembersInjector<CategoriesAdapter> categoriesAdapterMembersInjector;

  public CategoriesAdapter_Factory(
      MembersInjector<CategoriesAdapter> categoriesAdapterMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert categoriesAdapterMembersInjector != null;
    this.categoriesAdapterMembersInjector = categoriesAdapterMembersInjector;
  }

  @Override
  public CategoriesAdapter get() {
    return MembersInjectors.injectMembers(
        categoriesAdapterMembersInjector, new CategoriesAdapter());
  }

  public static Factory<CategoriesAdapter> create(
      MembersInjector<CategoriesAdapter> categoriesAdapterMembersInjector) {
    return new CategoriesAdapter_Factory(categoriesAdapterMembersInjector);
  }
}
