/*
 * Connects TwoElementsViewHolder's type and title text fields to views found by id in the row, and
 * clears them on unbind.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;

public class TwoElementsViewHolder_ViewBinding<T extends TwoElementsViewHolder> implements Unbinder {
  protected T target;

  public TwoElementsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", TextView.class);
    // R.id.title is the same view the adapter captures and emits for category clicks.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, since target is set to null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeTextView = null;
    target.mTitleTextView = null;

    this.target = null;
  }
}
