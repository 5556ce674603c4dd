/*
 * Exercises the settings row that imports countries from photos. Each test fills Robolectric's
 * FakeMediaProvider through addPhoto, clicks the row, takes the service intent the screen started
 * and runs the service itself with a chosen geocoder answer. Results are checked through the
 * snackbar text, the progress dialog and the visited category of a land read from the main
 * screen's DataManager. setUp runs before each test, registering the provider before any photo is
 * added and launching the MainActivity that visited reads from.
 */
package com.bravorio.markotravel.fetch;

import static com.bravorio.markotravel.TestUtil.waitUntil;
import static com.bravorio.markotravel.fetch.Fetch.addPhoto;
import static com.bravorio.markotravel.fetch.Fetch.service;
import static com.bravorio.markotravel.fetch.Fetch.snackbarShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.os.ResultReceiver;
import android.support.v7.widget.RecyclerView;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.main.MainScreen;
import com.bravorio.markotravel.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J13: the settings row "Countries from photos" through the photos' EXIF positions, the service
 * and addLandsToVisited.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosImportTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private MainActivity mMain;
    private FakeMediaProvider mMedia;

    @Before
    public void setUp() {
        // The provider is registered under the MediaStore authority so that addPhoto's inserts and
        // the app's photo queries reach the same provider.
        mMedia = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(mApp).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        mMain = MainScreen.launch(null).get();
    }

    @After
    public void tearDown() {
        // Each test registers a new provider in setUp, so the one kept in mMedia is shut down
        // here.
        mMedia.shutdown();
    }

    @Test
    public void photoPositionsMarkTheirCountriesVisited() throws Exception {
        addPhoto(null, null);
        addPhoto(38.9, -77.03);
        SettingsActivity settings = clickPhotosRow();
        // The dialog is taken right after the click, before the service runs, so it is checked as
        // shown and cancelable before any result arrives.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(shadowOf(progress).isCancelable());

        Intent intent = startedService();
        ArrayList<Location> sent = intent.getParcelableArrayListExtra(
                FetchCountryIntentService.LOCATION_DATA_EXTRA);
        // Of the two photos only the one with EXIF GPS is sent, so a photo without a position adds
        // no entry.
        assertEquals(1, sent.size());
        // The tolerance of 1e-4 degrees, about 0.36 seconds of arc, covers the EXIF round trip,
        // which dms rounds to the millisecond of arc.
        assertEquals(-77.03, sent.get(0).getLongitude(), 1e-4);
        service(intent, "United States").handleIntent();
        waitUntil(() -> snackbarShows(settings, "Added: USA."));
        assertFalse(progress.isShowing());
        assertTrue(visited("US"));
    }

    @Test
    public void noPositionOrNoCountrySaysNoneAdded() throws Exception {
        addPhoto(null, null);
        SettingsActivity settings = clickPhotosRow();
        waitUntil(() -> snackbarShows(settings, "No countries added."));
        // With no position at all no service is started, and getNextStartedService returning null
        // confirms that nothing is queued.
        assertNull(shadowOf(mApp).getNextStartedService());

        // A position the geocoder names no country for: the service sends an empty list.
        addPhoto(0.0, -30.0);
        // The same settings screen is clicked again so the next snackbar is looked for on it; the
        // new photo joins the first one in the provider.
        clickPhotosRow(settings);
        // A null country keeps the shadow's default answer, which names no country for this
        // position, so the service's list is empty.
        service(startedService(), null).handleIntent();
        waitUntil(() -> snackbarShows(settings, mApp.getString(R.string.no_added)));
    }

    @Test
    public void cancellingTheProgressStopsTheService() throws Exception {
        addPhoto(38.9, -77.03);
        addPhoto(48.85, 2.35);
        SettingsActivity settings = clickPhotosRow();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent intent = startedService();

        // The service works on its own thread, as IntentService does, and waits after its first
        // location until the user has cancelled.
        ResultReceiver screen = intent.getParcelableExtra(FetchCountryIntentService.RECEIVER);
        CountDownLatch cancelled = new CountDownLatch(1);
        List<Integer> sent = new ArrayList<>();
        intent.putExtra(FetchCountryIntentService.RECEIVER, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                sent.add(resultData.getInt(FetchCountryIntentService.RESULT_PROGRESS_KEY, -1));
                screen.send(resultCode, resultData);
                try {
                    cancelled.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        FetchCountryIntentService service = service(intent, "United States").get();
        // onHandleIntent is protected, so it is invoked by reflection on a separate thread;
        // handleIntent would run it on the test thread, where the blocking receiver would never
        // let the cancel happen.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(service,
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent)));
        worker.start();
        // With two photos the first progress step is 50; once the dialog shows it, the worker is
        // held inside the wrapper.
        waitUntil(() -> progress.getProgress() == 50);
        progress.cancel();
        // Idling the main looper runs the cancel handling before the worker is released, so the
        // stop is in place when the worker resumes.
        shadowOf(Looper.getMainLooper()).idle();
        cancelled.countDown();
        // join waits at most 20 seconds, the same bound as the latch wait.
        worker.join(20000);

        // The countries found before the stop are still added; the second photo never is looked up.
        waitUntil(() -> snackbarShows(settings, "Added: USA."));
        // sent holds 50 and then -1 for the final result bundle; a 100 would mean the worker had
        // gone on to the second position.
        assertEquals(Arrays.asList(50, -1), sent);
    }

    @Test
    public void unreadablePhotosSayNoneAdded() {
        // The fake provider is replaced under the same authority, so the app's photo query throws
        // SecurityException.
        Robolectric.setupContentProvider(DeniedMediaProvider.class, MediaStore.AUTHORITY);
        SettingsActivity settings = clickPhotosRow();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A refused query ends like having no photos with a position: the snackbar says none were
        // added and the dialog is closed.
        waitUntil(() -> snackbarShows(settings, "No countries added."));
        assertFalse(progress.isShowing());
    }

    /** The photos of a device that refuses to let them be read. */
    public static class DeniedMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection,
                                      String[] args, String order) {
            // Every query throws, whatever the uri; the other operations do nothing and report no
            // change.
            throw new SecurityException("Permission Denial: reading photos");
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection,
                                    String[] args) { return 0; }
    }

    private SettingsActivity clickPhotosRow() {
        // setupActivity creates, starts and resumes a new SettingsActivity.
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        clickPhotosRow(settings);
        return settings;
    }

    private void clickPhotosRow(SettingsActivity settings) {
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.recycler_view);
        // The RecyclerView may not have laid out row 4 yet, so the click waits until its view
        // holder exists.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(4) != null);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
    }

    private Intent startedService() {
        // peek leaves the intent queued and get then removes it, so each call returns the next
        // service the app started.
        waitUntil(() -> shadowOf(mApp).peekNextStartedService() != null);
        return shadowOf(mApp).getNextStartedService();
    }

    private boolean visited(String code) {
        DataManager dataManager = MainScreen.dataManager(mMain);
        // toBlocking().first() takes the land's current value synchronously; the land counts as
        // visited when its category id equals that of the category named visited.
        return dataManager.getLandForDetail(code).toBlocking().first().categoryId()
                == MainScreen.category(mMain, "visited").id();
    }
}
