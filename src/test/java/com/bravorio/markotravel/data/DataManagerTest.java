/*
 * Checks the data layer end to end. setUp builds a DataManager from the same factories the app's
 * component uses, backed by Robolectric's SQLite and a real PreferenceHelper, and requires the
 * first-run import to succeed before each test. Every call is read back with toBlocking, so it
 * finishes before the next assertion runs. The list selected with mPref.setListOfCountries is
 * shared state that changes which lands several queries return, so tests set it before each
 * list-dependent query. Private helpers find lands by title or code and read path ids from the
 * shipped SVG raw files.
 */
package com.bravorio.markotravel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.local.DatabaseHelper_Factory;
import com.bravorio.markotravel.data.local.DbOpenHelper;
import com.bravorio.markotravel.data.local.DbOpenHelper_Factory;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.Map;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.bravorio.markotravel.util.ColorUtil;
import com.bravorio.markotravel.util.ParseUtil;
import com.bravorio.markotravel.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import dagger.internal.MembersInjectors;

/**
 * The data layer as the app wires it (the factories DaggerApplicationComponent uses) over
 * Robolectric's SQLite, after the first-run import of the shipped raw files.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Area titles the import must create; the titles starting with World are the free ones.
     */
    private static final String[] AREAS = {"World", "World324", "USA", "Canada", "Australia", "Russia"};
    /**
     * Category codes in their expected import order, so index i should have order i.
     */
    private static final String[] CATEGORY_CODES = {"not_visited", "lived_in", "planned_to_go",
            "wish_to_visit", "visited", "went_through", "no_way_ever"};

    private Context mContext;
    private PreferenceHelper mPref;
    private DataManager mDataManager;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mPref = new PreferenceHelper(mContext);
        // The providers are lambdas returning the test's context and preference helper, and
        // DbOpenHelper's members injector does nothing, so the graph is built without a component.
        mDataManager = DataManager_Factory.create(() -> mContext,
                DatabaseHelper_Factory.create(DbOpenHelper_Factory.create(
                        MembersInjectors.<DbOpenHelper>noOp(), () -> mContext)),
                () -> mPref).get();
        // If the import reports false, setUp fails, so no test runs on partial data.
        assertTrue(mDataManager.loadInitialMapData().toBlocking().value());
    }

    @Test
    public void firstRunImportGivesCategoriesAreasLandsAndListCounts() {
        List<Category> categories = mDataManager.getCategories().toBlocking().first();
        assertEquals(7, categories.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(CATEGORY_CODES[i], categories.get(i).code());
            assertEquals(i, categories.get(i).order());
        }
        assertEquals("Not visited", categories.get(0).title());
        assertEquals("No way ever", categories.get(6).title());
        // The import records in preferences that the data has been parsed.
        assertTrue(mPref.isDataParsed());

        for (String title : AREAS) {
            Area area = mDataManager.getAreaByTitle(title).toBlocking().first();
            assertEquals(title, area.title());
            // Areas whose title starts with World are free, and the four country areas are not.
            assertEquals(title.startsWith("World"), area.free());
        }
        // the lands of each country file
        assertEquals(7, landsForSelect("USA").size());
        assertEquals(4, landsForSelect("Canada").size());
        assertEquals(4, landsForSelect("Australia").size());
        assertEquals(4, landsForSelect("Russia").size());
        // the World file feeds lists 0-4 by land type, the travelers club file list 5
        int[] expected = {11, 13, 16, 17, 18, 11};
        // getCounts maps list index to land count, so list 2 holds 16 lands; each count is then
        // compared with what getLandsForSelect returns once that list is selected.
        SparseIntArray counts = mDataManager.getCounts().toBlocking().first();
        for (int list = 0; list < 6; list++) {
            assertEquals(expected[list], counts.get(list));
            mPref.setListOfCountries(list);
            // List 5 is read from the World324 area, and lists 0 to 4 from World.
            assertEquals(expected[list], landsForSelect(list == 5 ? "World324" : "World").size());
        }
        // a "parent" names a land earlier in the same file
        mPref.setListOfCountries(4);
        // Greenland's parentId must equal Denmark's id; list 4 is selected so that both lands are
        // present.
        assertEquals(find(landsForSelect("World"), "Denmark").id(),
                find(landsForSelect("World"), "Greenland").parentId());

        // the region maps: areas whose title is a World land
        assertEquals(4, (int) mDataManager.getMapsCount().toBlocking().first());
        // The order of getMaps is not checked, only the set of its codes.
        Set<String> mapCodes = new HashSet<>();
        for (Map map : mDataManager.getMaps().toBlocking().first()) {
            mapCodes.add(map.code());
        }
        assertEquals(new HashSet<>(Arrays.asList("US", "CA", "AU", "RU")), mapCodes);
    }

    @Test
    public void markingLandsVisitedAndBackShowsInRegionMode() {
        // A fresh import has nothing marked, so region mode returns no rows.
        assertTrue(mDataManager.getLandAllInfoRegionMode("World").toBlocking().first().isEmpty());

        // The first list holds the lands to mark and the second the lands to unmark; true reports
        // success.
        assertTrue(mDataManager.updateCategories(
                Arrays.asList(change("World", "France"), change("World", "USA")),
                Collections.<LandForChange>emptyList()).toBlocking().first());
        List<LandAllInfo> info = mDataManager.getLandAllInfoRegionMode("World").toBlocking().first();
        assertEquals(Arrays.asList("FR", "US"), codes(info));
        LandAllInfo france = info.get(0);
        assertEquals("Europe", france.regionTitle());
        assertEquals("Visited", france.categoryTitle());
        // France's area counts (11 lands, 2 marked) differ from its mode counts (6, 1), so each
        // pair is counted over a different set of lands.
        assertEquals(11, france.allCountInArea());
        assertEquals(2, france.markedCountInArea());
        assertEquals(6, france.allCountInMode());
        assertEquals(1, france.markedCountInMode());
        // on the map: the region's colour in region mode, the category's in category mode
        List<LandForMap> regionMap = mDataManager.getLandsForMapRegionMode("World").toBlocking().first();
        // The expected colours go through ColorUtil.parseColorString, so the comparison is between
        // the ints that parsing yields.
        assertEquals(ColorUtil.parseColorString("0.259 0.522 0.957 1.0"), findMap(regionMap, "FR").color());
        List<LandForMap> categoryMap = mDataManager.getLandsForMapCategoryMode("World").toBlocking().first();
        assertEquals(ColorUtil.parseColorString("0.6 0.8 0.0 1.0"), findMap(categoryMap, "US").color());
        // the travelers club table follows by title
        mPref.setListOfCountries(5);
        // With list 5 selected, the same two codes appear under World324, although the change was
        // made on World lands.
        assertEquals(Arrays.asList("FR", "US"),
                codes(mDataManager.getLandAllInfoRegionMode("World324").toBlocking().first()));

        // add and remove in one call
        mPref.setListOfCountries(0);
        // Adds Japan and removes France in one call, leaving JP and US.
        mDataManager.updateCategories(Collections.singletonList(change("World", "Japan")),
                Collections.singletonList(change("World", "France"))).toBlocking().first();
        assertEquals(Arrays.asList("JP", "US"),
                codes(mDataManager.getLandAllInfoRegionMode("World").toBlocking().first()));

        // and back to not visited, in both tables
        mDataManager.updateCategories(Collections.<LandForChange>emptyList(),
                Arrays.asList(change("World", "Japan"), change("World", "USA"))).toBlocking().first();
        // Unmarking both lands empties both areas again, so removals also reach the World324
        // table.
        assertTrue(mDataManager.getLandAllInfoRegionMode("World").toBlocking().first().isEmpty());
        mPref.setListOfCountries(5);
        assertTrue(mDataManager.getLandAllInfoRegionMode("World324").toBlocking().first().isEmpty());
    }

    @Test
    public void categoryCreateRenameReorderRemove() {
        // A new category gets a code built from its title, here business_trip from Business trip,
        // and the next order after the seven imported categories.
        assertTrue(mDataManager.createCategory("Business trip", 0xFF112233).toBlocking().first());
        List<Category> categories = mDataManager.getCategories().toBlocking().first();
        assertEquals(8, categories.size());
        Category created = categories.get(7);
        assertEquals("business_trip", created.code());
        assertEquals(7, created.order());
        assertTrue(mDataManager.categoryExists("Business trip").toBlocking().first());

        mDataManager.updateCategory(created.id(), "Work trip", 0xFF445566).toBlocking().first();
        Category renamed = mDataManager.getCategoryById(created.id()).toBlocking().first();
        assertEquals("Work trip", renamed.title());
        assertEquals(0xFF445566, renamed.color());
        // Editing sets the modified flag, and the old title no longer counts as an existing
        // category.
        assertTrue(renamed.modified());
        assertFalse(mDataManager.categoryExists("Business trip").toBlocking().first());

        // drag the last one to the top: the others move down by one
        mDataManager.changeCategoryOrder(7, 0, mDataManager.getCategories().toBlocking().first());
        // changeCategoryOrder(7, 0, ...) moves the order-7 category to order 0 and shifts orders 0
        // to 6 up by one, so index i then holds the code that was at i - 1.
        categories = mDataManager.getCategories().toBlocking().first();
        assertEquals("Work trip", categories.get(0).title());
        for (int i = 0; i < 8; i++) {
            assertEquals(i, categories.get(i).order());
            if (i > 0) {
                assertEquals(CATEGORY_CODES[i - 1], categories.get(i).code());
            }
        }

        // a category that holds lands is kept by the edit dialog; an empty one may go
        assertTrue(mDataManager.landExistInCategory(categories.get(1).id()).toBlocking().first());
        assertFalse(mDataManager.landExistInCategory(created.id()).toBlocking().first());
        // Removing the empty category leaves seven categories with not_visited back at index 0.
        assertTrue(mDataManager.removeCategory(created.id()).toBlocking().first());
        categories = mDataManager.getCategories().toBlocking().first();
        assertEquals(7, categories.size());
        assertEquals("not_visited", categories.get(0).code());
    }

    @Test
    public void withVisitedRemovedLandsAreMarkedInTheFirstOtherCategory() {
        Category visited = mDataManager.getVisitedCategory().toBlocking().first();
        // After this removal, both updateCategories and addLandsToVisited put lands in Lived in,
        // the category at order 1.
        assertTrue(mDataManager.removeCategory(visited.id()).toBlocking().first());

        // The ten-second timeouts make a stalled update fail the test instead of hanging it.
        mDataManager.updateCategories(Collections.singletonList(change("World", "France")),
                Collections.<LandForChange>emptyList()).timeout(10, TimeUnit.SECONDS)
                .toBlocking().first();
        mDataManager.addLandsToVisited(new ArrayList<>(Collections.singletonList("Japan")))
                .timeout(10, TimeUnit.SECONDS).toBlocking().first();
        List<LandAllInfo> info = mDataManager.getLandAllInfoRegionMode("World").toBlocking().first();
        // JP precedes FR although France was marked first, so the rows are not ordered by when
        // they were marked.
        assertEquals(Arrays.asList("JP", "FR"), codes(info));
        for (LandAllInfo land : info) {
            assertEquals("Lived in", land.categoryTitle());
        }
    }

    @Test
    public void updateTitlesRetitlesFromLocalizationButKeepsEditedCategories() {
        Category visited = mDataManager.getVisitedCategory().toBlocking().first();
        // Renaming Visited sets its modified flag, which is what keeps its custom title through
        // the retitle.
        mDataManager.updateCategory(visited.id(), "Been there", visited.color()).toBlocking().first();

        // updateTitles("ru") takes new titles for categories, areas, lands and regions from the ru
        // localization.
        assertTrue(mDataManager.updateTitles("ru").toBlocking().first());

        List<Category> categories = mDataManager.getCategories().toBlocking().first();
        assertEquals("Не посещено", categories.get(0).title());
        assertEquals("Been there", mDataManager.getCategoryById(visited.id()).toBlocking().first().title());
        assertEquals("Мир", mDataManager.getAreaByTitle("World").toBlocking().first().localizedTitle());
        LandForSelect france = find(landsForSelect("World"), "France");
        assertEquals("Франция", france.localizedTitle());
        assertEquals("Европа", france.regionTitle());
        // search runs on the re-titled names, in any case
        List<LandForSelect> found = mDataManager.matchLandsForSelect("World", "франц").toBlocking().first();
        // The lowercase query matches the capitalised retitled name, and France is the only match.
        assertEquals(Collections.singletonList("FR"), selectCodes(found));
    }

    @Test
    public void addLandsToVisitedReportsAddedOrNone() {
        // Atlantis is not a land, so it is left out of the message while the two real lands are
        // added.
        String message = mDataManager.addLandsToVisited(
                new ArrayList<>(Arrays.asList("France", "Japan", "Atlantis"))).toBlocking().first();
        assertTrue(message, message.startsWith(mContext.getString(R.string.added)));
        // The message begins with the added string, names each land that was added and ends with a
        // period.
        assertTrue(message, message.contains("France") && message.contains("Japan") && message.endsWith("."));
        assertFalse(message, message.contains("Atlantis"));
        // rows come by region title: Asia before Europe
        assertEquals(Arrays.asList("JP", "FR"),
                codes(mDataManager.getLandAllInfoRegionMode("World").toBlocking().first()));
        mPref.setListOfCountries(5);
        assertEquals(Arrays.asList("JP", "FR"),
                codes(mDataManager.getLandAllInfoRegionMode("World324").toBlocking().first()));

        // already visited: nothing is added
        mPref.setListOfCountries(0);
        // An already visited land is not added again, and with nothing added the whole message is
        // the no_added string.
        assertEquals(mContext.getString(R.string.no_added), mDataManager.addLandsToVisited(
                new ArrayList<>(Collections.singletonList("France"))).toBlocking().first());
    }

    @Test
    public void shippedFilesMatchTheImportedLands() throws Exception {
        // every category code and area title has a title in both languages
        for (String lang : new String[]{"en", "ru"}) {
            java.util.Map<String, String> localization = ParseUtil.getLocalization(mContext, lang);
            for (String key : CATEGORY_CODES) {
                assertTrue(lang + " " + key, localization.containsKey(key));
            }
            for (String key : AREAS) {
                assertTrue(lang + " " + key, localization.containsKey(key));
            }
        }
        // each list's SVG holds one path per land of that list, the path id being the land code
        for (int list = 0; list < 6; list++) {
            mPref.setListOfCountries(list);
            // The raw resource is the one ResourceUtil.getMapId picks for the list; set equality
            // fails on a missing path or an extra path.
            assertEquals("list " + list,
                    new HashSet<>(selectCodes(landsForSelect(list == 5 ? "World324" : "World"))),
                    svgIds(ResourceUtil.getMapId(list)));
        }
        mPref.setListOfCountries(4);
        Set<String> allCodes = new HashSet<>(selectCodes(landsForSelect("World")));
        for (Map map : mDataManager.getMaps().toBlocking().first()) {
            // A region map's SVG is the raw resource named after the map's lowercased title, and
            // its land codes join the World codes for the flag check.
            int raw = mContext.getResources().getIdentifier(map.title().toLowerCase(), "raw",
                    mContext.getPackageName());
            List<String> codes = selectCodes(landsForSelect(map.title()));
            assertEquals(map.title(), new HashSet<>(codes), svgIds(raw));
            allCodes.addAll(codes);
            // a land with its own map shows that map's picture
            assertNotEquals(map.title(), 0, mContext.getResources().getIdentifier(
                    "ic_" + map.title().toLowerCase(), "drawable", mContext.getPackageName()));
        }
        // Every land code from World and from the region maps needs a flag drawable; the test
        // passes doo for the code do.
        for (String code : allCodes) {
            assertNotEquals(code, 0, ResourceUtil.getFlagResourceId(mContext,
                    code.equalsIgnoreCase("do") ? "doo" : code));
        }
    }

    /**
     * The lands of an area as seen through the currently selected list.
     */
    private List<LandForSelect> landsForSelect(String area) {
        return mDataManager.getLandsForSelect(area).toBlocking().first();
    }

    private LandForChange change(String area, String title) {
        LandForSelect land = find(landsForSelect(area), title);
        // Builds a LandForChange from the land's current ids and titles, passing true as the last
        // argument.
        return LandForChange.create(land.id(), land.title(), land.localizedTitle(), land.areaId(),
                land.regionId(), land.categoryId(), true);
    }

    /**
     * Exact, case-sensitive match on title rather than localizedTitle; a missing land fails the
     * test.
     */
    private static LandForSelect find(List<LandForSelect> lands, String title) {
        for (LandForSelect land : lands) {
            if (land.title().equals(title)) {
                return land;
            }
        }
        throw new AssertionError("no land " + title);
    }

    /**
     * Matches on code among map lands, and fails the test when none matches.
     */
    private static LandForMap findMap(List<LandForMap> lands, String code) {
        for (LandForMap land : lands) {
            if (land.code().equals(code)) {
                return land;
            }
        }
        throw new AssertionError("not on the map: " + code);
    }

    /**
     * codes and selectCodes keep list order, so tests can assert the ordering of rows.
     */
    private static List<String> codes(List<LandAllInfo> lands) {
        List<String> codes = new ArrayList<>();
        for (LandAllInfo land : lands) {
            codes.add(land.code());
        }
        return codes;
    }

    private static List<String> selectCodes(List<LandForSelect> lands) {
        List<String> codes = new ArrayList<>();
        for (LandForSelect land : lands) {
            codes.add(land.code());
        }
        return codes;
    }

    /**
     * Parses the raw resource as XML with the default DOM parser and collects the id of each path
     * element into a set, so a repeated id counts only once.
     */
    private Set<String> svgIds(int rawId) throws Exception {
        Set<String> ids = new HashSet<>();
        try (InputStream in = mContext.getResources().openRawResource(rawId)) {
            NodeList paths = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("path");
            for (int i = 0; i < paths.getLength(); i++) {
                ids.add(((Element) paths.item(i)).getAttribute("id"));
            }
        }
        return ids;
    }
}
