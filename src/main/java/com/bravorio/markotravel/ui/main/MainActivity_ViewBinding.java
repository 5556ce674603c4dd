/*
 * Stores the main screen's toolbar, mode spinner and loading overlay from the inflated layout in
 * the activity's fields. unbind clears all three and then its own target.
 */
package com.bravorio.markotravel.ui.main;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if activity_main lacks one of the ids or holds a view of another type there.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.mode_spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mProgressFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'mProgressFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity holds no view references, so code that reads these fields later
    // sees null.
    target.mToolbar = null;
    target.mSpinner = null;
    target.mProgressFrameLayout = null;

    this.target = null;
  }
}
