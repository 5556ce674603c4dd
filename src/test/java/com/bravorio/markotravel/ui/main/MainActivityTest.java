/*
 * Robolectric tests that drive the main screen end to end, each starting it through
 * MainScreen.launch, which waits for the first-run import, the drawn map and the info list. Lands
 * are marked through the app's own DataManager. Because the map and list update asynchronously,
 * the assertions poll with waitUntil until fill colours or row titles catch up. The map's private
 * state (its path list, scale and offset) is read by reflection through MainScreen.paths and
 * field.
 */
package com.bravorio.markotravel.ui.main;

import static com.bravorio.markotravel.TestUtil.waitUntil;
import static com.bravorio.markotravel.ui.main.MainScreen.category;
import static com.bravorio.markotravel.ui.main.MainScreen.dataManager;
import static com.bravorio.markotravel.ui.main.MainScreen.field;
import static com.bravorio.markotravel.ui.main.MainScreen.fillColor;
import static com.bravorio.markotravel.ui.main.MainScreen.infoList;
import static com.bravorio.markotravel.ui.main.MainScreen.launch;
import static com.bravorio.markotravel.ui.main.MainScreen.mark;
import static com.bravorio.markotravel.ui.main.MainScreen.paths;
import static com.bravorio.markotravel.ui.main.MainScreen.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.DoubleHeaderAdapter;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.ui.main.info.InfoFragment;
import com.bravorio.markotravel.ui.main.map.MapFragment;
import com.bravorio.markotravel.view.svg.SVGInteractiveView;
import com.bravorio.markotravel.view.svg.SVGPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The fixed 360 by 800 dp portrait size gives the first test's map-above-list position check a
 * known layout to measure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {

    /**
     * Built on the same application the activity runs in; the tests read stored values through it,
     * such as the land colour, the active mode and the parsed flag.
     */
    private final PreferenceHelper mPrefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    @Test
    public void firstRunImportsDataAndShowsWorldMapAboveInfoList() {
        // A null intent starts the screen as the launcher would, on the world map.
        MainActivity activity = launch(null).get();

        assertTrue(mPrefs.isDataParsed());
        // The progress overlay must be gone once the import has finished.
        assertEquals(View.GONE, activity.mProgressFrameLayout.getVisibility());
        Fragment mapFragment = activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment_container);
        Fragment infoFragment = activity.getSupportFragmentManager().findFragmentById(R.id.info_fragment_container);
        assertTrue(mapFragment instanceof MapFragment);
        assertTrue(infoFragment instanceof InfoFragment);
        // The World map (the UN list's SVG) with nothing marked yet, and an empty info list.
        List<SVGPath> paths = paths(activity);
        // The check is only a lower bound showing that a real map was loaded; the exact path count
        // depends on the list's SVG.
        assertTrue(paths.size() > 5);
        for (SVGPath path : paths) {
            assertEquals(mPrefs.getLandColor(), path.getFillColor());
        }
        // Nothing is marked yet, so the adapter has zero rows.
        assertEquals(0, infoList(activity).getAdapter().getItemCount());
        // getLocationOnScreen fills [x, y], so index 1 is the top edge. For example, a map at y
        // 100 with height 300 ends at 400, and the list must start at 400 or lower. The height
        // check stops a collapsed map from passing trivially.
        int[] map = new int[2];
        int[] list = new int[2];
        View mapView = activity.findViewById(R.id.map_interactive_view);
        mapView.getLocationOnScreen(map);
        infoList(activity).getLocationOnScreen(list);
        assertTrue(mapView.getHeight() > 0 && map[1] + mapView.getHeight() <= list[1]);
    }

    @Test
    public void markedLandsAreDrawnInTheirRegionColour() {
        MainActivity activity = launch(null).get();
        // toBlocking().first() waits for the observable's first emission, so the region colours
        // are known before anything is marked.
        LandForDetail france = dataManager(activity).getLandForDetail("FR").toBlocking().first();
        LandForDetail japan = dataManager(activity).getLandForDetail("JP").toBlocking().first();

        mark(activity, "FR", "lived_in");
        mark(activity, "JP", "visited");

        // In the default region mode, a marked land takes its region's colour. Polling covers the
        // asynchronous redraw.
        waitUntil(() -> fillColor(activity, "FR") == france.regionColor()
                && fillColor(activity, "JP") == japan.regionColor());
        // Without this check, two lands sharing one colour could satisfy the wait above by
        // accident.
        assertFalse(france.regionColor() == japan.regionColor());
        // Germany is left unmarked, so it keeps the preference land colour.
        assertEquals(mPrefs.getLandColor(), fillColor(activity, "DE"));
    }

    @Test
    public void doubleTapZoomsTheMapAndADragPansIt() {
        MainActivity activity = launch(null).get();
        View map = activity.findViewById(R.id.map_interactive_view);
        // All touch times are offsets from this one clock reading.
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps 150 ms apart fall within the platform's double-tap timeout, so they form
        // a single double tap.
        touch(map, t, t, MotionEvent.ACTION_DOWN, 100);
        touch(map, t, t + 50, MotionEvent.ACTION_UP, 100);
        touch(map, t + 150, t + 150, MotionEvent.ACTION_DOWN, 100);
        touch(map, t + 150, t + 200, MotionEvent.ACTION_UP, 100);
        // One double tap must zoom to exactly 5.0, so the delta is zero.
        assertEquals(5.0f, (float) field(SVGInteractiveView.class, "mCurrentScale", map), 0f);

        int offset = (int) field(SVGInteractiveView.class, "mCurrentScaledOffsetX", map);
        // The drag starts 1000 ms later, well past the double-tap window, so it is not read as a
        // third tap. It moves x from 100 to 60 to 20, and the horizontal offset must grow.
        touch(map, t + 1000, t + 1000, MotionEvent.ACTION_DOWN, 100);
        touch(map, t + 1000, t + 1050, MotionEvent.ACTION_MOVE, 60);
        touch(map, t + 1000, t + 1100, MotionEvent.ACTION_MOVE, 20);
        assertTrue((int) field(SVGInteractiveView.class, "mCurrentScaledOffsetX", map) > offset);
    }

    /**
     * Sends one single-pointer event at height 100 with no meta state, then recycles it back to
     * the pool once it has been dispatched.
     */
    private static void touch(View view, long downTime, long time, int action, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void modeSpinnerSavesModeRecoloursMapAndRegroupsList() {
        MainActivity activity = launch(null).get();
        mark(activity, "FR", "lived_in");
        mark(activity, "JP", "visited");
        // Region mode: Asia before Europe.
        waitForRows(activity, "Japan", "France");

        // Position 1 is category mode. Robolectric delivers the selection to the listener at once.
        activity.mSpinner.setSelection(1);

        waitUntil(() -> fillColor(activity, "FR") == category(activity, "lived_in").color()
                && fillColor(activity, "JP") == category(activity, "visited").color());
        // The mode must be saved as 1.
        assertEquals(1, mPrefs.getActiveMode());
        // Category mode: by category order, lived in before visited, under category sub headers
        // counting the category's lands against the whole area.
        waitForRows(activity, "France", "Japan");
        // The first count is taken as the whole area's total. With 193, for example, France's sub
        // header reads "1 / 193".
        int all = dataManager(activity).getCounts().toBlocking().first().get(0);
        assertEquals("Lived in", subHeader(infoList(activity), 0, R.id.sub_header_title));
        assertEquals("1 / " + all, subHeader(infoList(activity), 0, R.id.sub_header_count));
        assertEquals("Visited", subHeader(infoList(activity), 1, R.id.sub_header_title));
    }

    @Test
    public void aListPickedInSettingsStaysOnTheMapWhenTheScreenIsRecreated() {
        // The controller is kept so that the same screen can be recreated later.
        ActivityController<MainActivity> controller = launch(null);
        int unMap = paths(controller.get()).size();
        // What the settings' list screen does on a tap.
        mPrefs.setListOfCountries(4);
        controller.get().mEventBus.post(new RenderOptionChange(4, 4));
        int otherMap = paths(controller.get()).size();
        // A larger list draws more paths than the starting map.
        assertTrue(otherMap > unMap);

        // A language change recreates the screen, which keeps its map fragment.
        controller.recreate();
        // The recreated view loads its paths asynchronously, so the count is only read once some
        // exist.
        waitUntil(() -> !paths(controller.get()).isEmpty());
        assertEquals(otherMap, paths(controller.get()).size());
    }

    @Test
    public void shareSendsMapJpegAndInfoTextToChosenApp() {
        // A single matching share target is registered, so the chooser lists exactly one app.
        ComponentName target = new ComponentName("org.example.photos", "org.example.photos.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/jpeg");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
        MainActivity activity = launch(null).get();
        mark(activity, "FR", "lived_in");
        mark(activity, "JP", "visited");
        waitForRows(activity, "Japan", "France");

        // Share opens a bottom sheet of apps, which is filled asynchronously.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog);
        RecyclerView apps = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        waitUntil(() -> apps.getChildCount() == 1);
        apps.getChildAt(0).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The chosen app's package is set on the intent.
        assertEquals("org.example.photos", share.getPackage());
        assertEquals("image/jpeg", share.getType());
        // Each category once, in list order, then the lands.
        assertEquals("I visited, lived in Japan, France", share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra's Uri path must name a non-empty .jpg file.
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.getName().endsWith(".jpg") && image.length() > 0);
    }

    @Test
    public void playServicesAreCheckedOnceOnResume() {
        // Launching runs through resume, which triggers the availability check.
        ActivityController<MainActivity> controller = launch(null);
        // This machine has no usable Play services: a resolvable error, so its dialog shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The shown-dialog count is recorded so that a second check after resume would show up as
        // a larger number.
        int shown = ShadowDialog.getShownDialogs().size();
        dialog.dismiss();

        // A second pause and resume must add no new dialog.
        controller.pause().resume();

        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Builds a fresh sub-header holder and binds it for an item position instead of reading the
     * drawn decoration. Position 0 is France's "Lived in" and position 1 is Japan's "Visited". The
     * raw cast is needed because the adapter type is generic.
     */
    @SuppressWarnings("unchecked")
    static String subHeader(RecyclerView list, int position, int viewId) {
        DoubleHeaderAdapter adapter = (DoubleHeaderAdapter) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateSubHeaderHolder(list);
        adapter.onBindSubHeaderHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }
}
