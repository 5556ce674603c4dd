/*
 * Creates ListsFragmentPresenter instances for injection. On each get() it asks the three
 * providers for a context, a DataManager and a PreferenceHelper, in that order. It passes them to
 * the presenter's constructor, then runs the stored MembersInjector on the new presenter before
 * returning it. create() is a static shorthand for the constructor.
 */
package com.bravorio.markotravel.ui.settings.lists;

import android.content.Context;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ListsFragmentPresenter_Factory implements Factory<ListsFragmentPresenter> {
  private final MembersInjector<ListsFragmentPresenter> listsFragmentPresenterMembersInjector;
  /**
   * The providers are held rather than their values, so nothing is resolved until get() is called.
   */
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public ListsFragmentPresenter_Factory(
      MembersInjector<ListsFragmentPresenter> listsFragmentPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // as is and only shows up when get() uses it.
    assert listsFragmentPresenterMembersInjector != null;
    this.listsFragmentPresenterMembersInjector = listsFragmentPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public ListsFragmentPresenter get() {
    // The constructor arguments follow the parameter order of the @Inject constructor: context,
    // data manager, preference helper.
    return MembersInjectors.injectMembers(
        listsFragmentPresenterMembersInjector,
        new ListsFragmentPresenter(
            contextProvider.get(), dataManagerProvider.get(), preferenceHelperProvider.get()));
  }

  public static Factory<ListsFragmentPresenter> create(
      MembersInjector<ListsFragmentPresenter> listsFragmentPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new ListsFragmentPresenter_Factory(
        listsFragmentPresenterMembersInjector,
        contextProvider,
        dataManagerProvider,
        preferenceHelperProvider);
  }
}
