/*
 * Shows the details of one land, whose code arrives as an intent extra, in a RecyclerView driven
 * by DetailLandAdapter. onCreate injects dependencies, binds views, attaches itself to the
 * presenter and asks it for the land; showInfo then fills the adapter and the toolbar title.
 * Clicks from the adapter go to the presenter (region map, categories) or open a wiki search
 * (title). Presenter callbacks open a region screen or a category popup whose choice updates the
 * land's category. The presenter is detached in onDestroy.
 */
package com.bravorio.markotravel.ui.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.ui.base.BaseActivity;
import com.bravorio.markotravel.ui.categories.list.CategoriesActivity;
import com.bravorio.markotravel.ui.detail.adapter.DetailLandAdapter;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.settings.maps.MapsActivity;
import com.bravorio.markotravel.util.IntentUtil;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DetailLandActivity extends BaseActivity
  implements DetailLandMvpView {

    /**
     * Intent extra key for the land code, written by newIntent and read in onCreate.
     */
    private static final String EXTRA_LAND_CODE = "ru.ionlabs.markotravel.land_code";
    @BindView(R.id.land_detail_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @Inject DetailLandAdapter mAdapter;
    @Inject DetailLandActivityPresenter mPresenter;
    private LandForDetail mLand;
    /**
     * Menu id of the popup's edit entry; it is kept across popups and only ever raised, so it
     * stays above every category id seen so far.
     */
    private int mEditItemId;
    private PreferenceHelper mPrefHelper;

    public static Intent newIntent(Context packageContext, String landCode) {
        Intent i = new Intent(packageContext, DetailLandActivity.class);
        i.putExtra(EXTRA_LAND_CODE, landCode);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_detail);
        // Injection must come before attachView, since mPresenter and mAdapter are injected
        // fields; ButterKnife.bind needs the layout set just above.
        getAppComponent().inject(this);
        ButterKnife.bind(this);

        mPresenter.attachView(this);

        mPrefHelper = new PreferenceHelper(getApplicationContext());

        setSupportActionBar(mToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar)
            actionBar.setDisplayHomeAsUpEnabled(true);

        String code = getIntent().getStringExtra(EXTRA_LAND_CODE);
        Timber.d("Land: %s", code);
        mPresenter.getLand(code);

        mAdapter.getRegionsMapClicks()
          .subscribeOn(AndroidSchedulers.mainThread())
          .subscribe(mPresenter::getRegion);

        mAdapter.getCategoryClicks().subscribe(mPresenter::getCategories);

        mAdapter.getTitleClicks()
          .subscribe((title) -> {
              // A title click leaves the app for a wiki search on that title.
              Intent intent = IntentUtil.createWikiSearch(title);
              startActivity(intent);
          });
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter attached in onCreate, pairing the two calls.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void showInfo(LandForDetail land) {
        // Attaches a new layout manager and the adapter on each call, before handing the land to
        // the adapter.
        setupAdapter();
        mAdapter.setLand(land);
        mLand = land;
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar)
            actionBar.setTitle(mLand.localizedTitle());
    }

    @Override
    public void showCategoriesPopup(View view, List<Category> categories) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        int order = 0;
        for (Category category : categories) {
            SpannableString s = new SpannableString(category.title());
            s.setSpan(new ForegroundColorSpan(category.color()),
              0, s.length(), 0);

            // Each category's id, cast to int, becomes its menu item id, and its order sets its
            // position; the title is tinted in the category's color.
            popupMenu.getMenu().add(0, (int) category.id(), category.order(), s);
            mEditItemId = Math.max(mEditItemId, (int) category.id());
            order = Math.max(order, category.order());
        }
        // The "edit" entry goes after all categories, with an id above every category id
        popupMenu.getMenu().add(0, ++mEditItemId, ++order, getString(R.string.edit));

        popupMenu.setOnMenuItemClickListener(item -> {
            int i = item.getItemId();
            if (i == mEditItemId) {
                Intent intent = new Intent(this, CategoriesActivity.class);
                startActivity(intent);
            } else {
                // Any other id is a category id, so the land is moved to that category through the
                // presenter.
                mPresenter.updateLandCategory(mLand, i);
            }
            return true;
        });

        popupMenu.show();
        mPresenter.unsubscribeGetCategories();
    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showRegionDetail(String areaTitle) {
        Intent i = MainActivity.newIntent(this, areaTitle);
        startActivity(i);
    }

    /**
     * Shows a cancelable message dialog whose buy button opens MapsActivity and then dismisses the
     * dialog.
     */
    void alert(final String msg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(msg);
        bld.setCancelable(true);
        bld.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(DetailLandActivity.this, MapsActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        bld.create().show();
    }

}
