package com.bravorio.markotravel.ui.settings;

import android.location.Location;

import com.bravorio.markotravel.ui.base.MvpView;

import java.util.ArrayList;

interface SettingsFragmentMvpView extends MvpView {

    /**
     * Fills the info lines of the rows: the number of region maps and the active list's title.
     */
    void setItemsInfo(int mapsCount, String listTitle);

    void showLoadingDialog();

    /**
     * Hands the photo locations to FetchCountryIntentService.
     */
    void startIntentService(ArrayList<Location> locations);

    void showSnackbar(String message);
}
