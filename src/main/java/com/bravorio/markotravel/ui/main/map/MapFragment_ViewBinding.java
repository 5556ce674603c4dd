/*
 * Connects MapFragment's mSVGInteractiveView field to the view with id map_interactive_view in the
 * given layout and clears it again on unbind; a second unbind throws.
 */
package com.bravorio.markotravel.ui.main.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.view.svg.SVGInteractiveView;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  public MapFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks that id or the view has another type.
    target.mSVGInteractiveView = Utils.findRequiredViewAsType(source, R.id.map_interactive_view, "field 'mSVGInteractiveView'", SVGInteractiveView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSVGInteractiveView = null;

    this.target = null;
  }
}
