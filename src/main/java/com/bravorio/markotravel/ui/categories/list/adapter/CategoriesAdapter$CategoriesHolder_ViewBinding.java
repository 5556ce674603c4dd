/*
 * Connects a category row holder to its three views: the constructor looks each one up by id in
 * the row and assigns it to the holder, failing if a view is missing or has the wrong type.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class CategoriesAdapter$CategoriesHolder_ViewBinding<T extends CategoriesAdapter.CategoriesHolder> implements Unbinder {
  protected T target;

  public CategoriesAdapter$CategoriesHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mColorIcon = Utils.findRequiredViewAsType(source, R.id.category_color, "field 'mColorIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mTitle'", TextView.class);
    target.mReorder = Utils.findRequiredViewAsType(source, R.id.category_reorder, "field 'mReorder'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing is one-shot: unbind drops its own target reference at the end, so a second call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mColorIcon = null;
    target.mTitle = null;
    target.mReorder = null;

    this.target = null;
  }
}
