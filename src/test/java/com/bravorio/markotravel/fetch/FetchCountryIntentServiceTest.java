/*
 * Runs the service synchronously against Robolectric's Geocoder shadow and records every callback
 * through a ResultReceiver built with a null handler, so onReceiveResult runs on the test thread
 * during handleIntent. The first test feeds one invalid position and one unmatched position. It
 * checks for two failure messages, two progress steps and one empty final list. The second test
 * makes the geocoder answer an address without a country and checks that the final list is empty.
 */
package com.bravorio.markotravel.fetch;

import static com.bravorio.markotravel.fetch.Fetch.location;
import static com.bravorio.markotravel.fetch.Fetch.locations;
import static com.bravorio.markotravel.fetch.Fetch.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The service through Robolectric's Geocoder: each position the geocoder refuses is reported
 * with its own message, progress still counts it, and the final list stays empty; so does an
 * address with no country.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchCountryIntentServiceTest {

    @Test
    public void eachRefusedPositionIsReportedWithItsOwnMessage() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> errors = new ArrayList<>();
        List<Integer> progress = new ArrayList<>();
        List<List<String>> results = new ArrayList<>();
        // With a null handler, send calls onReceiveResult directly, so the three lists are
        // complete as soon as handleIntent returns. Callbacks are sorted by code first: a failure
        // carries its message under RESULT_DATA_KEY, a success with RESULT_PROGRESS_KEY is a
        // progress step, and any other success is the final country list.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                if (resultCode == FetchCountryIntentService.FAILURE_RESULT) {
                    errors.add(data.getString(FetchCountryIntentService.RESULT_DATA_KEY));
                } else if (data.containsKey(FetchCountryIntentService.RESULT_PROGRESS_KEY)) {
                    progress.add(data.getInt(FetchCountryIntentService.RESULT_PROGRESS_KEY));
                } else {
                    results.add(data.getStringArrayList(FetchCountryIntentService.RESULT_DATA_KEY));
                }
            }
        };
        // Latitude 95 is refused as invalid; mid-Atlantic the geocoder finds no address.
        Intent intent = new Intent(app, FetchCountryIntentService.class)
                .putExtra(FetchCountryIntentService.RECEIVER, receiver)
                .putParcelableArrayListExtra(FetchCountryIntentService.LOCATION_DATA_EXTRA,
                        locations(location(95, 10), location(0, -30)));
        // A null country leaves the shadow's own answer, which is what produces the two refusals
        // expected below.
        service(intent, null).handleIntent();

        assertEquals(Arrays.asList(app.getString(R.string.invalid_lat_lon),
                app.getString(R.string.no_address_found)), errors);
        // Two positions give two progress steps, 50 and then 100, so each failed position still
        // advances the count.
        assertEquals(Arrays.asList(50, 100), progress);
        // Exactly one final result arrives, and its list is empty because neither position was
        // given a country.
        assertEquals(Collections.singletonList(Collections.emptyList()), results);
    }

    @Test
    public void anAddressWithNoCountryAddsNone() {
        Application app = RuntimeEnvironment.getApplication();
        List<Bundle> results = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                results.add(data);
            }
        };
        Intent intent = new Intent(app, FetchCountryIntentService.class)
                .putExtra(FetchCountryIntentService.RECEIVER, receiver)
                .putParcelableArrayListExtra(FetchCountryIntentService.LOCATION_DATA_EXTRA,
                        locations(location(20, -40)));
        IntentServiceController<FetchCountryIntentService> service = service(intent, null);
        // At sea the geocoder answers an address that names no country.
        Geocoder geocoder = ReflectionHelpers.getField(service.get(), "mGeocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(new Address(Locale.US)));
        service.handleIntent();

        // The receiver keeps bundles in arrival order: for the single position the progress step
        // of 100 comes first and the final list comes second.
        assertEquals(100, results.get(0).getInt(FetchCountryIntentService.RESULT_PROGRESS_KEY));
        assertEquals(Collections.emptyList(),
                results.get(1).getStringArrayList(FetchCountryIntentService.RESULT_DATA_KEY));
    }
}
