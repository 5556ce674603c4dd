/*
 * Dagger factory for LanguagesAdapter: each get() builds a new adapter with the no-argument
 * constructor and runs the members injector on it, and create wraps the constructor.
 */
package com.bravorio.markotravel.ui.settings.language;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LanguagesAdapter_Factory implements Factory<LanguagesAdapter> {
  private final MembersInjector<LanguagesAdapter> languagesAdapterMembersInjector;

  public LanguagesAdapter_Factory(MembersInjector<LanguagesAdapter> languagesAdapterMembersInjector) {

    // This check runs only when assertions are enabled; otherwise a null injector is stored and
    // fails at get().
    assert languagesAdapterMembersInjector != null;
    this.languagesAdapterMembersInjector = languagesAdapterMembersInjector;
  }

  @Override
  public LanguagesAdapter get() {
    return MembersInjectors.injectMembers(
        languagesAdapterMembersInjector, new LanguagesAdapter());
  }

  public static Factory<LanguagesAdapter> create(
      MembersInjector<LanguagesAdapter> languagesAdapterMembersInjector) {
    return new LanguagesAdapter_Factory(languagesAdapterMembersInjector);
  }
}
