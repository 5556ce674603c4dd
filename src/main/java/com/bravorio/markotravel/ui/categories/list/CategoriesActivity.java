/*
 * Category list screen: the toolbar is titled with the categories string, and
 * CategoriesFragment.newInstance supplies the fragment, which is added only on first creation.
 */
package com.bravorio.markotravel.ui.categories.list;

import android.support.v4.app.Fragment;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.ui.base.SingleFragmentActivity;

/**
 * Hosts the category list.
 */
public class CategoriesActivity extends SingleFragmentActivity {

    @Override
    protected int getTitleId() {
        return R.string.categories;
    }

    @Override
    protected Fragment createFragment() {
        return CategoriesFragment.newInstance();
    }
}
