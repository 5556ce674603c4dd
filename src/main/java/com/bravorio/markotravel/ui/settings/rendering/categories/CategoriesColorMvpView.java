/*
 * View contract for the category color screen: list rendering and a single-category editor.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface CategoriesColorMvpView extends MvpView {
    void showColors(List<Category> categories);
    void showDialog(Category category);
}
