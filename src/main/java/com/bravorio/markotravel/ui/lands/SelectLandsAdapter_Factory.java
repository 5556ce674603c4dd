/*
 * Produces a new SelectLandsAdapter on each get(). It constructs the adapter with the DataManager
 * from the provider and then hands it to the members injector, which fills its injected fields
 * before it is returned. The static create method wraps both collaborators in one factory.
 */
package com.bravorio.markotravel.ui.lands;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectLandsAdapter_Factory implements Factory<SelectLandsAdapter> {
    private final MembersInjector<SelectLandsAdapter> selectLandsAdapterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public SelectLandsAdapter_Factory(
            MembersInjector<SelectLandsAdapter> selectLandsAdapterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        // Null checks apply only when Java assertions are enabled.
        assert selectLandsAdapterMembersInjector != null;
        this.selectLandsAdapterMembersInjector = selectLandsAdapterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SelectLandsAdapter get() {
        // Fields set by the members injector are filled only after the constructor has run, so the
        // constructor cannot use them.
        return MembersInjectors.injectMembers(
                selectLandsAdapterMembersInjector, new SelectLandsAdapter(dataManagerProvider.get()));
    }

    public static Factory<SelectLandsAdapter> create(
            MembersInjector<SelectLandsAdapter> selectLandsAdapterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        return new SelectLandsAdapter_Factory(selectLandsAdapterMembersInjector, dataManagerProvider);
    }
}
