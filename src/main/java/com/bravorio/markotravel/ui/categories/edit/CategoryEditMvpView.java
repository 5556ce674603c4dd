/*
 * Callbacks through which the category edit presenter delivers loaded data, results, errors and
 * the removal confirmation to the dialog.
 */
package com.bravorio.markotravel.ui.categories.edit;

import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.MvpView;

interface CategoryEditMvpView extends MvpView {

    void showCategory(Category category);

    void dismissDialog();

    void showCategoryExists();

    void showLandsExists();

    void showSureDialog(long categoryId);
}
