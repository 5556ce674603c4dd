/*
 * Dagger factory that builds a new DetailLandAdapter on each get() call through its empty
 * constructor, then fills its injected fields with the members injector given at creation.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DetailLandAdapter_Factory implements Factory<DetailLandAdapter> {
  private final MembersInjector<DetailLandAdapter> detailLandAdapterMembersInjector;

  public DetailLandAdapter_Factory(MembersInjector<DetailLandAdapter> detailLandAdapterMembersInjector) {
    assert detailLandAdapterMembersInjector != null;
    this.detailLandAdapterMembersInjector = detailLandAdapterMembersInjector;
  }

  @Override
  public DetailLandAdapter get() {
    // injectMembers runs the injector on the new adapter and returns that same instance, so
    // mContext is set before it is handed out.
    return MembersInjectors.injectMembers(detailLandAdapterMembersInjector, new DetailLandAdapter());
  }

  public static Factory<DetailLandAdapter> create(MembersInjector<DetailLandAdapter> detailLandAdapterMembersInjector) {
    return new DetailLandAdapter_Factory(detailLandAdapterMembersInjector);
  }
}
