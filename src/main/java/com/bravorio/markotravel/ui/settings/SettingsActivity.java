package com.bravorio.markotravel.ui.settings;

import android.support.v4.app.Fragment;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.ui.base.SingleFragmentActivity;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment;

/**
 * Hosts the settings list and the option screens it opens, one at a time in the same container.
 */
public class SettingsActivity extends SingleFragmentActivity implements OptionScreenShowable {

    @Override
    protected int getTitleId() {
        return R.string.settings;
    }

    @Override
    protected Fragment createFragment() {
        return SettingsFragment.newInstance();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // New and restored rendering screens both open their sub-screens through this activity.
        if (fragment instanceof RenderingFragment) {
            ((RenderingFragment) fragment).setShowable(this);
        }
    }

    @Override
    public void showScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
