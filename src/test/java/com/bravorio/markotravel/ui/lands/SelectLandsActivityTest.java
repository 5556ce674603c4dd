/*
 * Tests land selection. The first test runs end to end: MainActivity's add-land button, ticks and
 * a search in SelectLandsActivity, then OK back to the info list, reopening the screen to see what
 * was stored. The second test drives SelectLandsAdapter directly and binds rows by hand to check
 * how its pending add and remove sets override each land's stored category. The view helpers find
 * rows by their visible title among attached children, so only laid-out rows can be checked. open
 * waits for rows and the toolbar menu, and click waits for the checkbox to flip and the layout to
 * settle.
 */
package com.bravorio.markotravel.ui.lands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.TestUtil;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.bravorio.markotravel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectLandsActivityTest {

    @Test
    public void markLandsFromInfoFab() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no @Before here, so the test waits for the import right after MainActivity is
        // set up.
        TestUtil.waitUntil(new PreferenceHelper(app)::isDataParsed);
        // The button is waited for because it may not exist yet when setup returns.
        TestUtil.waitUntil(() -> main.findViewById(R.id.add_land_fab) != null);
        main.findViewById(R.id.add_land_fab).performClick();
        // The started intent is kept and reused later to reopen the screen after each save.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectLandsActivity.class.getName(), intent.getComponent().getClassName());

        // Lands of the World list (UN members) by region, each region under its own header.
        SelectLandsActivity activity = open(intent);
        RecyclerView list = list(activity);
        assertEquals("World", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("Japan", "Denmark", "France", "Germany"), titles(list).subList(0, 4));
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        // Rows 0 and 1 each begin a region (Asia, then Europe), so both get a top decoration. Row
        // 2 continues Europe and gets none.
        assertTrue(manager.getTopDecorationHeight(list.getChildAt(0)) > 0);
        assertTrue(manager.getTopDecorationHeight(list.getChildAt(1)) > 0);
        assertEquals(0, manager.getTopDecorationHeight(list.getChildAt(2)));
        // Builds and binds a fresh header holder through the adapter for item positions 0 and 1,
        // and reads its title text.
        assertEquals("Asia", header(activity.mAdapter, list, 0));
        assertEquals("Europe", header(activity.mAdapter, list, 1));
        assertFalse(checked(list, "France") || checked(list, "Germany"));
        // OK stays hidden until there is at least one pending change.
        assertFalse(ok(activity).isVisible());

        // Tick two, untick one of them again: only France stays pending, as Visited.
        click(list, "France");
        click(list, "Germany");
        click(list, "Germany");
        assertTrue(ok(activity).isVisible());
        // A pending tick shows the visited category at once. Unticking again shows not visited.
        assertEquals("Visited", category(list, "France"));
        assertEquals("Not visited", category(list, "Germany"));

        // A search narrows the list and keeps the pending tick; one matching nothing empties it.
        MenuItem searchItem = toolbar(activity).getMenu().findItem(R.id.action_search);
        // Expanding the action view makes the SearchView usable. setQuery with submit false
        // filters as the text changes.
        MenuItemCompat.expandActionView(searchItem);
        SearchView search = (SearchView) MenuItemCompat.getActionView(searchItem);
        search.setQuery("fra", false);
        TestUtil.waitUntil(() -> titles(list).equals(Collections.singletonList("France")));
        assertTrue(checked(list, "France"));
        search.setQuery("qqq", false);
        TestUtil.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // The list is empty, but OK stays visible because the pending tick survives the filter.
        assertTrue(ok(activity).isVisible());
        // An empty query brings back the full list, with France still ticked.
        search.setQuery("", false);
        TestUtil.waitUntil(() -> titles(list).contains("Germany"));
        assertTrue(checked(list, "France"));

        // OK saves and goes back; the info list and a new selection show France marked.
        clickOk(activity);
        // texts walks the info list's whole view tree. France appearing there shows the save
        // reached MainActivity.
        TestUtil.waitUntil(() -> texts(main.findViewById(R.id.lands_info_recyclerview)).contains("France"));
        // Reopening with the same intent reads the stored state, with no pending changes.
        activity = open(intent);
        RecyclerView again = list(activity);
        assertTrue(checked(again, "France"));
        assertFalse(checked(again, "Germany"));

        // Ticking a land again undoes its pending untick: no change, no OK.
        click(again, "France");
        assertTrue(ok(activity).isVisible());
        click(again, "France");
        // A tick that undoes a pending untick cancels the change, so OK is hidden again.
        assertFalse(ok(activity).isVisible());

        // An untick and a tick saved together: France goes back to not visited, Germany visited.
        click(again, "France");
        click(again, "Germany");
        clickOk(activity);
        TestUtil.waitUntil(() -> texts(main.findViewById(R.id.lands_info_recyclerview)).contains("Germany"));
        RecyclerView third = list(open(intent));
        assertFalse(checked(third, "France"));
        assertTrue(checked(third, "Germany"));
        // France, back in not visited, no longer appears in the info list.
        assertFalse(texts(main.findViewById(R.id.lands_info_recyclerview)).contains("France"));
    }

    @Test
    public void pendingChangesOverrideTheStoredCategoryAcrossNewLists() {
        Application app = RuntimeEnvironment.getApplication();
        // No activity here: the adapter gets a null constructor argument and the application as
        // its context. The visited and not-visited categories are set by hand.
        SelectLandsAdapter adapter = new SelectLandsAdapter(null);
        adapter.mContext = app;
        adapter.setVisitedCategory(Category.create(1, "visited", "Visited", Color.GREEN, 4, false));
        adapter.setNotVisitedCategory(Category.create(2, "not_visited", "Not visited", Color.GRAY, 0, false));
        LandForSelect livedIn = land(10, "FR", "France", 3, "Lived in", Color.BLUE);
        LandForSelect notVisited = land(11, "DE", "Germany", 2, "Not visited", Color.GRAY);
        adapter.setLands(Arrays.asList(livedIn, notVisited));
        // A themed parent lets the row layout inflate with the app's theme attributes.
        ViewGroup parent = new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme));

        // Any category but not-visited counts as marked and shows as itself.
        assertRow(adapter, parent, 0, true, "Lived in", Color.BLUE);
        assertRow(adapter, parent, 1, false, "Not visited", Color.GRAY);

        // A pending untick shows the not-visited category; undoing it restores the land's own.
        adapter.putLandToRemove(change(livedIn, false));
        assertRow(adapter, parent, 0, false, "Not visited", Color.GRAY);
        adapter.removeLandFromRemove(change(livedIn, true));
        assertRow(adapter, parent, 0, true, "Lived in", Color.BLUE);

        // A tick made while the land is filtered out still shows in a later list (a new search).
        adapter.setLands(Collections.singletonList(livedIn));
        adapter.putLandToAdd(change(notVisited, true));
        adapter.setLands(Arrays.asList(livedIn, land(11, "DE", "Germany", 2, "Not visited", Color.GRAY)));
        assertRow(adapter, parent, 1, true, "Visited", Color.GREEN);
        // Removing the pending tick makes Germany show its stored not-visited category again.
        adapter.removeLandFromAdd(change(notVisited, false));
        assertRow(adapter, parent, 1, false, "Not visited", Color.GRAY);
    }

    private static SelectLandsActivity open(Intent intent) {
        SelectLandsActivity activity = Robolectric.buildActivity(SelectLandsActivity.class, intent)
                .setup().get();
        RecyclerView list = list(activity);
        // The rows are in and the menu is built (OK is looked up on every tick).
        TestUtil.waitUntil(() -> list.getChildCount() > 0
                && toolbar(activity).getMenu().findItem(R.id.action_ok) != null);
        return activity;
    }

    private static RecyclerView list(SelectLandsActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.select_lands_recycler_view);
    }

    private static Toolbar toolbar(SelectLandsActivity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private static MenuItem ok(SelectLandsActivity activity) {
        return toolbar(activity).getMenu().findItem(R.id.action_ok);
    }

    private static void clickOk(SelectLandsActivity activity) {
        assertTrue(ok(activity).isVisible());
        // Runs the OK action through the menu. The helper then waits for the activity to finish,
        // which is how the screen goes back.
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_ok, 0);
        TestUtil.waitUntil(activity::isFinishing);
    }

    private static String header(SelectLandsAdapter adapter, RecyclerView list, int position) {
        // Header holders are created and bound through the adapter directly, outside the
        // RecyclerView's own layout.
        SelectLandsAdapter.HeaderViewHolder holder = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(holder, position);
        return holder.mTitle.getText().toString();
    }

    /**
     * Reads attached children in layout order, so rows that are scrolled out or filtered away are
     * absent.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.land_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Collects the text of every TextView in the tree, depth first.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View row(RecyclerView list, String title) {
        // A title that is not attached gives index -1, getChildAt returns null, and the caller
        // then fails.
        return list.getChildAt(titles(list).indexOf(title));
    }

    private static boolean checked(RecyclerView list, String title) {
        return ((CheckBox) row(list, title).findViewById(R.id.land_checkbox)).isChecked();
    }

    private static String category(RecyclerView list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.land_category)).getText().toString();
    }

    private static void click(RecyclerView list, String title) {
        boolean before = checked(list, title);
        row(list, title).findViewById(R.id.land_checkbox).performClick();
        // Waits until the checkbox state differs from before and no layout is pending, so the next
        // lookup by title reads settled rows.
        TestUtil.waitUntil(() -> checked(list, title) != before && !list.isLayoutRequested());
    }

    private static LandForSelect land(long id, String code, String title, long categoryId,
            String categoryTitle, int categoryColor) {
        // The title is passed twice, and the remaining fields are fixed. Only the id, code, title
        // and category vary between the lands a test builds.
        return LandForSelect.create(id, code, title, title, 1, 1, "Europe", Color.RED, 0,
                categoryTitle, categoryColor, categoryId);
    }

    private static LandForChange change(LandForSelect land, boolean checked) {
        // Copies the land's identifying fields and category id into a change carrying the given
        // checked flag.
        return LandForChange.create(land.id(), land.title(), land.localizedTitle(), land.areaId(),
                land.regionId(), land.categoryId(), checked);
    }

    private static void assertRow(SelectLandsAdapter adapter, ViewGroup parent, int position,
            boolean checked, String category, int color) {
        // Creates and binds a fresh holder through the adapter for one position. The assertions
        // then check its checkbox, its category title and its ColorDrawable colour.
        SelectLandsAdapter.LandViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        assertEquals(checked, holder.mCheckBox.isChecked());
        assertEquals(category, holder.mCategoryTitle.getText().toString());
        assertEquals(color, ((ColorDrawable) holder.mCategoryColor.getBackground()).getColor());
    }
}
