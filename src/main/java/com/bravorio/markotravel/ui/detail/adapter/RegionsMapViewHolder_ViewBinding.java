/*
 * Copies the regions map ImageView of a detail row into its holder's mRegionsImageView, and clears
 * that field on unbind.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class RegionsMapViewHolder_ViewBinding<T extends RegionsMapViewHolder> implements Unbinder {
  protected T target;

  public RegionsMapViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks regions_map or holds a non-ImageView there.
    target.mRegionsImageView = Utils.findRequiredViewAsType(source, R.id.regions_map, "field 'mRegionsImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegionsImageView = null;

    this.target = null;
  }
}
