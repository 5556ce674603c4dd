/*
 * The screen operations the land detail presenter calls to show land details, a category popup
 * next to a view, and an area's title.
 */
package com.bravorio.markotravel.ui.detail;

import android.view.View;

import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface DetailLandMvpView extends MvpView {
    void showInfo(LandForDetail landDetail);
    void showCategoriesPopup(View anchorView, List<Category> categories);
    void showRegionDetail(String areaTitle);
}
