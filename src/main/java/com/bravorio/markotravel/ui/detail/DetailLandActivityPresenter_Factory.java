/*
 * A dependency-injection factory that creates DetailLandActivityPresenter instances. Each call to
 * get asks both providers for a new DataManager and PreferenceHelper, passes them to the
 * presenter's constructor, and then runs the members injector on the new object. The static create
 * method only wraps the three collaborators, so nothing is resolved until get is called.
 */
package com.bravorio.markotravel.ui.detail;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailLandActivityPresenter_Factory implements Factory<DetailLandActivityPresenter> {
  private final MembersInjector<DetailLandActivityPresenter> detailLandActivityPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public DetailLandActivityPresenter_Factory(
      MembersInjector<DetailLandActivityPresenter> detailLandActivityPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider, 
      Provider<PreferenceHelper> preferenceHelperProvider) {
    // These checks catch null collaborators when the factory is built, but only if assertions are
    // enabled.
    assert detailLandActivityPresenterMembersInjector != null;
    this.detailLandActivityPresenterMembersInjector = detailLandActivityPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public DetailLandActivityPresenter get() {
    // Member injection runs after construction, so the constructor cannot see fields set by the
    // injector.
    return MembersInjectors.injectMembers(
        detailLandActivityPresenterMembersInjector,
        new DetailLandActivityPresenter(dataManagerProvider.get(), preferenceHelperProvider.get()));
  }

  public static Factory<DetailLandActivityPresenter> create(
      MembersInjector<DetailLandActivityPresenter> detailLandActivityPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider, 
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DetailLandActivityPresenter_Factory(
        detailLandActivityPresenterMembersInjector, dataManagerProvider, preferenceHelperProvider);
  }
}
