/*
 * The region maps screen wires itself up in onViewCreated: a vertical RecyclerView gets the
 * injected MapsAdapter, the adapter's taps are subscribed to, and the fragment attaches to the
 * presenter and asks it to load. The presenter answers through showMaps, which swaps the adapter's
 * list and redraws every row. onDestroyView undoes the tap subscription and the presenter
 * attachment.
 */
package com.bravorio.markotravel.ui.settings.maps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Map;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The region maps; a tap opens the main screen on that map.
 */
public class MapsFragment extends BaseFragment implements MapsFragmentMvpView {

    @Inject
    MapsFragmentPresenter mPresenter;
    @Inject
    MapsAdapter mAdapter;

    private Subscription mClicksSubscription;

    public static MapsFragment newInstance() {
        return new MapsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here, before onViewCreated reads mPresenter and mAdapter.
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
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // The tapped map's title, not its localized title, becomes the argument of the main
        // screen's intent.
        mClicksSubscription = mAdapter.getClicks().subscribe(title ->
                startActivity(MainActivity.newIntent(getActivity(), title)));

        // attachView must come before loadMaps, because loadMaps calls checkViewAttached.
        mPresenter.attachView(this);
        mPresenter.loadMaps();
    }

    @Override
    public void onDestroyView() {
        // The tap subscription ends before the presenter detaches, so neither taps nor a late
        // result reach a view that is being destroyed.
        RxUtil.unsubscribe(mClicksSubscription);
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showMaps(List<Map> maps) {
        mAdapter.setMaps(maps);
        mAdapter.notifyDataSetChanged();
    }
}
