/*
 * Binds the three views of the info fragment's layout into fields of the target fragment and
 * clears them again on unbind. The constructor must run once the fragment's view exists. unbind()
 * nulls those fields and the held target, so a second call throws IllegalStateException.
 */
package com.bravorio.markotravel.ui.main.info;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class InfoFragment_ViewBinding<T extends InfoFragment> implements Unbinder {
  /**
   * unbind() sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  public InfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if fragment_info lacks one of the ids or holds a view of another type there.
    target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.lands_info_recyclerview, "field 'mInfoRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.add_land_fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfoRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mFab = null;

    this.target = null;
  }
}
