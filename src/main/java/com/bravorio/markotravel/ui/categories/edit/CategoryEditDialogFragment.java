/*
 * Shows a bottom-anchored dialog for creating, renaming, recoloring or removing a category, and
 * forwards each user action to the injected presenter. The id given to newInstance sets the mode:
 * NEW_CATEGORY_ID means create, while any other id starts a load whose result arrives in
 * showCategory. The presenter answers through the CategoryEditMvpView methods, and all of them
 * except showSureDialog first release the presenter's finished subscriptions before updating the
 * screen. Injection in onCreate must come before onViewCreated, which attaches the view and uses
 * the presenter; onDestroyView detaches it again.
 */
package com.bravorio.markotravel.ui.categories.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.di.ApplicationComponent;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

import javax.inject.Inject;

public class CategoryEditDialogFragment extends AppCompatDialogFragment
        implements CategoryEditMvpView {

    private static final String ARG_CATEGORY_ID = "categoryId";

    /**
     * Sentinel id for create mode. It skips the load and hides the remove button.
     */
    public static final long NEW_CATEGORY_ID = -1;

    @BindView(R.id.title_layout)
    TextInputLayout mTitleLayout;
    @BindView(R.id.category_title)
    EditText mCategoryTitle;
    @BindView(R.id.color_picker)
    ColorPickerView mColorPicker;
    @BindView(R.id.remove_button)
    Button mRemoveButton;
    @BindView(R.id.cancel_button)
    Button mCancelButton;
    @BindView(R.id.save_button)
    Button mSaveButton;
    @BindView(R.id.action_textview)
    TextView mActionTextView;

    /**
     * Title as loaded, which the save handler compares against to choose a full update or a
     * color-only update. It stays null for a new category.
     */
    private String mOriginalTitle;
    /**
     * True when the argument id equals NEW_CATEGORY_ID. It is set in onViewCreated and read again
     * by the save handler.
     */
    private boolean mIsNew;

    @Inject
    CategoryEditPresenter mPresenter;

    @Inject
    RxEventBus mEventBus;

    /**
     * The id travels in the arguments bundle, so it survives recreation of the fragment.
     * onViewCreated reads it back from there.
     */
    public static CategoryEditDialogFragment newInstance(long categoryId) {
        CategoryEditDialogFragment fragment = new CategoryEditDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mPresenter and mEventBus before onViewCreated needs the presenter.
        getAppComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, so this runs right after the
        // dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_category_edit, container, false);
        Window window = getDialog().getWindow();
        if(window != null) {
            // Anchors the dialog to the bottom edge; onStart then stretches it to full width.
            window.setGravity(Gravity.BOTTOM);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Brings up the soft keyboard as the dialog opens, so the title can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The bound fields below are null until this runs.
        ButterKnife.bind(this, view);

        mCategoryTitle.requestFocus();

        // Attaching before loadCategory gives the load result a view to arrive at.
        mPresenter.attachView(this);

        final long categoryId = getArguments().getLong(ARG_CATEGORY_ID);
        mIsNew = categoryId == NEW_CATEGORY_ID;

        int actionTitleId;
        if (!mIsNew) {
            mPresenter.loadCategory(categoryId);
            actionTitleId = R.string.change_category;
        } else {
            actionTitleId = R.string.add_category;
        }
        mActionTextView.setText(actionTitleId);

        mCategoryTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error as soon as the title has non-blank text; blank text leaves any
                // shown error in place.
                if(!s.toString().trim().isEmpty()) {
                    mTitleLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mCancelButton.setOnClickListener(v -> getDialog().dismiss());
        mSaveButton.setOnClickListener(v -> {
            // Trimmed, so "  Beach " is saved as "Beach", and a title of only spaces fails
            // validate.
            String title = mCategoryTitle.getText().toString().trim();
            int color = mColorPicker.getColor();
            if(validate()) {
                if (!mIsNew) {
                    // A title equal to the loaded one sends only the color. For example, "Beach"
                    // loaded and saved unchanged with a new color calls updateCategoryColor.
                    if(!title.equals(mOriginalTitle)) {
                        mPresenter.updateCategory(categoryId, title, color);
                    } else {
                        mPresenter.updateCategoryColor(categoryId, color);
                    }
                } else {
                    mPresenter.createCategory(title, color);
                }
            }
        });
        if(mIsNew) {
            mRemoveButton.setVisibility(View.GONE);
        }
        // Removal does not delete at once; it first asks the presenter whether lands exist in this
        // category.
        mRemoveButton.setOnClickListener(v -> mPresenter.isLandsExistInCategory(categoryId));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set after super.onStart, once the dialog is shown, so the full-width, content-high
            // size applies to the live window.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching cancels any pending load, check or write, so no result reaches a gone view.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showCategory(Category category) {
        // The load has delivered its result, so its subscription is released.
        mPresenter.unsubscribeLoad();
        mCategoryTitle.setText(category.title());
        // Puts the cursor after the last character, so typing appends to the loaded title.
        mCategoryTitle.setSelection(category.title().length());
        mColorPicker.setColor(category.color());

        // Kept for the save handler's changed-title test.
        mOriginalTitle = category.title();
    }

    @Override
    public void dismissDialog() {
        // Any of update, remove or create may be the one that finished, so all three are released
        // before closing.
        mPresenter.unsubscribeUpdate();
        mPresenter.unsubscribeRemove();
        mPresenter.unsubscribeCreate();
        getDialog().dismiss();
    }

    @Override
    public void showCategoryExists() {
        // The duplicate-title error goes on the title field and the dialog stays open for another
        // try.
        mPresenter.unsubscribeUpdate();
        mPresenter.unsubscribeCreate();
        mTitleLayout.setError(getString(R.string.category_title_exists_error));
    }

    @Override
    public void showLandsExists() {
        // Removal is refused while lands remain, and the dialog stays open.
        mPresenter.unsubscribeLandsExists();
        Toast.makeText(getActivity(), R.string.category_info_exists_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSureDialog(long categoryId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancel only closes the confirmation; only the positive button removes the category.
        builder.setCancelable(true)
                .setMessage(R.string.remove_category_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.remove, (dialog, which) -> {
                    mPresenter.removeCategory(categoryId);
                })
                .create()
                .show();
    }

    private MarkotravelApp getApplication() {
        return (MarkotravelApp) getActivity().getApplication();
    }

    private ApplicationComponent getAppComponent() {
        return getApplication().getComponent();
    }

    /**
     * Returns false, shows an error and refocuses the field when the trimmed title is empty;
     * otherwise it clears any error and returns true.
     */
    private boolean validate() {
        boolean valid;
        if(mCategoryTitle.getText().toString().trim().isEmpty()) {
            mTitleLayout.setError(getString(R.string.category_title_empty_error));
            valid = false;
            mCategoryTitle.requestFocus();
        } else {
            mTitleLayout.setErrorEnabled(false);
            valid = true;
        }
        return valid;
    }
}
