/*
 * Produces SelectLandsActivityPresenter instances for Dagger. Each get() builds a new presenter
 * from the DataManager that the provider supplies at that moment, then runs the members injector
 * on it and returns it. The static create method is the entry point that wires both collaborators
 * into one factory.
 */
package com.bravorio.markotravel.ui.lands;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectLandsActivityPresenter_Factory implements Factory<SelectLandsActivityPresenter> {
    private final MembersInjector<SelectLandsActivityPresenter> selectLandsActivityPresenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public SelectLandsActivityPresenter_Factory(
            MembersInjector<SelectLandsActivityPresenter> selectLandsActivityPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null passes
        // through unchecked.
        assert selectLandsActivityPresenterMembersInjector != null;
        this.selectLandsActivityPresenterMembersInjector = selectLandsActivityPresenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SelectLandsActivityPresenter get() {
        // Constructor injection comes first and field injection second, so the presenter's
        // constructor cannot rely on any field the members injector sets.
        return MembersInjectors.injectMembers(
                selectLandsActivityPresenterMembersInjector,
                new SelectLandsActivityPresenter(dataManagerProvider.get()));
    }

    public static Factory<SelectLandsActivityPresenter> create(
            MembersInjector<SelectLandsActivityPresenter> selectLandsActivityPresenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        return new SelectLandsActivityPresenter_Factory(
                selectLandsActivityPresenterMembersInjector, dataManagerProvider);
    }
}
