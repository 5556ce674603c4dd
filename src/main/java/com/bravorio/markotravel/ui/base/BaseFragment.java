/*
 * Gives fragments the application-wide dependency component through the host activity's
 * application, so it only works while the fragment is attached to an activity.
 */
package com.bravorio.markotravel.ui.base;

import android.support.v4.app.Fragment;

import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.di.ApplicationComponent;

public abstract class BaseFragment extends Fragment {

    private MarkotravelApp getApplication() {
        return (MarkotravelApp) getActivity().getApplication();
    }

    protected ApplicationComponent getAppComponent() {
        return getApplication().getComponent();
    }
}
