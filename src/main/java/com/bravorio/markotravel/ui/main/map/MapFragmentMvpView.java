/*
 * Callback through which the presenter hands the fragment the lands and rendering settings to
 * draw.
 */
package com.bravorio.markotravel.ui.main.map;

import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface MapFragmentMvpView extends MvpView {

    void showMap(List<LandForMap> landForMaps, int landColor, int waterColor, int borderColor,
            float borderThickness);

}
