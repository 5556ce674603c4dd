/*
 * Robolectric tests of the land detail screen. Setup imports the map data through MainActivity and
 * waits for the parsed flag. codeOf reads a land code from a raw map plist so DetailLandActivity
 * can be opened for a chosen land. Each test then checks the rows of its RecyclerView, the intents
 * started by taps (read through the shadow activity) and the category popup (read as the
 * application's latest popup window).
 */
package com.bravorio.markotravel.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.TestUtil;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.categories.list.CategoriesActivity;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.util.IntentUtil;
import com.bravorio.markotravel.util.ParseUtil;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailLandActivityTest {

    private Application mApp;

    @Before
    public void importMapData() {
        mApp = RuntimeEnvironment.getApplication();
        // MainActivity's onCreate runs the first-run import (MainActivityPresenter.syncData).
        Robolectric.buildActivity(MainActivity.class).create();
        PreferenceHelper prefs = new PreferenceHelper(mApp);
        TestUtil.waitUntil(prefs::isDataParsed);
    }

    @Test
    public void landWithMapShowsRowsAndOpensWikiCategoriesAndItsMap() {
        Map<String, String> en = ParseUtil.getLocalization(mApp, "en");
        // USA in the world map has a regions map of its own, which gives it a fifth row.
        DetailLandActivity activity = open(codeOf(R.raw.world_map, "USA"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.land_detail_recyclerview);
        // The adapter is attached only after the land loads, so the wait checks both the adapter
        // and the row count.
        TestUtil.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 5);

        // Title row: flag and name; a tap searches the wiki for the name.
        View title = row(list, 0);
        assertNotNull(((ImageView) title.findViewById(R.id.flag)).getDrawable());
        String landTitle = ((TextView) title.findViewById(R.id.land_title)).getText().toString();
        title.performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only later
        // starts.
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(IntentUtil.createWikiSearch(landTitle).filterEquals(wiki));

        assertEquals(mApp.getString(R.string.extra), ((TextView) row(list, 2)).getText().toString());

        // Category row: a popup of the categories; picking one moves the land there.
        assertEquals(en.get("not_visited"), categoryShown(list));
        row(list, 1).performClick();
        clickPopupItem(en.get("visited"));
        // The move is applied asynchronously, so the test polls the category row until it shows
        // the new title.
        TestUtil.waitUntil(() -> en.get("visited").equals(categoryShown(list)));

        // The popup's last entry opens the categories screen.
        row(list, 1).performClick();
        clickPopupItem(mApp.getString(R.string.edit));
        assertEquals(CategoriesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The regions-map row opens that land's own map.
        View map = row(list, 3);
        assertNotNull(((ImageView) map.findViewById(R.id.regions_map)).getDrawable());
        map.performClick();
        // The map intent is started after a delay. peekNextStartedActivity looks without
        // consuming, leaving the intent for the line below.
        TestUtil.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Intent expected = MainActivity.newIntent(mApp, "USA");
        assertTrue(expected.filterEquals(started));
        // filterEquals ignores extras, so each string extra of the expected intent is compared by
        // key.
        for (String key : expected.getExtras().keySet()) {
            assertEquals(expected.getStringExtra(key), started.getStringExtra(key));
        }
    }

    @Test
    public void landWithoutMapHasNoRegionsMapRow() {
        // With a null title this picks the first land of the USA map. It has no map of its own, so
        // the detail list has four rows.
        DetailLandActivity activity = open(codeOf(R.raw.usa_map, null));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.land_detail_recyclerview);
        TestUtil.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);

        // The fourth row has no regions-map image. Its type text is the region label.
        assertNull(row(list, 3).findViewById(R.id.regions_map));
        assertEquals(mApp.getString(R.string.region),
                ((TextView) row(list, 3).findViewById(R.id.type)).getText().toString());
    }

    private DetailLandActivity open(String code) {
        // The intent carries the land code, and setup runs the activity's full start-up.
        return Robolectric.buildActivity(DetailLandActivity.class,
                DetailLandActivity.newIntent(mApp, code)).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Assumes the position is bound, and throws a NullPointerException otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String categoryShown(RecyclerView list) {
        // Returns null while the category row is unbound, so a waitUntil condition can call it
        // safely.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        return holder == null ? null
                : ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString();
    }

    private void clickPopupItem(String title) {
        // The popup is shown after the click is handled, so this polls until it is showing.
        TestUtil.waitUntil(() -> {
            PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        ListView menu = (ListView) shadowOf(mApp).getLatestPopupWindow().getContentView();
        ListAdapter items = menu.getAdapter();
        // The entries are the categories by order, then Edit.
        assertEquals(mApp.getString(R.string.edit),
                items.getItem(items.getCount() - 1).toString());
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(title)) {
                // A null view is enough to fire the list's item click listener with this position
                // and id. idle then runs the work the click posted.
                menu.performItemClick(null, i, items.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry's text equals the title.
        throw new AssertionError("No popup entry " + title);
    }

    /**
     * The code of the land with this title in a map plist, or of its first land for null.
     */
    private String codeOf(int rawId, String title) {
        // Walks every group's subjects in order and returns the first match. A null title matches
        // the first subject of the first group.
        NSDictionary root = ParseUtil.parsePlist(mApp, rawId);
        for (NSObject group : ((NSArray) root.get("groups")).getArray()) {
            for (NSObject o : ((NSArray) ((NSDictionary) group).get("subjects")).getArray()) {
                NSDictionary land = (NSDictionary) o;
                if (title == null || title.equals(land.get("title").toJavaObject())) {
                    return (String) land.get("code").toJavaObject();
                }
            }
        }
        throw new AssertionError("No land " + title);
    }
}
