/*
 * Shows the selectable country lists in a vertical RecyclerView and passes taps on to the
 * presenter and the event bus. Dependencies are injected in onCreate. Once the view exists, it
 * binds the views, attaches the presenter, wires the adapter, and only then asks for items. That
 * order means the presenter's showListItems and updateList callbacks always find a ready adapter.
 * A tap records the new choice through the presenter and posts a RenderOptionChange on the shared
 * RxEventBus.
 */
package com.bravorio.markotravel.ui.settings.lists;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.util.RxEventBus;

import java.util.List;

import javax.inject.Inject;

public class ListsFragment extends BaseFragment implements ListsFragmentMvpView {

    @Inject
    ListsFragmentPresenter mPresenter;
    @Inject
    ListsAdapter mAdapter;
    @Inject
    RxEventBus mEventBus;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static ListsFragment newInstance() {
        return new ListsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because that method uses mPresenter,
        // mAdapter and mEventBus.
        getAppComponent().inject(this);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view_8dp_padding,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupAdapter, which reads mRecyclerView.
        ButterKnife.bind(this, view);
        mPresenter.attachView(this);
        setupAdapter();
        // Loading comes last, so that items passed to showListItems reach an attached view whose
        // adapter is already set on the RecyclerView.
        mPresenter.loadListItems();
    }

    @Override
    public void onDestroyView() {
        // Detaching undoes the attachView call in onViewCreated, so the presenter holds a view
        // only while one exists.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showListItems(List<ListItem> items) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateList(int previousActive, int currentActive) {
        // Only the two affected rows are refreshed, not the whole list. The type numbers are used
        // directly as adapter positions, so the list must hold one row per type in ascending order
        // starting at 0. If both values are equal, that row is notified twice.
        mAdapter.setNotActive(previousActive);
        mAdapter.setActive(currentActive);
        mAdapter.notifyItemChanged(previousActive);
        mAdapter.notifyItemChanged(currentActive);
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Each click emits the row's type. The presenter saves and re-marks it first, and the
        // change is posted on the bus after that.
        mAdapter.getClicks().subscribe(type -> {
            mPresenter.setActive(type);
            /* сообщаем об изменении выбранного списка */
            RenderOptionChange option = new RenderOptionChange(4,
                    type);
            mEventBus.post(option);
        });
    }

}
