package com.bravorio.markotravel.ui.lands;

import android.util.SparseArray;

import com.bravorio.markotravel.ui.base.MvpView;

interface SelectLandsMvpView extends MvpView {

    /**
     * Key 0 holds the List of LandForSelect, key 1 the visited category, key 2 the not-visited
     * category.
     */
    void showLands(SparseArray<Object> array);

    void gotoBack();

    void setupToolbar(String areaTitle);
}
