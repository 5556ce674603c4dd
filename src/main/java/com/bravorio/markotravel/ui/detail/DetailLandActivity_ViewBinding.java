/*
 * Finds the detail list and the toolbar in the given view and stores them in the activity's
 * fields. unbind nulls both fields and the binding's target.
 */
package com.bravorio.markotravel.ui.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class DetailLandActivity_ViewBinding<T extends DetailLandActivity> implements Unbinder {
  protected T target;

  public DetailLandActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so a layout change fails
    // at binding time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.land_detail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
