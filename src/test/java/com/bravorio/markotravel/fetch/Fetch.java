/*
 * Test helpers for the fetch tests. addPhoto puts a picture into whatever provider answers
 * MediaStore and, through dms, can stamp it with an EXIF GPS position. location and locations
 * build the ArrayList of positions a service intent carries. service creates the service and can
 * make its Geocoder shadow answer one country, and snackbarShows searches a screen's views for a
 * snackbar's text. A MediaStore provider must be registered before addPhoto is called, because
 * addPhoto queries the row it has just inserted.
 */
package com.bravorio.markotravel.fetch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravorio.markotravel.FetchCountryIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Photos in Robolectric's own media provider, the service built from an intent with its Geocoder's
 * shadow answering a country, and the snackbars a screen shows.
 */
final class Fetch {

    private Fetch() {
    }

    /**
     * A JPEG in MediaStore.Images, with an EXIF GPS position when lat is not null.
     */
    static void addPhoto(Double lat, Double lon) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "trip.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The returned uri names the new row, and the query below reads back the file path the
        // provider assigned to it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The provider names the file (_data); the picture is written there as a camera does.
        String path;
        try (Cursor cursor = resolver.query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The cursor holds the single row inserted above, and its first column is DATA, the
            // only one projected.
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        File file = new File(path);
        // The provider's path may point into directories that do not exist yet, so they are
        // created before the file is opened for writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Four bytes are written so the file exists with content before ExifInterface opens
            // it; a photo added with a null lat keeps only these bytes and carries no position.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // lon is read only inside this branch, so a photo without a position is made with
        // addPhoto(null, null).
        if (lat != null) {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, dms(lat));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat < 0 ? "S" : "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, dms(lon));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon < 0 ? "W" : "E");
            // saveAttributes rewrites the file at path; without it the tags set above stay in
            // memory only.
            exif.saveAttributes();
        }
    }

    /** EXIF's degrees, minutes, seconds rationals; the hemisphere goes in the REF tag. */
    private static String dms(double value) {
        // The absolute value is rounded to whole milliseconds of arc so that every field comes
        // from integer division. For 38.9, millis is 140040000, which gives 38 degrees, 140040000
        // / 60000 = 2334 minutes of which 2334 % 60 = 54 remain, and 0 milliseconds left over, so
        // the result is "38/1,54/1,0/1000".
        long millis = Math.round(Math.abs(value) * 3600000);
        // Seconds keep three decimals as a /1000 rational. For -77.03, millis is 277308000, giving
        // "77/1,1/1,48000/1000", that is 77 degrees 1 minute 48 seconds, with the sign left to the
        // REF tag.
        return (millis / 3600000) + "/1," + (millis / 60000 % 60) + "/1," + (millis % 60000) + "/1000";
    }

    static Location location(double lat, double lon) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * The intent extra needs an ArrayList, so the positions are copied into a new one in the order
     * given.
     */
    static ArrayList<Location> locations(Location... locations) {
        ArrayList<Location> list = new ArrayList<>();
        Collections.addAll(list, locations);
        return list;
    }

    /**
     * The created service; its Geocoder names this country for every position (null: none).
     */
    static IntentServiceController<FetchCountryIntentService> service(Intent intent, String country) {
        // Only create() runs here, and the intent is handled when the caller calls handleIntent,
        // so a test can still change the geocoder's answer in between.
        IntentServiceController<FetchCountryIntentService> controller =
                Robolectric.buildIntentService(FetchCountryIntentService.class, intent).create();
        if (country != null) {
            Address address = new Address(Locale.US);
            address.setCountryName(country);
            // The Geocoder is read from the service's private field mGeocoder so that its
            // Robolectric shadow can be told what fromLocation returns; with a null country the
            // shadow keeps its own default answer.
            Geocoder geocoder = ReflectionHelpers.getField(controller.get(), "mGeocoder");
            shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        }
        return controller;
    }

    static boolean snackbarShows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * The search is depth first from the decor view. A view with the snackbar text id is cast to
     * TextView and compared with contentEquals, which accepts the CharSequence that getText
     * returns.
     */
    private static boolean shows(View view, String text) {
        if (view.getId() == android.support.design.R.id.snackbar_text
                && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The children of any ViewGroup are searched in order and the search stops at the first
        // match; a leaf that is not the snackbar text yields false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
