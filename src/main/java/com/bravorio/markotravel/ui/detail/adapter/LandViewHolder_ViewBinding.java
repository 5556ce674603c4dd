/*
 * Connects LandViewHolder's flag and title fields to views found by id in the row, and clears them
 * again on unbind.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class LandViewHolder_ViewBinding<T extends LandViewHolder> implements Unbinder {
  protected T target;

  public LandViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a missing view or one of the wrong type fails here, at bind time, rather
    // than on first use.
    target.mFlagImageView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlagImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.land_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlagImageView = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
