/*
 * Robolectric tests of the main screen's info list. They cover the double-header counts and the
 * row-type toggle, what a row or flag click starts, the add button's premium gate on a country
 * map, and the share message. Screens start through MainScreen.launch and lands are marked with
 * MainScreen.mark. Each started intent is taken with waitForStart and compared by component and
 * extras.
 */
package com.bravorio.markotravel.ui.main.info;

import static com.bravorio.markotravel.TestUtil.waitUntil;
import static com.bravorio.markotravel.ui.main.MainScreen.dataManager;
import static com.bravorio.markotravel.ui.main.MainScreen.infoList;
import static com.bravorio.markotravel.ui.main.MainScreen.launch;
import static com.bravorio.markotravel.ui.main.MainScreen.mark;
import static com.bravorio.markotravel.ui.main.MainScreen.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.DoubleHeaderDecoration;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.detail.DetailLandActivity;
import com.bravorio.markotravel.ui.lands.SelectLandsActivity;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.settings.maps.MapsActivity;
import com.bravorio.markotravel.util.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class InfoFragmentTest {

    private final PreferenceHelper mPrefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    @Test
    public void doubleHeaderShowsCountsAndHeaderTapTogglesRowType() {
        MainActivity activity = launch(null).get();
        // The first count is the whole area's total, which the header compares against.
        int all = dataManager(activity).getCounts().toBlocking().first().get(0);
        markThree(activity);
        waitForRows(activity, "Japan", "France", "USA");
        RecyclerView list = infoList(activity);

        // The point (20, 10) lies in the list's top header.
        View header = decoration(activity).findHeaderViewUnder(20, 10);
        assertEquals("World", text(header, R.id.header_title));
        assertEquals("3 / " + all, text(header, R.id.header_count));

        // The same point is tapped, so the touch lands on the header itself.
        tap(list, 20, 10);

        assertEquals(1, mPrefs.getInfoRowType());
        header = decoration(activity).findHeaderViewUnder(20, 10);
        // The percentage is 3 marked lands out of all, rounded. With 193, for example, 300/193 is
        // about 1.55, which rounds to "2%".
        assertEquals(Math.round(300f / all) + "%", text(header, R.id.header_count));
        // The header takes the tap; no row opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowOpensDetailAndFlagOpensOwnMapOrWikiSearch() {
        MainActivity activity = launch(null).get();
        markThree(activity);
        waitForRows(activity, "Japan", "France", "USA");
        RecyclerView list = infoList(activity);

        // Rows follow region order (Japan, France, USA), so child 1 is France.
        list.getChildAt(1).performClick();
        assertSameIntent(DetailLandActivity.newIntent(activity, "FR"), waitForStart(activity));

        // USA has its own map: the main screen for that area.
        list.getChildAt(2).findViewById(R.id.flag).performClick();
        Intent usa = waitForStart(activity);
        assertSameIntent(MainActivity.newIntent(activity, "USA"), usa);

        // Japan has none: a wiki search for its title.
        list.getChildAt(0).findViewById(R.id.flag).performClick();
        Intent wiki = waitForStart(activity);
        assertEquals(Intent.ACTION_VIEW, wiki.getAction());
        assertEquals(IntentUtil.createWikiSearch("Japan").getData(), wiki.getData());
    }

    @Test
    public void addFabOnCountryMapOffersPurchaseUnlessPremium() {
        // The screen opens on the USA's own area map, not the world map.
        MainActivity activity = launch(MainActivity.newIntent(RuntimeEnvironment.getApplication(), "USA")).get();

        activity.findViewById(R.id.add_land_fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.buy_message), shadowOf(dialog).getMessage().toString());
        // Confirming the purchase dialog must open the maps screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MapsActivity.class.getName(),
                waitForStart(activity).getComponent().getClassName());

        // The screen is not relaunched, so the premium flag must be read when the button is
        // clicked.
        mPrefs.setPremium(true);
        activity.findViewById(R.id.add_land_fab).performClick();
        assertSameIntent(SelectLandsActivity.newIntent(activity, "USA"), waitForStart(activity));
    }

    @Test
    public void shareTextOnCountryMapNamesTheAreaAndEachRelationOnce() {
        MainActivity activity = launch(MainActivity.newIntent(RuntimeEnvironment.getApplication(), "USA")).get();
        mark(activity, "US-CA", "visited");
        mark(activity, "US-TX", "visited");
        waitForRows(activity, "Texas", "California");

        InfoFragment info = (InfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.info_fragment_container);
        // The area is named once, the relation "visited" appears once, and the lands follow list
        // order.
        assertEquals("I visited in USA: Texas, California", info.getInfoMessage());
    }

    /**
     * Japan (Asia), France (Europe) and the USA (North America), in different categories.
     */
    private static void markThree(MainActivity activity) {
        // The three lands sit in three different regions, giving row order Japan, France, USA.
        mark(activity, "FR", "lived_in");
        mark(activity, "JP", "visited");
        mark(activity, "US", "visited");
    }

    /**
     * Reads the fragment's private header decoration by reflection, so tests can find the header
     * view at a point.
     */
    private static DoubleHeaderDecoration decoration(MainActivity activity) {
        try {
            InfoFragment info = (InfoFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.info_fragment_container);
            Field field = InfoFragment.class.getDeclaredField("mDecoration");
            field.setAccessible(true);
            return (DoubleHeaderDecoration) field.get(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a down and an up at one point 50 ms apart, then idles the main looper so that posted
     * click work runs before the assertions.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A one-slot array carries the result out of the lambda, which can only capture effectively
     * final locals. Each getNextStartedActivity call consumes an intent, so repeated calls return
     * successive starts.
     */
    private static Intent waitForStart(MainActivity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Only the component and each of the expected intent's extras are compared; actions, data and
     * any extra extras in the actual intent are ignored.
     */
    private static void assertSameIntent(Intent expected, Intent actual) {
        assertNotNull(actual);
        assertEquals(expected.getComponent(), actual.getComponent());
        for (String key : expected.getExtras().keySet()) {
            assertEquals(expected.getExtras().get(key), actual.getExtras().get(key));
        }
    }
}
