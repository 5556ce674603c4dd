/*
 * Creates RenderingFragmentPresenter instances. Each get call takes a PreferenceHelper from the
 * provider, passes it to the package-private constructor, runs the members injector on the new
 * presenter and returns it. The factory shares the presenter's package, which is what lets it call
 * that constructor. create is a static shortcut for the constructor.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RenderingFragmentPresenter_Factory
    implements Factory<RenderingFragmentPresenter> {
  private final MembersInjector<RenderingFragmentPresenter>
      renderingFragmentPresenterMembersInjector;

  private final Provider<PreferenceHelper> prefsProvider;

  public RenderingFragmentPresenter_Factory(
      MembersInjector<RenderingFragmentPresenter> renderingFragmentPresenterMembersInjector,
      Provider<PreferenceHelper> prefsProvider) {
    // These null checks hold only when assertions are enabled.
    assert renderingFragmentPresenterMembersInjector != null;
    this.renderingFragmentPresenterMembersInjector = renderingFragmentPresenterMembersInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RenderingFragmentPresenter get() {
    // Each get call yields a fresh presenter, holding whatever PreferenceHelper the provider
    // returns at that moment.
    return MembersInjectors.injectMembers(
        renderingFragmentPresenterMembersInjector,
        new RenderingFragmentPresenter(prefsProvider.get()));
  }

  public static Factory<RenderingFragmentPresenter> create(
      MembersInjector<RenderingFragmentPresenter> renderingFragmentPresenterMembersInjector,
      Provider<PreferenceHelper> prefsProvider) {
    return new RenderingFragmentPresenter_Factory(
        renderingFragmentPresenterMembersInjector, prefsProvider);
  }
}
