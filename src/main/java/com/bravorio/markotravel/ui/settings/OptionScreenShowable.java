package com.bravorio.markotravel.ui.settings;

import android.support.v4.app.Fragment;

/**
 * Implemented by the screen that hosts the settings fragments: an option row hands it the
 * fragment of its own screen.
 */
public interface OptionScreenShowable {

    /**
     * Shows the fragment in place of the current one; back returns to the previous screen.
     */
    void showScreen(Fragment fragment);
}
