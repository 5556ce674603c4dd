/*
 * Dagger factory that builds a LanguageDialogPresenter. It holds one provider per constructor
 * argument plus a members injector. Each get() asks every provider for a value, constructs a new
 * presenter, then runs member injection on it. The static create method wires these pieces
 * together and returns them as a Factory.
 */
package com.bravorio.markotravel.ui.settings.language;

import android.content.Context;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.util.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LanguageDialogPresenter_Factory implements Factory<LanguageDialogPresenter> {
  private final MembersInjector<LanguageDialogPresenter> languageDialogPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public LanguageDialogPresenter_Factory(
      MembersInjector<LanguageDialogPresenter> languageDialogPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> prefsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<RxEventBus> eventBusProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws a NullPointerException the first time get() calls it.
    assert languageDialogPresenterMembersInjector != null;
    this.languageDialogPresenterMembersInjector = languageDialogPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LanguageDialogPresenter get() {
    // Provider values are fetched in constructor parameter order: context, prefs, data manager,
    // event bus. Nothing is cached here, so each call returns a fresh presenter.
    return MembersInjectors.injectMembers(
        languageDialogPresenterMembersInjector,
        new LanguageDialogPresenter(
            contextProvider.get(),
            prefsProvider.get(),
            dataManagerProvider.get(),
            eventBusProvider.get()));
  }

  public static Factory<LanguageDialogPresenter> create(
      MembersInjector<LanguageDialogPresenter> languageDialogPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<PreferenceHelper> prefsProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<RxEventBus> eventBusProvider) {
    // Equivalent to calling the constructor, but typed as the Factory interface.
    return new LanguageDialogPresenter_Factory(
        languageDialogPresenterMembersInjector,
        contextProvider,
        prefsProvider,
        dataManagerProvider,
        eventBusProvider);
  }
}
