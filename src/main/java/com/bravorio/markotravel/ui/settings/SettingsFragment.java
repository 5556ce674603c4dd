/*
 * Drives the settings list. onViewCreated builds five rows at once with empty info, then asks the
 * presenter for the maps count, and setItemsInfo rebuilds the rows when it arrives. Row taps come
 * from the adapter as positions and are switched to the matching option. The photos row checks the
 * image permission first, then calls the presenter's getLocationsFromPhotos. The search runs in
 * FetchCountryIntentService, started by startIntentService, which reports through the result
 * receiver: it moves the progress dialog and finally hands the found countries to the presenter.
 * The presenter attaches in onViewCreated and detaches in onDestroyView, together with the click
 * subscription and the dialog.
 */
package com.bravorio.markotravel.ui.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ResultReceiver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.StopFetchServiceEvent;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogFragment;
import com.bravorio.markotravel.ui.settings.lists.ListsFragment;
import com.bravorio.markotravel.ui.settings.maps.MapsActivity;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * The settings list. Each row opens its option: the list of countries, the maps, the map
 * rendering, the language dialog, or the search for countries in the photos' locations.
 */
public class SettingsFragment extends BaseFragment implements SettingsFragmentMvpView {

    /**
     * Row positions in the order showItems adds the rows; the click switch relies on this match,
     * so reordering the rows means changing both.
     */
    static final int ITEM_LISTS = 0;
    static final int ITEM_MAPS = 1;
    static final int ITEM_RENDERING = 2;
    static final int ITEM_LANGUAGE = 3;
    static final int ITEM_PHOTOS = 4;

    private static final String LANGUAGE_DIALOG_TAG = "LanguageDialog";
    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private static final int PERMISSIONS_REQUEST_READ_IMAGES = 1;

    @Inject
    SettingsFragmentPresenter mPresenter;
    @Inject
    SettingsAdapter mSettingsAdapter;
    @Inject
    RxEventBus mEventBus;

    private RecyclerView mRecyclerView;
    private ProgressDialog mLoadingDialog;
    /**
     * Built with a Handler on the thread that creates the fragment, so onReceiveResult runs there
     * and can touch the dialog and views.
     */
    private final PhotosResultReceiver mResultReceiver = new PhotosResultReceiver(new Handler());

    /**
     * Kept so onDestroyView can stop taps from reaching a fragment whose view is gone.
     */
    private Subscription mClicksSubscription;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onViewCreated uses the presenter and the adapter.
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
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Attaching before any presenter call lets its answers reach this view.
        mPresenter.attachView(this);
        setupAdapter();
        // The rows show at once; their info lines follow when the count arrives.
        showItems(null, null);
        mPresenter.getMapsCount();
    }

    @Override
    public void onDestroyView() {
        // Stop taps, close the dialog, then detach, so no tap or dialog cancel starts work after
        // the presenter loses its view.
        RxUtil.unsubscribe(mClicksSubscription);
        dismissLoadingDialog();
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked because a single permission is requested; an
        // empty array, as from an interrupted request, does nothing.
        if (requestCode == PERMISSIONS_REQUEST_READ_IMAGES
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            importFromPhotos();
        }
    }

    @Override
    public void setItemsInfo(int mapsCount, String listTitle) {
        // Rebuilds every row rather than patching two; for example, a count of 3 is formatted
        // through maps_count into the maps row's info.
        showItems(listTitle, getString(R.string.maps_count, mapsCount));
    }

    @Override
    public void showLoadingDialog() {
        // A second search replaces any open dialog instead of stacking two.
        dismissLoadingDialog();
        mLoadingDialog = new ProgressDialog(getActivity());
        mLoadingDialog.setTitle(R.string.countries_from_photos);
        mLoadingDialog.setMessage(getString(R.string.looking_for_countries));
        mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With a max of 100, a progress value of 50 fills half the bar.
        mLoadingDialog.setMax(100);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // The service stops before its next location and still sends the countries found so far.
        mLoadingDialog.setOnCancelListener(dialog -> mEventBus.post(new StopFetchServiceEvent()));
        mLoadingDialog.show();
    }

    @Override
    public void startIntentService(ArrayList<Location> locations) {
        Intent intent = new Intent(getActivity(), FetchCountryIntentService.class);
        // ResultReceiver is Parcelable, so the service's replies come back to this fragment's
        // onReceiveResult.
        intent.putExtra(FetchCountryIntentService.RECEIVER, mResultReceiver);
        intent.putParcelableArrayListExtra(FetchCountryIntentService.LOCATION_DATA_EXTRA, locations);
        getActivity().startService(intent);
    }

    @Override
    public void showSnackbar(String message) {
        dismissLoadingDialog();
        // Closing the dialog first keeps a message from appearing under a still-open progress
        // dialog.
        Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_LONG).show();
    }

    private void showItems(String listTitle, String mapsInfo) {
        List<SettingsItem> items = new ArrayList<>();
        // Null info shows the title alone; only the lists and maps rows ever receive info.
        items.add(new SettingsItem(R.drawable.ic_settings_lists,
                getString(R.string.list_of_countries), listTitle));
        items.add(new SettingsItem(R.drawable.ic_settings_maps,
                getString(R.string.maps), mapsInfo));
        items.add(new SettingsItem(R.drawable.ic_settings_rendering,
                getString(R.string.map_rendering), null));
        items.add(new SettingsItem(R.drawable.ic_settings_language,
                getString(R.string.language), null));
        items.add(new SettingsItem(R.drawable.ic_settings_photos,
                getString(R.string.countries_from_photos), null));
        mSettingsAdapter.setItems(items);
        // setItems does not notify, so the full refresh is needed here.
        mSettingsAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mSettingsAdapter);
        mClicksSubscription = mSettingsAdapter.getItemClicks().subscribe(position -> {
            // The host activity must implement OptionScreenShowable, or the cast fails on the
            // first tap.
            OptionScreenShowable shower = (OptionScreenShowable) getActivity();
            switch (position) {
                case ITEM_LISTS:
                    shower.showScreen(ListsFragment.newInstance());
                    break;
                case ITEM_MAPS:
                    // Maps open as a separate activity, not in the host's fragment container.
                    startActivity(new Intent(getActivity(), MapsActivity.class));
                    break;
                case ITEM_RENDERING:
                    shower.showScreen(RenderingFragment.newInstance());
                    break;
                case ITEM_LANGUAGE:
                    LanguageDialogFragment.newInstance()
                            .show(getFragmentManager(), LANGUAGE_DIALOG_TAG);
                    break;
                case ITEM_PHOTOS:
                    checkPhotosPermission();
                    break;
                default:
                    // Positions come only from the five rows, so this line is reached only if the
                    // rows and the constants drift apart.
                    throw new UnsupportedOperationException("Unknown position: " + position);
            }
        });
    }

    /**
     * The photos' paths and locations need the read permission, asked for first when missing.
     */
    private void checkPhotosPermission() {
        // From API 33, reading images needs READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            importFromPhotos();
        } else {
            // The fragment's own requestPermissions routes the answer to
            // onRequestPermissionsResult above.
            requestPermissions(new String[]{permission}, PERMISSIONS_REQUEST_READ_IMAGES);
        }
    }

    private void importFromPhotos() {
        // A message still pending from an earlier search is dropped for the new one.
        mPresenter.unsubscribeFromAdded();
        mPresenter.getLocationsFromPhotos();
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Progress and the final list both arrive with SUCCESS_RESULT and differ by key; a
     * FAILURE_RESULT reports one location the geocoder could not resolve, and the search goes on.
     */
    private class PhotosResultReceiver extends ResultReceiver {

        PhotosResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == FetchCountryIntentService.SUCCESS_RESULT) {
                if (resultData.containsKey(FetchCountryIntentService.RESULT_PROGRESS_KEY)) {
                    // A progress reply can arrive after cancel or onDestroyView has already
                    // cleared the dialog.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.setProgress(
                                resultData.getInt(FetchCountryIntentService.RESULT_PROGRESS_KEY));
                    }
                } else {
                    ArrayList<String> countries = resultData.getStringArrayList(
                            FetchCountryIntentService.RESULT_DATA_KEY);
                    // The dialog closes on the final reply whatever that reply holds, even when no
                    // view is attached.
                    dismissLoadingDialog();
                    // A result arriving after the view is gone has nowhere to report to.
                    if (mPresenter.isViewAttached() && countries != null) {
                        if (countries.isEmpty()) {
                            // addLandsToVisited needs at least one title.
                            showSnackbar(getString(R.string.no_added));
                        } else {
                            mPresenter.addToVisit(countries);
                        }
                    }
                }
            } else {
                // Failures are only logged; the dialog stays open because more replies follow.
                Timber.w(resultData.getString(FetchCountryIntentService.RESULT_DATA_KEY));
            }
        }
    }
}
