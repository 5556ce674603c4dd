/*
 * Shows every category in a list and lets the user recolor one through a dialog. The fragment
 * receives its presenter and adapter by injection and attaches itself to the presenter as the
 * view. Taps on the adapter go to the presenter, which fetches the category and calls back
 * showDialog. Confirming the dialog sends the chosen color to the presenter. Detaching in
 * onDestroyView lets the presenter drop its subscriptions.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

import java.util.List;

import javax.inject.Inject;

public class CategoriesColorFragment extends BaseFragment
        implements CategoriesColorMvpView{

    @Inject
    CategoriesColorPresenter mPresenter;

    @Inject
    CategoriesColorAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static CategoriesColorFragment newInstance() {
        return new CategoriesColorFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here so mPresenter and mAdapter are set before onViewCreated uses them.
        getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view_8dp_padding, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Attach first because every presenter load method starts with checkViewAttached. The
        // adapter is installed before loadColors so it is already on the RecyclerView when
        // showColors delivers data.
        mPresenter.attachView(this);
        setupAdapter();
        mPresenter.loadColors();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super ends the presenter's subscriptions, so their callbacks can no
        // longer reach the view.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showColors(List<Category> categories) {
        mAdapter.setCategories(categories);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog(Category category) {
        // Ends the category fetch that triggered this dialog, so a further emission from it cannot
        // open another dialog.
        mPresenter.unsubscribeGet();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_color, null);
        final ColorPickerView colorPicker = (ColorPickerView) view.findViewById(R.id.color_picker);
        // The picker opens on the category's stored color.
        colorPicker.setColor(category.color());
        builder.setTitle(category.title())
                .setCancelable(true)
                .setView(view)
                .setPositiveButton(R.string.action_ok, (dialogInterface, i) -> {
                    // The color is read from the picker only when OK is pressed.
                    mPresenter.updateCategory(category.id(), colorPicker.getColor());
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> mPresenter.unsubscribeUpdate())
                .create()
                .show();
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Each clicked category id starts a presenter fetch, whose result comes back through
        // showDialog.
        mAdapter.getClicks().subscribe(id -> mPresenter.loadCategory(id));
    }
}
