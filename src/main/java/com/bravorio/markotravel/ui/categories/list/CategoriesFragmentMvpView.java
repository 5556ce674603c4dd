/*
 * Lets the presenter give the loaded categories to the screen.
 */
package com.bravorio.markotravel.ui.categories.list;

import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface CategoriesFragmentMvpView extends MvpView {

    void showCategories(List<Category> categories);
}
