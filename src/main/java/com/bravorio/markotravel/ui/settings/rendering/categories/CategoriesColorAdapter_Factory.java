/*
 * Supplies CategoriesColorAdapter instances to the dependency graph: get() builds the adapter with
 * its no-argument constructor, then passes it to the stored members injector so its injected
 * fields are set before it is returned.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesColorAdapter_Factory implements Factory<CategoriesColorAdapter> {
  private final MembersInjector<CategoriesColorAdapter> categoriesColorAdapterMembersInjector;

  public CategoriesColorAdapter_Factory(
      MembersInjector<CategoriesColorAdapter> categoriesColorAdapterMembersInjector) {
    // The assert only checks for null when the JVM runs with assertions enabled.
    assert categoriesColorAdapterMembersInjector != null;
    this.categoriesColorAdapterMembersInjector = categoriesColorAdapterMembersInjector;
  }

  @Override
  public CategoriesColorAdapter get() {
    return MembersInjectors.injectMembers(
        categoriesColorAdapterMembersInjector, new CategoriesColorAdapter());
  }

  public static Factory<CategoriesColorAdapter> create(
      MembersInjector<CategoriesColorAdapter> categoriesColorAdapterMembersInjector) {
    return new CategoriesColorAdapter_Factory(categoriesColorAdapterMembersInjector);
  }
}
