/*
 * Shows the lands of one area as a checkable list with sticky headers, and tracks check changes as
 * pending additions and removals. The area title arrives as an intent extra and is passed to the
 * presenter to load the area and its lands, and on each search keystroke to filter them. The
 * presenter sends results back through showLands and setupToolbar. The confirm menu action shows
 * only while changes are pending and hands both lists to the presenter. Tapping a country in the
 * adapter opens its detail screen.
 */
package com.bravorio.markotravel.ui.lands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.bravorio.markotravel.ui.base.BaseActivity;
import com.bravorio.markotravel.ui.detail.DetailLandActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SelectLandsActivity extends BaseActivity implements SelectLandsMvpView {
    /**
     * Key under which newIntent stores the area title that onCreate reads back.
     */
    private static final String EXTRA_AREA_TITLE = "ru.ionlabs.markotravel.area_title";
    private String mAreaTitle;
    private MenuItem mConfirmMenuItem;

    /**
     * Pending changes. performCheckboxClick keeps them in step with the adapter, and the confirm
     * action sends them to updateCategories.
     */
    private List<LandForChange> mLandsToAdd = new ArrayList<>();
    private List<LandForChange> mLandsToRemove = new ArrayList<>();

    @Inject SelectLandsAdapter mAdapter;
    @Inject SelectLandsActivityPresenter mPresenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.select_lands_recycler_view) RecyclerView mRecyclerView;

    public static Intent newIntent(Context packageContext, String areaTitle){
        Intent intent = new Intent(packageContext, SelectLandsActivity.class);
        intent.putExtra(EXTRA_AREA_TITLE, areaTitle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lands);
        // Injection must come before binding and attachView, because the adapter and presenter
        // fields stay null until it runs.
        getAppComponent().inject(this);
        ButterKnife.bind(this);
        // The view is attached before loadArea and loadLands so the presenter has a view to call
        // back into.
        mPresenter.attachView(this);

        mAreaTitle = getIntent().getStringExtra(EXTRA_AREA_TITLE);
        Timber.d("SelectLandsActivity Title = %s", mAreaTitle);

        setupAdapter();

        mPresenter.loadArea(mAreaTitle);
        mPresenter.loadLands(mAreaTitle);

        // Handled on the main thread because the handler changes the pending lists, the adapter
        // and the menu item.
        mAdapter.getCheckedChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(land -> performCheckboxClick(land));

        mAdapter.getCountryClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    Intent intent = DetailLandActivity.newIntent(this, code);
                    startActivity(intent);
                });

    }

    @Override protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_lands, menu);
        mConfirmMenuItem = menu.findItem(R.id.action_ok);
        // Hidden until performCheckboxClick finds at least one pending change.
        mConfirmMenuItem.setVisible(false);

        //Настраиваем строку поиска (SearchView)
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // The SearchView's inner text field, fetched only to recolor its hint.
        EditText searchEdit = (EditText)searchView.findViewById(R.id.search_src_text);
        int color = ContextCompat.getColor(this, R.color.secondary_text_light);
        searchEdit.setHintTextColor(color);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each change.
                return false;
            }

            @Override public boolean onQueryTextChange(String s) {
                // Re-filters on every keystroke, scoped to the current area.
                mPresenter.matchLands(mAreaTitle, s);
                return true;
            }
        });
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_ok:
                mPresenter.updateCategories(mLandsToAdd, mLandsToRemove);
                return true;
            case android.R.id.home:
                gotoBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void setupAdapter() {
        // The decoration takes its sticky headers from the same adapter the list uses.
        StickyHeaderDecoration decor = new StickyHeaderDecoration(mAdapter);
        LinearLayoutManager manager  = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(decor);
    }

    /**
     * A check first cancels a pending removal of the same land, otherwise it becomes a pending
     * addition. An uncheck works the other way. Example: checking an unchanged land A puts it in
     * mLandsToAdd. Unchecking A again finds it there and removes it, so no change remains for A.
     * Each list change is mirrored in the adapter.
     */
    final void performCheckboxClick(LandForChange land) {
        if (land.isChecked()) {
            if (!mLandsToRemove.contains(land)) {
                mLandsToAdd.add(land);
                mAdapter.putLandToAdd(land);
            } else {
                mLandsToRemove.remove(land);
                mAdapter.removeLandFromRemove(land);
            }
        } else {
            if (!mLandsToAdd.contains(land)) {
                mLandsToRemove.add(land);
                mAdapter.putLandToRemove(land);
            } else {
                mLandsToAdd.remove(land);
                mAdapter.removeLandFromAdd(land);
            }
        }
        // With both lists empty after a cancel, the confirm item hides again.
        boolean isVisible = (mLandsToAdd.size() > 0) || (mLandsToRemove.size() > 0);
        mConfirmMenuItem.setVisible(isVisible);
    }

    /*
    MVP View
     */

    @Override public void showLands(SparseArray<Object> array) {
        // Keys 0, 1 and 2 hold the land list, the visited category and the not-visited category.
        // The adapter is updated only when key 0 holds a List.
        Object object = array.get(0);
        Category categoryVisited    = (Category)array.get(1);
        Category categoryNotVisited  = (Category)array.get(2);
        if (object instanceof List) {
            List<LandForSelect> landsForSelectList = (List<LandForSelect>)object;
            mAdapter.setVisitedCategory(categoryVisited);
            mAdapter.setNotVisitedCategory(categoryNotVisited);
            mAdapter.setLands(landsForSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void gotoBack() {
        // Used by the up button and available to the presenter, for example after saving.
        onBackPressed();
    }


    @Override public void setupToolbar(String areaTitle) {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's clicks arrive as android.R.id.home in onOptionsItemSelected, which
            // calls gotoBack.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(areaTitle);
        }
    }
}
