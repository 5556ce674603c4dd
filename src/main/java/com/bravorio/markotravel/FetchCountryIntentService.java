package com.bravorio.markotravel;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.bravorio.markotravel.data.event.StopFetchServiceEvent;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchCountryIntentService extends IntentService {

    private static final String NAME = "FetchCountryIntentService";

    public static final String PACKAGE_NAME = "ru.ionlabs.markotravel";
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String RESULT_PROGRESS_KEY = PACKAGE_NAME + ".RESULT_PROGRESS_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";

    public static final int FAILURE_RESULT = 1;
    public static final int SUCCESS_RESULT = 0;

    private ResultReceiver mReceiver;
    private Geocoder mGeocoder;

    private Subscription mStopSubscription;
    // Cleared on the bus's thread and read on the service's worker thread.
    private volatile boolean mProcess = true;

    @Inject RxEventBus mEventBus;
    @Inject PreferenceHelper mPrefs;

    public FetchCountryIntentService() {
        super(NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The application must be MarkotravelApp. Injection in onCreate sets mEventBus before any
        // intent is handled.
        MarkotravelApp app = (MarkotravelApp) getApplication();
        app.getComponent().inject(this);

        // Locale.US returns English country names, which the "United States" check below depends
        // on. One Geocoder serves every intent this service handles.
        mGeocoder = new Geocoder(this, Locale.US);
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribe(mStopSubscription);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each intent starts processing with its own subscription, the previous one released. A
        // StopFetchServiceEvent clears mProcess, which ends the loop before the next location, and
        // the countries found so far are still sent.
        RxUtil.unsubscribe(mStopSubscription);
        mProcess = true;
        mStopSubscription = mEventBus.filteredObservable(StopFetchServiceEvent.class)
                .subscribe(stopFetchServiceEvent -> mProcess = false);

        mReceiver = intent.getParcelableExtra(RECEIVER);

        // Get the locations passed to this service through an extra.
        List<Location> locations = intent.getParcelableArrayListExtra(LOCATION_DATA_EXTRA);

        ArrayList<String> countries = new ArrayList<>();
        int processed = 0;
        int allLocations = locations.size();
        for (Location location : locations) {

            if (!mProcess) {
                break; //получено событие остановки сервиса
            }

            // Each location reports its own refusal, not one left from an earlier location.
            String errorMessage = "";
            // Address found using the Geocoder.
            List<Address> addresses = null;

            try {
                // Only the first match is asked for. A caught exception leaves addresses null, so
                // that location is reported as an error and the loop goes on.
                addresses = mGeocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(),
                        1);
            }
            catch (IOException ioException) {
                // Catch network or other I/O problems.
                errorMessage = getString(R.string.service_not_available);
                Timber.e(ioException, errorMessage);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // Catch invalid latitude or longitude values.
                errorMessage = getString(R.string.invalid_lat_lon);
                Timber.e(illegalArgumentException, "%s. Latitude = %f, " +
                        "Longitude = %f", errorMessage, location.getLatitude(),
                        location.getLongitude());
            }

            // Handle case where no address was found.
            if (addresses == null || addresses.size() == 0) {
                // A message from a caught exception is kept rather than replaced by the generic
                // no-address text.
                if (errorMessage.isEmpty()) {
                    errorMessage = getString(R.string.no_address_found);
                    Timber.e(errorMessage);
                }
                deliverErrorToReceiver(errorMessage);
            } else {
                Address address = addresses.get(0);

                String country = address.getCountryName();
                // Renamed so the receiver gets "USA" in place of the English geocoder name.
                if("United States".equals(country)) {
                    country = "USA";
                }

                // Each country appears once, in the order it was first found. An address with no
                // country, such as a point at sea, adds none.
                if(country != null && !countries.contains(country)) {
                    countries.add(country);
                }
            }

            // Failed locations count too, so progress reaches 100 at the last location.
            processed++;
            // Float division comes before truncation. For example, 1 of 3 gives 0.333 × 100 = 33,
            // while integer division would stay 0 until the end.
            int value = (int)(((float)processed / allLocations) * 100);
            deliverProgressToReceiver(value);
        }

        // Send the collected countries to the receiver
        deliverResultToReceiver(countries);
    }

    /**
     * Progress and the final list are both sent with SUCCESS_RESULT, and the receiver tells them
     * apart by key. RESULT_DATA_KEY holds a list here but a String under FAILURE_RESULT.
     */
    private void deliverResultToReceiver(ArrayList<String> countries) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(RESULT_DATA_KEY, countries);
        mReceiver.send(SUCCESS_RESULT, bundle);
    }

    private void deliverProgressToReceiver(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_PROGRESS_KEY, value);
        mReceiver.send(SUCCESS_RESULT, bundle);
    }

    private void deliverErrorToReceiver(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        mReceiver.send(FAILURE_RESULT, bundle);
    }
}
