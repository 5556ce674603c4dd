/*
 * Looks up each widget of the category edit layout under a root view and stores it in the matching
 * fragment field, then clears them all on unbind. The binding happens in the constructor.
 * findRequiredViewAsType fails when an id is missing or its view has a different type, naming the
 * field in the message. unbind works once: a second call finds the target already cleared and
 * throws IllegalStateException.
 */
package com.bravorio.markotravel.ui.categories.edit;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

public class CategoryEditDialogFragment_ViewBinding<T extends CategoryEditDialogFragment> implements Unbinder {
  protected T target;

  public CategoryEditDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the failure message for this id.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TextInputLayout.class);
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", EditText.class);
    target.mColorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'mColorPicker'", ColorPickerView.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.remove_button, "field 'mRemoveButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'mCancelButton'", Button.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", Button.class);
    target.mActionTextView = Utils.findRequiredViewAsType(source, R.id.action_textview, "field 'mActionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.mTitleLayout = null;
    target.mCategoryTitle = null;
    target.mColorPicker = null;
    target.mRemoveButton = null;
    target.mCancelButton = null;
    target.mSaveButton = null;
    target.mActionTextView = null;

    // Clearing the target marks the binding as spent, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
