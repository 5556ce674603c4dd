/*
 * The view side of the maps presenter: showMaps receives the loaded region maps to display.
 */
package com.bravorio.markotravel.ui.settings.maps;

import com.bravorio.markotravel.data.model.Map;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface MapsFragmentMvpView extends MvpView {

    void showMaps(List<Map> maps);
}
