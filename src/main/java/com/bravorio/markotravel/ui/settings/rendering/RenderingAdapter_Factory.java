/*
 * Supplies a RenderingAdapter. Each get call builds a new adapter with the no-argument
 * constructor, lets the members injector fill its injected fields and returns it.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RenderingAdapter_Factory implements Factory<RenderingAdapter> {
  private final MembersInjector<RenderingAdapter> renderingAdapterMembersInjector;

  public RenderingAdapter_Factory(MembersInjector<RenderingAdapter> renderingAdapterMembersInjector) {
    assert renderingAdapterMembersInjector != null;
    this.renderingAdapterMembersInjector = renderingAdapterMembersInjector;
  }

  @Override
  public RenderingAdapter get() {
    // MembersInjectors.injectMembers hands back the same instance it injected.
    return MembersInjectors.injectMembers(
        renderingAdapterMembersInjector, new RenderingAdapter());
  }

  public static Factory<RenderingAdapter> create(
      MembersInjector<RenderingAdapter> renderingAdapterMembersInjector) {
    return new RenderingAdapter_Factory(renderingAdapterMembersInjector);
  }
}
