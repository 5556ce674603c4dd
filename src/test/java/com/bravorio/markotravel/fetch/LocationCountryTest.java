/*
 * Drives the World info list from the main screen through the country offer. The fragment's own
 * result receiver is taken from its mResultReceiver field and handed to the service, whose
 * Geocoder answers "United States" for one position. The test then waits for the snackbar offering
 * USA, clicks its action and waits for a USA row, so the path from the service result to the saved
 * land runs through the fragment.
 */
package com.bravorio.markotravel.fetch;

import static com.bravorio.markotravel.TestUtil.waitUntil;
import static com.bravorio.markotravel.fetch.Fetch.location;
import static com.bravorio.markotravel.fetch.Fetch.locations;
import static com.bravorio.markotravel.fetch.Fetch.service;
import static com.bravorio.markotravel.fetch.Fetch.snackbarShows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * J14: on the World info list the country of the current position is offered for visited. Play
 * services cannot connect here (no last location), so the service's result goes to the
 * fragment's receiver as the service sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationCountryTest {

    @Test
    public void countryOfThePositionIsOfferedAndOkMarksIt() {
        MainActivity activity = MainScreen.launch(null).get();
        // The list starts empty, so the USA row waited for at the end can only come from the
        // snackbar action.
        assertEquals(0, MainScreen.infoList(activity).getAdapter().getItemCount());
        Parcelable receiver = ReflectionHelpers.getField(activity.getSupportFragmentManager()
                .findFragmentById(R.id.info_fragment_container), "mResultReceiver");

        Intent intent = new Intent(activity, FetchCountryIntentService.class)
                .putExtra(FetchCountryIntentService.RECEIVER, receiver)
                .putParcelableArrayListExtra(FetchCountryIntentService.LOCATION_DATA_EXTRA,
                        locations(location(38.9, -77.03)));
        // handleIntent runs on the test thread and sends its results straight to the fragment's
        // receiver.
        service(intent, "United States").handleIntent();

        waitUntil(() -> snackbarShows(activity, "You are in USA. Add it to visited?"));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        MainScreen.waitForRows(activity, "USA");
    }
}
