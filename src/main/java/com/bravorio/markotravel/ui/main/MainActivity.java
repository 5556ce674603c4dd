/*
 * Runs the main screen: a toolbar with a two-entry mode spinner, a map fragment and an info
 * fragment, a progress overlay and a bottom-sheet share dialog. onCreate injects dependencies,
 * binds views, attaches the presenter and calls syncData. After that the presenter drives the
 * screen back through setupToolbar, showInfoFragment, showMapFragment and showActiveMode. The
 * current mode is kept in mMode, saved through the presenter and pushed to both fragments. Sharing
 * saves the map as a JPEG and sends it with the info fragment's text to the app picked in the
 * dialog, and a language change event on the bus recreates the activity.
 */
package com.bravorio.markotravel.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.LanguageChangeEvent;
import com.bravorio.markotravel.ui.base.BaseActivity;
import com.bravorio.markotravel.ui.main.info.InfoFragment;
import com.bravorio.markotravel.ui.main.map.MapFragment;
import com.bravorio.markotravel.ui.main.share.ShareAdapter;
import com.bravorio.markotravel.ui.main.share.ShareItem;
import com.bravorio.markotravel.ui.settings.SettingsActivity;
import com.bravorio.markotravel.util.BitmapUtil;
import com.bravorio.markotravel.util.IntentUtil;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;

public class MainActivity extends BaseActivity implements MainActivityMvpView {

    /**
     * Intent extra key for the area title. newIntent writes it and onCreate reads it; when the
     * extra is missing, mAreaTitle stays null until setupToolbar fills it.
     */
    private static final String EXTRA_AREA_TITLE = "ru.ionlabs.markotravel.area_title";
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * These are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.mode_spinner) AppCompatSpinner mSpinner;
    @BindView(R.id.loading_frame_layout) FrameLayout mProgressFrameLayout;

    /**
     * Filled by getAppComponent().inject(this), which has to run before attachView and before the
     * bus is subscribed.
     */
    @Inject MainActivityPresenter mPresenter;
    @Inject RxEventBus mEventBus;
    /**
     * Kept so that onDestroy can unsubscribe from the event bus.
     */
    private Subscription mEventBusSubscription;

    /**
     * Makes the Play services check run at most once per activity instance; a recreated activity
     * starts at false and checks again.
     */
    private boolean mCheckedPlayServices;
    /**
     * One adapter is used for the activity's whole life. Its click stream is subscribed once in
     * onCreate, and each new share dialog reuses it with a fresh item list.
     */
    private ShareAdapter mShareAdapter;

    /**
     * Spinner position of the current mode: 0 for region and 1 for category, in the order
     * setupSpinner builds them.
     */
    private int mMode;
    /**
     * Area being shown. A title containing "World" switches on the world-map behaviour in
     * showMapFragment and setupToolbar.
     */
    private String mAreaTitle;

    /**
     * A null areaTitle here makes setupToolbar fall back to the presenter's world title.
     */
    public static Intent newIntent(Context packageContext, String areaTitle) {
        Intent intent = new Intent(packageContext, MainActivity.class);
        intent.putExtra(EXTRA_AREA_TITLE, areaTitle);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getAppComponent().inject(this);
        ButterKnife.bind(this);
        mPresenter.attachView(this);

        mCheckedPlayServices = false;

        // Read before syncData, because syncData may call setupToolbar and showMapFragment
        // straight away, and both of them use mAreaTitle.
        mAreaTitle = getIntent().getStringExtra(EXTRA_AREA_TITLE);

        // The spinner needs its adapter before syncData, since showActiveMode may call
        // mSpinner.setSelection during that call.
        setupSpinner();
        // When the data is already parsed, this calls back into all of the view methods before it
        // returns.
        mPresenter.syncData();

        mShareAdapter = new ShareAdapter();
        // For each click, this takes the map fragment's bitmap, saves it as a JPEG, reads the info
        // fragment's message and starts a share intent aimed at the chosen item's package. Both
        // fragments are cast from their containers, so they have to be present by now.
        mShareAdapter.getItemClicks().subscribe(shareItem -> {
            FragmentManager fm = getSupportFragmentManager();
            MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.map_fragment_container);
            InfoFragment infoFragment = (InfoFragment) fm.findFragmentById(R.id.info_fragment_container);
            Bitmap bitmap = mapFragment.getViewBitmap();
            File imageFile = BitmapUtil.saveBitmapToJpeg(this, bitmap);
            String message = infoFragment.getInfoMessage();
            Intent intent = IntentUtil.createShareIntent(shareItem.getPackageName(), imageFile, message);
            startActivity(intent);
        });

        // Any LanguageChangeEvent rebuilds the activity, and with it all of its views and strings.
        mEventBusSubscription = mEventBus.filteredObservable(LanguageChangeEvent.class)
                .subscribe(e -> recreate());
    }

    @Override protected void onResume() {
        super.onResume();
        // This skips the check on later resumes, for example when returning from the error dialog.
        if (!mCheckedPlayServices) {
            checkPlayServices();
        }
    }

    @Override protected void onDestroy() {
        // Unsubscribing and detaching come before super, so no bus event or presenter callback
        // reaches the activity once it is destroyed.
        RxUtil.unsubscribe(mEventBusSubscription);
        mPresenter.detachView();
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home acts like back, share builds and shows a new dialog each time, settings opens
        // SettingsActivity, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.action_share:
                setupShareDialog().show();
                result = true;
                break;
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private boolean checkPlayServices() {
        // The flag is set first, so even a failed check is not repeated on later resumes.
        mCheckedPlayServices = true;
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(this);
        // Returns true only on SUCCESS. A user-resolvable error shows Google's error dialog; any
        // other error returns false with nothing shown.
        if (result != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(result)) {
                googleApi.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    private void setupSpinner() {
        // Region is position 0 and category is position 1. These positions are the mode values
        // passed to the presenter and the fragments.
        String[] modes = {getString(R.string.region),
                getString(R.string.category)};
        ArrayAdapter<String> adapter
                = new ArrayAdapter<>(this, R.layout.spinner_item, modes);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinner.setAdapter(adapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Counts onItemSelected calls. The call seen while count is 0 changes nothing and only
            // moves count to 1, so a mode change happens only from the second call on.
            private int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // dirty hack to prevent first selection callback
                if (count > 0) {
                    // Saves the mode through the presenter, then applies it to both fragments,
                    // which must already sit in their containers.
                    mMode = position;
                    mPresenter.setActiveMode(position);
                    FragmentManager fm = getSupportFragmentManager();
                    MapFragment map = (MapFragment) fm.findFragmentById(R.id.map_fragment_container);
                    InfoFragment info = (InfoFragment) fm.findFragmentById(R.id.info_fragment_container);
                    map.setMode(mMode);
                    info.setMode(mMode);
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Used only to ask PackageManager which activities accept a JPEG send; it carries no data.
     */
    private Intent createSendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        return intent;
    }

    private List<ShareItem> createSharedItems() {
        List<ShareItem> shareItems = new ArrayList<>();
        Intent intent = createSendIntent();
        // With flags 0 nothing extra is filtered. Each matching activity becomes one ShareItem in
        // the order returned, and an empty result leaves the dialog list empty.
        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String appTitle = resolveInfo.loadLabel(getPackageManager()).toString();
            Drawable appIcon = resolveInfo.loadIcon(getPackageManager());
            String packageName = resolveInfo.activityInfo.packageName;
            ShareItem shareItem = new ShareItem(appTitle, appIcon, packageName);
            shareItems.add(shareItem);
        }
        return shareItems;
    }

    /**
     * Inflates a new sheet on every call, attaches the shared adapter and reloads its items, so
     * apps installed since the last time show up. The caller must show the dialog.
     */
    private BottomSheetDialog setupShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share_bottom_sheet, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mShareAdapter);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        mShareAdapter.setShareItems(createSharedItems());
        mShareAdapter.notifyDataSetChanged();
        return dialog;
    }

    @Override public void showProgress() {
        mProgressFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        mProgressFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Adds a map fragment only when the container is empty; later calls keep the existing one. For
     * a "World" area the raw resource is named after mapTitle, otherwise after the area title,
     * lowercased with Locale.ROOT. For example, area "World" with mapTitle "world_us" looks up
     * raw/world_us. getIdentifier returns 0 when nothing matches. The fragment still receives
     * mAreaTitle, not the resolved name.
     */
    @Override public void showMapFragment(int mode, String mapTitle) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.map_fragment_container);

        String title = mAreaTitle;
        if (mAreaTitle.contains("World")) {
            title = mapTitle;
        }
        int areaResourceId = getResources().getIdentifier(
                title.toLowerCase(Locale.ROOT), "raw", getPackageName());
        if (fragment == null) {
            fragment = MapFragment.newInstance(areaResourceId, mAreaTitle, mode);
            fm.beginTransaction()
                    .add(R.id.map_fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Always builds a new InfoFragment, adding it to an empty container or replacing the existing
     * one, so every call resets it to the given mode.
     */
    @Override public void showInfoFragment(int mode) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.info_fragment_container);
        InfoFragment infoFragment = InfoFragment.newInstance(mAreaTitle, 0, mode);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            ft.add(R.id.info_fragment_container, infoFragment).commit();
        } else {
            ft.replace(R.id.info_fragment_container, infoFragment).commit();
        }
    }

    /**
     * Spinner positions equal mode values, so the stored mode selects its entry directly.
     */
    @Override public void showActiveMode(int activeMode) {
        mMode = activeMode;
        mSpinner.setSelection(mMode);
    }

    /**
     * Falls back to the presenter's world title when no area extra was given. The Up arrow appears
     * only for titles without "World"; "World324" contains it too, so it counts as a world area.
     */
    @Override public void setupToolbar(String worldTitle) {
        if (mAreaTitle == null) {
            mAreaTitle = worldTitle;
        }
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            if (!mAreaTitle.contains("World")) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
