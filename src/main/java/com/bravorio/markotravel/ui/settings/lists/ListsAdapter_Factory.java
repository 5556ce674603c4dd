/*
 * Supplies ListsAdapter instances for injection. Each get() builds a new adapter with its
 * no-argument constructor, passes it to the stored MembersInjector to fill its injected fields,
 * and returns it. create() is a static shorthand for the constructor.
 */
package com.bravorio.markotravel.ui.settings.lists;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ListsAdapter_Factory implements Factory<ListsAdapter> {
  private final MembersInjector<ListsAdapter> listsAdapterMembersInjector;

  public ListsAdapter_Factory(MembersInjector<ListsAdapter> listsAdapterMembersInjector) {
    assert listsAdapterMembersInjector != null;
    this.listsAdapterMembersInjector = listsAdapterMembersInjector;
  }

  @Override
  public ListsAdapter get() {
    return MembersInjectors.injectMembers(
        listsAdapterMembersInjector, new ListsAdapter());
  }

  public static Factory<ListsAdapter> create(
      MembersInjector<ListsAdapter> listsAdapterMembersInjector) {
    return new ListsAdapter_Factory(listsAdapterMembersInjector);
  }
}
