package com.bravorio.markotravel.ui.settings.rendering;

import com.bravorio.markotravel.ui.base.MvpView;

interface RenderingFragmentMvpView extends MvpView {

    /**
     * Colours are ARGB ints; the thickness is in tenths.
     */
    void showPreferences(int landColor, int waterColor, int borderColor, int borderThickness);

    /**
     * Opens the colour dialog for type 0 land, 1 water or 3 border, starting from value.
     */
    void showDialog(int type, int value);

    void dismissDialog();
}
