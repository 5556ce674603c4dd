/*
 * A single-fragment screen whose title is the maps string and whose only content is a new
 * MapsFragment.
 */
package com.bravorio.markotravel.ui.settings.maps;

import android.support.v4.app.Fragment;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.ui.base.SingleFragmentActivity;

/**
 * Hosts the list of region maps.
 */
public class MapsActivity extends SingleFragmentActivity {

    @Override
    protected int getTitleId() {
        return R.string.maps;
    }

    @Override
    protected Fragment createFragment() {
        return MapsFragment.newInstance();
    }
}
