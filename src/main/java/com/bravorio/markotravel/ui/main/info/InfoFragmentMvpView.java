/*
 * Callbacks the presenter uses: showInfo delivers lands and row type, and showSnackbar offers to
 * add the named country.
 */
package com.bravorio.markotravel.ui.main.info;

import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface InfoFragmentMvpView extends MvpView {
    void showInfo(List<LandAllInfo> lands, int rowType);

    void showSnackbar(String title);
}
