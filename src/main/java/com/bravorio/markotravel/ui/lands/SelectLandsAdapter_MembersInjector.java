/*
 * Fills the Context field mContext of a SelectLandsAdapter from a Context provider, fetching a
 * value from the provider on every injection.
 */
package com.bravorio.markotravel.ui.lands;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLandsAdapter_MembersInjector implements MembersInjector<SelectLandsAdapter> {
    private final Provider<Context> mContextProvider;

    public SelectLandsAdapter_MembersInjector(Provider<Context> mContextProvider) {
        assert mContextProvider != null;
        this.mContextProvider = mContextProvider;
    }

    public static MembersInjector<SelectLandsAdapter> create(Provider<Context> mContextProvider) {
        return new SelectLandsAdapter_MembersInjector(mContextProvider);
    }

    @Override
    public void injectMembers(SelectLandsAdapter instance) {
        // injectMembers rejects a null adapter with an explicit exception; the static
        // injectMContext below has no such check and sets the field directly.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mContext = mContextProvider.get();
    }

    public static void injectMContext(SelectLandsAdapter instance, Provider<Context> mContextProvider) {
        instance.mContext = mContextProvider.get();
    }
}
