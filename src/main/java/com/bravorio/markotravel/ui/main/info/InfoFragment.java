/*
 * Shows land information for one area in a RecyclerView with double headers, driven by
 * InfoFragmentPresenter. onCreate reads the title, header type and mode from the arguments and
 * builds a location-services client, and onViewCreated binds the views, attaches the presenter,
 * sets up the adapter, starts the load and subscribes to adapter clicks and event-bus changes. The
 * presenter answers through showInfo and showSnackbar. For titles containing "World", connecting
 * the client leads to a coarse-location lookup: the last known location goes to
 * FetchCountryIntentService, and the country it returns through CountryResultReceiver is handed to
 * presenter.checkLandPresent. The floating button opens land selection, gated by premium status
 * outside World areas.
 */
package com.bravorio.markotravel.ui.main.info;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.os.ResultReceiver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.DoubleHeaderDecoration;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.ui.detail.DetailLandActivity;
import com.bravorio.markotravel.ui.lands.SelectLandsActivity;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.settings.maps.MapsActivity;
import com.bravorio.markotravel.util.IntentUtil;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class InfoFragment extends BaseFragment implements InfoFragmentMvpView,
        RecyclerView.OnItemTouchListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_AREA_TITLE = "area_title";
    private static final String ARG_HEADER_TYPE = "header_type";
    private static final String ARG_ACTIVE_MODE = "active_mode";
    /**
     * Request code that onRequestPermissionsResult matches to resume geocoding.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;

    /**
     * Filled by getAppComponent().inject(this) in onCreate; every later lifecycle step assumes
     * these are set.
     */
    @Inject
    InfoFragmentPresenter mPresenter;
    @Inject
    RxEventBus mEventBus;
    @Inject
    InfoAdapter mAdapter;

    /**
     * Bound by ButterKnife in onViewCreated, so these views are null before then.
     */
    @BindView(R.id.lands_info_recyclerview)
    RecyclerView mInfoRecyclerView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.add_land_fab)
    FloatingActionButton mFab;

    /**
     * Can be rewritten by the event-bus handler, so later loads and the floating-button check use
     * the new title.
     */
    private String mAreaTitle;

    /**
     * Handler() takes the looper of the thread constructing the fragment, so onReceiveResult runs
     * on that thread.
     */
    private CountryResultReceiver mResultReceiver = new CountryResultReceiver(new Handler());
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    private int mHeaderType;
    /**
     * Created in setupAdapter; onInterceptTouchEvent and showInfo dereference it, so setupAdapter
     * must run before either can be reached.
     */
    private DoubleHeaderDecoration mDecoration;
    private int mMode;
    /**
     * Set once the snackbar is dismissed; after that onConnected no longer starts geocoding for
     * this instance.
     */
    private boolean mSnackbarShown = false;

    private PreferenceHelper mPrefHelper;
    private Subscription mEventBusSubscription;

    /**
     * The bundle set here is what onCreate reads, so the values survive fragment recreation by the
     * framework.
     */
    public static InfoFragment newInstance(String title, int headerType, int mode) {
        Bundle args = new Bundle();
        args.putString(ARG_AREA_TITLE, title);
        args.putInt(ARG_HEADER_TYPE, headerType);
        args.putInt(ARG_ACTIVE_MODE, mode);

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of mPresenter, mAdapter or mEventBus below.
        getAppComponent().inject(this);
        Bundle args = getArguments();
        mPrefHelper = new PreferenceHelper(getActivity().getApplicationContext());

        mAreaTitle = args.getString(ARG_AREA_TITLE);
        mHeaderType = args.getInt(ARG_HEADER_TYPE);
        mMode = args.getInt(ARG_ACTIVE_MODE);

        // Built once per fragment instance; onStart and onStop only connect and disconnect this
        // same client.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * Cancelable dialog with only a positive button, which opens MapsActivity; back or an outside
     * tap simply dismisses it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setCancelable(true);
        // Add the buttons
        bld.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent map = new Intent(getActivity(), MapsActivity.class);
                startActivity(map);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = bld.create();
        dialog.show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Attached before loadLandsInfo so the presenter can call showInfo as soon as data
        // arrives.
        mPresenter.attachView(this);
        //Hide while loading
        mFab.hide();

        // Runs before the load so mDecoration exists when showInfo clears its cache.
        setupAdapter();
        mPresenter.loadLandsInfo(mAreaTitle, mMode);
        Timber.d("InfoFragment Title = %s", mAreaTitle);

        //noinspection ResultOfMethodCallIgnored
        mAdapter.getItemClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    // Item clicks are moved to the main thread before this runs, since it starts
                    // an activity.
                    @Override
                    public void call(String code) {
                        // Item clicks carry the land code.
                        Intent intent = DetailLandActivity.newIntent(getActivity(), code);
                        startActivity(intent);
                    }
                });

        //noinspection ResultOfMethodCallIgnored
        mAdapter.getPictureClicks()
                .subscribe(new Action1<InfoAdapter.PictureClick>() {
                    @Override
                    public void call(InfoAdapter.PictureClick pictureClick) {
                        // Lands with a map reopen MainActivity for that land's title; others open
                        // a wiki search by the localized title. These clicks are not moved to the
                        // main thread here.
                        if (pictureClick.isHasMap()) {
                            Intent intent = MainActivity.newIntent(getActivity(), pictureClick.getLandTitle());
                            startActivity(intent);
                        } else {
                            Intent intent = IntentUtil.createWikiSearch(pictureClick.getLandLocalizedTitle());
                            startActivity(intent);
                        }

                    }
                });

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any title containing "World", including "World324" set by the event handler,
                // skips the premium check. Other areas show the buy dialog unless the user is
                // premium. For example, "World324" opens SelectLandsActivity directly.
                if ((!mAreaTitle.contains("World"))) {
                    if (!mPrefHelper.isPremium()) {
                        alert(getResources().getString(R.string.buy_message));
                    } else {
                        Intent intent = SelectLandsActivity.newIntent(getActivity(), mAreaTitle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = SelectLandsActivity.newIntent(getActivity(), mAreaTitle);
                    startActivity(intent);
                }

            }
        });
        // The subscription is kept so onDestroyView can release it.
        mEventBusSubscription = mEventBus.filteredObservable(RenderOptionChange.class)
                .subscribe(new Action1<RenderOptionChange>() {
                    @Override
                    public void call(RenderOptionChange option) {
                        // Only type 4 events react. For a World title, value 5 switches it to
                        // "World324" and any other value sets it back to "World"; other titles
                        // stay as they are. The data is then reloaded with the possibly new title.
                        if (option.getType() == 4) {
                            if (mAreaTitle.contains("World")) {
                                if (option.getValue() == 5) {
                                    mAreaTitle = "World324";
                                } else {
                                    mAreaTitle = "World";
                                }
                            }
                            mPresenter.updateLandsInfo(mAreaTitle, mMode);

                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A successful connect calls onConnected, which may start geocoding; onStop disconnects,
        // so this repeats on every start.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribed and detached before super so neither event-bus handlers nor presenter
        // callbacks reach views being torn down.
        RxUtil.unsubscribe(mEventBusSubscription);
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        mPresenter.unsubscribeCheck();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because a single permission is requested; a denial does
        // nothing and nothing retries.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startGeoCoding();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs on each connect, and so on each onStart, but only for World titles and until the
        // snackbar has been dismissed once.
        if (!mSnackbarShown && mAreaTitle.contains("World")) {
            startGeoCoding();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Ignore
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Ignore
    }

    /**
     * Sends the single last location as a one-element list and passes mResultReceiver so the
     * service can report the country back.
     */
    private void startIntentService() {
        Intent intent = new Intent(getActivity(), FetchCountryIntentService.class);
        intent.putExtra(FetchCountryIntentService.RECEIVER, mResultReceiver);
        ArrayList<Location> locations = new ArrayList<>(Arrays.asList(mLastLocation));
        intent.putParcelableArrayListExtra(FetchCountryIntentService.LOCATION_DATA_EXTRA, locations);
        getActivity().startService(intent);
    }

    /**
     * On API 23 and later the runtime permission is checked first. If it is missing, it is
     * requested and the method returns; a grant re-enters here through onRequestPermissionsResult.
     * A null last location, or a device without a Geocoder, ends the lookup silently.
     */
    private void startGeoCoding() {
        if (Build.VERSION.SDK_INT >= 23) {
            int locPerm = getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locPerm != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
                requestPermissions(permissions, PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            } else {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation != null && Geocoder.isPresent()) {
                    startIntentService();
                }
            }
        } else {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null && Geocoder.isPresent()) {
                startIntentService();
            }
        }
    }

    /**
     * A tap released over a header toggles the row type between 0 and 1: (0+1)%2 = 1 and (1+1)%2 =
     * 0. The presenter stores it, the adapter redraws, and the header cache is cleared so headers
     * are rebuilt. Returning false leaves normal scrolling and item clicks to the RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float x = e.getX();
            float y = e.getY();

            View view = mDecoration.findHeaderViewUnder(x, y);
            if (view != null) {
                int type = mAdapter.getType();

                type = (type + 1) % 2;
                mPresenter.setInfoRowType(type);
                mAdapter.setType(type);
                mAdapter.notifyDataSetChanged();
                mDecoration.clearDoubleHeaderCache();
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Ignore
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Ignore
    }

    @Override
    public void showInfo(List<LandAllInfo> lands, int rowType) {
        // Shows the floating button that onViewCreated hid until data arrived. The header cache is
        // cleared because headers depend on the lands and row type.
        mFab.show();
        mAdapter.setLands(lands);
        mAdapter.setType(rowType);
        mAdapter.notifyDataSetChanged();
        mDecoration.clearDoubleHeaderCache();
    }

    @Override
    public void showSnackbar(String title) {
        // Indefinite, so it stays until the user acts. OK asks the presenter to update the land's
        // category, and any dismissal, including after OK, marks the snackbar as shown.
        String message = String.format(getString(R.string.add_country_to_visited), title);
        Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.action_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.updateCurrentLandCategory();
                    }
                }).setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                mSnackbarShown = true;
            }
        }).show();
    }

    /**
     * Updates both the fragment and adapter copies of the mode, then reloads. The presenter must
     * already be attached, so call it only after onViewCreated.
     */
    public void setMode(int mode) {
        mMode = mode;
        mAdapter.setMode(mode);
        mPresenter.loadLandsInfo(mAreaTitle, mMode);
    }

    /**
     * The World variant leaves out the area title. Both variants take the relation text and the
     * lands list from the adapter's current state.
     */
    public String getInfoMessage() {
        String relation = mAdapter.getRelations();
        String message;

        if (mAreaTitle.contains("World")) {
            message = getString(R.string.i_visited_in_world, relation, mAdapter.getLandsString());
        } else {
            message = getString(R.string.i_visited_in_land, relation, mAreaTitle, mAdapter.getLandsString());
        }

        return message;
    }

    /**
     * The decoration reads headers from the same adapter, and the fragment registers itself for
     * header taps through onInterceptTouchEvent.
     */
    private void setupAdapter() {
        mAdapter.setType(mHeaderType);
        mAdapter.setMode(mMode);
        mDecoration = new DoubleHeaderDecoration(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mInfoRecyclerView.setLayoutManager(manager);
        mInfoRecyclerView.setAdapter(mAdapter);
        mInfoRecyclerView.addItemDecoration(mDecoration);
        mInfoRecyclerView.addOnItemTouchListener(this);
    }

    /**
     * An inner class so results can reach mPresenter. Only a success code with a non-empty list is
     * used, and only its first entry is passed to checkLandPresent.
     */
    class CountryResultReceiver extends ResultReceiver {
        CountryResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == FetchCountryIntentService.SUCCESS_RESULT) {
                ArrayList<String> results = resultData.getStringArrayList(FetchCountryIntentService.RESULT_DATA_KEY);
                if (results != null && !results.isEmpty()) {
                    mPresenter.checkLandPresent(results.get(0));
                }
            }
        }
    }
}
