/*
 * Callbacks the presenter uses to drive the main screen's progress overlay, fragments, mode
 * spinner and toolbar.
 */
package com.bravorio.markotravel.ui.main;

import com.bravorio.markotravel.ui.base.MvpView;

interface MainActivityMvpView extends MvpView {
    void showProgress();
    void hideProgress();
    void showMapFragment(int mode, String mapTitle);
    void showInfoFragment(int mode);
    void showActiveMode(int activeMode);
    void setupToolbar(String worldTitle);
}
