package com.bravorio.markotravel.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.SparseArray;

import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.Info;
import com.bravorio.markotravel.data.model.Land;
import com.bravorio.markotravel.data.model.Map;
import com.bravorio.markotravel.data.model.Region;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class DatabaseHelper {

    /**
     * The one BriteDatabase shared by every method; a createQuery Observable re-emits whenever a
     * write through this same instance touches the table named as the query's first argument.
     */
    private BriteDatabase mDb;

    /**
     * Wraps the injected open helper once; the io scheduler passed to wrapDatabaseHelper is where
     * SqlBrite emits query results, so subscribers receive them off the main thread unless they
     * observe on another scheduler.
     */
    @Inject
    DatabaseHelper(DbOpenHelper dbOpenHelper) {

        SqlBrite sqlBrite = SqlBrite.create();
        mDb = sqlBrite.wrapDatabaseHelper(dbOpenHelper, Schedulers.io());

    }



    /**
     * Emits every lands row whose region belongs to the area with the given title, joined lands to
     * regions to areas; only t1.* is selected, so Db.LandEntry.parseCursor sees the plain lands
     * column layout. It re-runs on writes to lands only, not to regions or areas.
     */
    public Observable<List<Land>> getLands(String area) {
        return mDb.createQuery("lands", "SELECT t1.* FROM lands t1"
                + " INNER JOIN regions t2 ON t1.region_id = t2._id"
                + " INNER JOIN areas t4 ON t2.area_id = t4._id"
                + " WHERE t4.title = ?", area)
                .mapToList(Db.LandEntry::parseCursor);
    }

    /**
     * Inserts one areas row inside its own transaction and returns the value from insert, which
     * under Android's SQLiteDatabase is the new row id or -1 when the insert fails.
     */
    public long setArea(Area area) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("areas",
                    Db.AreaEntry.toContentValues(area));
            // markSuccessful has to come before end(); if insert throws, end() still runs from
            // finally without it and the transaction rolls back.
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Same single-insert transaction as setArea, writing to regions and returning the new row id.
     */
    public long setRegion(Region region) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("regions",
                    Db.RegionEntry.toContentValues(region));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Writes a Region into regions_travelers_club with the same Db.RegionEntry column mapping used
     * for regions, so both tables must share those column names.
     */
    public long setRegionTravelersClub(Region region) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("regions_travelers_club",
                    Db.RegionEntry.toContentValues(region));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Builds the row from the category's code, title, color, order and modified flag in that
     * argument order; updateCategoryLocalizedTitles calls the same helper with the title slot
     * taken from its localization map.
     */
    public long setCategory(Category category) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            ContentValues values = Db.CategoryEntry.toContentValues(category.code(), category.title(),
                    category.color(), category.order(), category.modified());
            result = mDb.insert("categories", values);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return result;
    }

    /**
     * Inserts one lands row in its own transaction; callers that loop over many lands pay one
     * commit per row.
     */
    public long setLand(Land land) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("lands",
                    Db.LandEntry.toContentValues(land));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Stores a Land in lands_travelers_club through the same Db.LandEntry mapping as lands, so the
     * two tables need matching columns.
     */
    public long setLandTravelersClub(Land land) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("lands_travelers_club",
                    Db.LandEntry.toContentValues(land));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * Private because setupInfo is its only caller; each call commits separately, so one setupInfo
     * run makes one transaction per info row.
     */
    private long setInfo(Info info) {
        long result;
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            result = mDb.insert("info",
                    Db.InfoEntry.toContentValues(info));
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

        return result;
    }

    /**
     * ---------------------World---------------------
     */

    private final static String COUNT_COLUMN = "cnt";

    /**
     * Counts areas other than World and World324 and maps the single result row through
     * cursorCount; the alias is COUNT_COLUMN so cursorCount and getGroupedInfo can read it back by
     * the same name.
     */
    public Observable<Integer> getMapsCount() {
        String sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM areas" +
                " WHERE title != ?" +
                " AND title != ?";

        return mDb.createQuery("areas", sql, "World", "World324")
                .mapToOne(DatabaseHelper::cursorCount);
    }


    /**
     * Reads the cnt column of the current row; mapToOne positions the cursor on the single result
     * row before calling it.
     */
    static Integer cursorCount(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
    }

    /**
     * Builds one Map per row from a land code plus the area's title and localized title, pairing
     * each area with the lands whose title equals the area title; areas with no such land drop out
     * of the inner join. World and World324 are excluded as in getMapsCount, and only writes to
     * areas re-run it.
     */
    public Observable<List<Map>> getMaps() {
        String sql = "SELECT code," +
                " t1.title AS areas_title," +
                " t1.localized_title AS areas_localized_title" +
                " FROM areas t1" +
                " INNER JOIN lands t2 ON t1.title = t2.title" +
                " WHERE t1.title != ?" +
                " AND t1.title != ?";
        return mDb.createQuery("areas", sql, "World", "World324")
                .mapToList(DatabaseHelper::cursorMap);
    }

    /**
     * Column names read here must match the aliases in getMaps' SELECT; Map.create receives title,
     * localized title and code in that order.
     */
    static Map cursorMap(Cursor cursor) {
        String code = cursor.getString(cursor.getColumnIndex("code"));
        String title = cursor.getString(cursor.getColumnIndex("areas_title"));
        String localized = cursor.getString(cursor.getColumnIndex("areas_localized_title"));
        return Map.create(title, localized, code);
    }

    /**
     * Shared by every count method: the placeholders are the area id and the info type, 0 to 5.
     * LIMIT 1 is enough because setupInfo stores the same area_count in every region's row of one
     * type, so any matching row carries the area total.
     */
    private static String sSqlInfoByAreaAndType = "SELECT * FROM info" +
            " WHERE area_id = ?" +
            " AND type = ?" +
            " LIMIT 1";

    /**
     * Land type set for the UN family, spliced into SQL as a literal rather than bound. Each later
     * set (US, WithP, WithoutP, Other) holds all the types of the one before plus more, so the
     * sets grow in that order.
     */
    private final static String sLandTypeInMemberUN = "(1, 2)";

    /**
     * Looks up the World area, then its info row of type 0, and emits that row's areaCount, which
     * setupInfo took from the first entry of countInArea, the number of lands with type 1 or 2.
     * Both inner queries are live, so later writes to areas or info can make it emit again.
     */
    public Observable<Integer> getCountUN() {
        Observable<Area> areaObservable = getAreaByTitle("World");
        return areaObservable.flatMap(area -> infoByAreaUN(area))
                .flatMap((Info a) -> infoCountUN(a));
    }

    /**
     * The area id is turned into a string because createQuery binds its arguments as strings; "0"
     * selects the UN info rows.
     */
    private Observable<Info> infoByAreaUN(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "0")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    /**
     * Wraps the stored total in a one-item Observable so it fits the flatMap chain.
     */
    private static Observable<Integer> infoCountUN(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Emits code and region color for each marked land of type 1 or 2 in the named area, for
     * colouring a map by region.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeUN(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInMemberUN;

        // Lands in the category with code CATEGORY_CODE_NOT_VISITED are excluded. Only writes
        // to "lands" re-run this query, and edits to joined tables such as categories do not.
        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Same filter as the region-mode query, but the color column comes from the land's category
     * (t3) rather than its region, so the map is coloured by category.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeUN(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInMemberUN;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * Lists every UN-family land in the area, marked or not, sorted by region localized title and
     * then land localized title; unlike the map queries it has no not_visited filter.
     */
    public Observable<List<LandForSelect>> getLandsForSelectUN(String area) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInMemberUN
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Adds a case-insensitive substring search over the UN-family list: the input is upper-cased
     * and wrapped in %, then compared with search_title, which updateCategoryLocalizedTitles
     * stores upper-cased, and with UPPER(title). Typing "ita" gives the pattern %ITA%.
     */
    public Observable<List<LandForSelect>> matchLandsForSelectUN(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInMemberUN
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        // The pattern is bound twice, once for each LIKE; any % or _ typed by the user keeps its
        // LIKE wildcard meaning.
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Live query of marked UN-family lands in the area with land, region, category and area
     * columns, ordered by region then land; each emission goes to regionInfoUN, which adds
     * per-region counts.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeUN(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInMemberUN
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        // flatMap is used instead of mapToList because each emission needs a second, grouped query
        // before the list can be built.
        return query.flatMap(q -> regionInfoUN(area, q));
    }



    /**
     * Runs the query, counts its rows as markedInArea, then runs a grouped query over the same
     * land filter joined to info rows of type 0 to get, per region, the marked count plus the
     * stored area_count and region_count. Both feed Db.LandEntry.parseLandInfo with view mode 0.
     */
    Observable<List<LandAllInfo>> regionInfoUN(String area, SqlBrite.Query query) {

        // query.run() executes the SQL now; when it returns null the empty list is emitted.
        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            // Each row is one marked land, so the row count is the number of marked lands of this
            // type set in the area.
            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            // The t5.type = 0 filter keeps one info row per region: setupInfo writes a row of each
            // type 0 to 4 for every World region, so without it each land would join five info
            // rows and COUNT would be five times too large.
            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 0"
                    + " AND t1.type IN " + sLandTypeInMemberUN
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            // getGroupedInfo reads cr to the end and closes it.
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Same marked-land query as region mode, but it selects categories_id and orders by category
     * ord, then land title; categoryInfoUN adds per-category counts.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeUN(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInMemberUN
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoUN(area, q));
    }



    /**
     * Like regionInfoUN but groups the marked lands by category_id; each grouped entry carries the
     * count and area_count only, since a category spans regions and has no single region total.
     */
    Observable<List<LandAllInfo>> categoryInfoUN(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 0"
                    + " AND t1.type IN " + sLandTypeInMemberUN
                    + " GROUP BY t1.category_id";

            // Example: 4 marked UN-family lands in category 7 with area_count 50 give the grouped
            // entry 7 to {4, 50}.
            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            // View mode 1 must match the mode passed to getGroupedInfo, because the two modes
            // store arrays of different lengths.
            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);

        }
        return Observable.just(lands);

    }


    /**
     * US family set: the UN types plus type 4; it matches info type 1 and the second entry of
     * countInArea.
     */
    private final static String sLandTypeInUS = "(1, 2, 4)";

    /**
     * Same chain as getCountUN, but reads the info row of type 1, whose area_count setupInfo took
     * from the count of lands with type 1, 2 or 4.
     */
    public Observable<Integer> getCountUnrecognized() {
        Observable<Area> areaObservable = getAreaByTitle("World");
        return areaObservable.flatMap(area -> infoByAreaUnrecognized(area))
                .flatMap(a -> infoCountUnrecognized(a));
    }

    /**
     * "1" selects the info rows written for the US type set.
     */
    private Observable<Info> infoByAreaUnrecognized(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "1")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    private static Observable<Integer> infoCountUnrecognized(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Marked lands of type 1, 2 or 4 in the area, with their region color; only writes to lands
     * re-run it.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeUS(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInUS;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Category-coloured counterpart of getLandsForMapRegionModeUS with the same land filter.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeUS(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInUS;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * All US-family lands in the area regardless of category, sorted by region and then land
     * localized title.
     */
    public Observable<List<LandForSelect>> getLandsForSelectUS(String area) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInUS
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Same search as matchLandsForSelectUN with the wider US type set; the user text is
     * upper-cased and wrapped in % for both LIKE comparisons.
     */
    public Observable<List<LandForSelect>> matchLandsForSelectUS(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInUS
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Marked US-family lands for the info list in region mode; regionInfoUS adds the grouped
     * counts.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeUS(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInUS
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfoUS(area, q));
    }



    /**
     * Identical to regionInfoUN except for the type set and info type 1; the land type list here
     * and in the outer query must stay the same, or markedInArea and the per-region counts would
     * cover different lands.
     */
    Observable<List<LandAllInfo>> regionInfoUS(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 1"
                    + " AND t1.type IN " + sLandTypeInUS
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Category-ordered counterpart of getLandInfoRegionModeUS, handing each emission to
     * categoryInfoUS.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeUS(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInUS
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoUS(area, q));
    }



    /**
     * Groups the marked US-family lands by category and joins info type 1 for the area total.
     */
    Observable<List<LandAllInfo>> categoryInfoUS(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 1"
                    + " AND t1.type IN " + sLandTypeInUS
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);
        }
        return Observable.just(lands);

    }


    /**
     * Adds types 6 and 7 to the US set; it pairs with info type 2 and the third entry of
     * countInArea.
     */
    private final static String sLandTypeInWithP = "(1, 2, 4, 6, 7)";

    /**
     * Emits the World area's stored total for info type 2, the count of lands whose type is in
     * sLandTypeInWithP.
     */
    public Observable<Integer> getCountWithPopulation() {
        Observable<Area> areaObservable = getAreaByTitle("World");
        return areaObservable.flatMap(area -> infoByAreaWithPopulation(area))
                .flatMap(a -> infoCountWithPopulation(a));
    }

    /**
     * "2" selects the info rows written for the WithP type set.
     */
    private Observable<Info> infoByAreaWithPopulation(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "2")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    private static Observable<Integer> infoCountWithPopulation(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Marked lands of the WithP set in the area, coloured by region.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeWithPopulation(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInWithP;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Marked lands of the WithP set in the area, coloured by category.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeWithPopulation(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInWithP;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * Every WithP-family land in the area, marked or not, in region then land order.
     */
    public Observable<List<LandForSelect>> getLandsForSelectWithPopulation(String area) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInWithP
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Substring search over the WithP family, matching search_title or the upper-cased
     * untranslated title.
     */
    public Observable<List<LandForSelect>> matchLandsForSelectWithPopulation(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInWithP
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Marked WithP-family lands for the region-mode info list; regionInfoWithPopulation adds
     * per-region counts.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeWithPopulation(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInWithP
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfoWithPopulation(area, q));
    }



    /**
     * Groups the marked WithP-family lands by region, joined to info rows of type 2 for area_count
     * and region_count.
     */
    Observable<List<LandAllInfo>> regionInfoWithPopulation(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 2"
                    + " AND t1.type IN " + sLandTypeInWithP
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Marked WithP-family lands ordered by category ord for the category-mode info list.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeWithPopulation(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInWithP
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoWithPopulation(area, q));
    }



    /**
     * Groups the marked WithP-family lands by category, joined to info type 2 for the area total.
     */
    Observable<List<LandAllInfo>> categoryInfoWithPopulation(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 2"
                    + " AND t1.type IN " + sLandTypeInWithP
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);

        }
        return Observable.just(lands);

    }


    /**
     * Adds type 3 to the WithP set; it pairs with info type 3 and the fourth entry of countInArea.
     */
    private final static String sLandTypeInWithoutP = "(1, 2, 4, 6, 7, 3)";

    /**
     * Emits the World area's stored total for info type 3, the count of lands whose type is in
     * sLandTypeInWithoutP.
     */
    public Observable<Integer> getCountWithoutPopulation() {
        Observable<Area> areaObservable = getAreaByTitle("World");
        return areaObservable.flatMap(area -> infoByAreaWithoutPopulation(area))
                .flatMap(a -> infoCountWithoutPopulation(a));
    }

    /**
     * "3" selects the info rows written for the WithoutP type set.
     */
    private Observable<Info> infoByAreaWithoutPopulation(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "3")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    private static Observable<Integer> infoCountWithoutPopulation(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Marked lands of the WithoutP set in the area, coloured by region.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeWithoutPopulation(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInWithoutP;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Marked lands of the WithoutP set in the area, coloured by category.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeWithoutPopulation(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInWithoutP;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * Every WithoutP-family land in the area, sorted by region and then land localized title.
     */
    public Observable<List<LandForSelect>> getLandsForSelectWithoutPopulation(String area) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInWithoutP
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Substring search over the WithoutP family with the same upper-cased pattern as the other
     * match methods.
     */
    public Observable<List<LandForSelect>> matchLandsForSelectWithoutPopulation(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInWithoutP
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Marked WithoutP-family lands for the region-mode info list, completed by
     * regionInfoWithoutPopulation.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeWithoutPopulation(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInWithoutP
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfoWithoutPopulation(area, q));
    }



    /**
     * Groups the marked WithoutP-family lands by region, joined to info rows of type 3.
     */
    Observable<List<LandAllInfo>> regionInfoWithoutPopulation(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 3"
                    + " AND t1.type IN " + sLandTypeInWithoutP
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Marked WithoutP-family lands ordered by category ord, then land title.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeWithoutPopulation(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInWithoutP
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoWithoutPopulation(area, q));
    }



    /**
     * Groups the marked WithoutP-family lands by category, joined to info type 3 for the area
     * total.
     */
    Observable<List<LandAllInfo>> categoryInfoWithoutPopulation(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 3"
                    + " AND t1.type IN " + sLandTypeInWithoutP
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);

        }
        return Observable.just(lands);

    }


    /**
     * The widest set: the WithoutP types plus type 8; it pairs with info type 4 and the fifth
     * entry of countInArea.
     */
    private final static String sLandTypeInOther = "(1, 2, 4, 6, 7, 3, 8)";

    /**
     * Emits the World area's stored total for info type 4, the count of lands whose type is in
     * sLandTypeInOther.
     */
    public Observable<Integer> getCountOther() {
        Observable<Area> areaObservable = getAreaByTitle("World");
        return areaObservable.flatMap(area -> infoByAreaOther(area))
                .flatMap(a -> infoCountOther(a));
    }

    /**
     * "4" selects the info rows written for the Other type set.
     */
    private Observable<Info> infoByAreaOther(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "4")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    private static Observable<Integer> infoCountOther(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Marked lands of the Other set in the area, coloured by region.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeOther(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInOther;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Marked lands of the Other set in the area, coloured by category.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeOther(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND type IN " + sLandTypeInOther;

        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * Every Other-family land in the area, in region then land order.
     */
    public Observable<List<LandForSelect>> getLandsForSelectOther(String area) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInOther
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Substring search over the Other family against search_title and UPPER(title).
     */
    public Observable<List<LandForSelect>> matchLandsForSelectOther(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " AND type IN " + sLandTypeInOther
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Marked Other-family lands for the region-mode info list, completed by regionInfoOther.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeOther(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInOther
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfoOther(area, q));
    }



    /**
     * Groups the marked Other-family lands by region, joined to info rows of type 4.
     */
    Observable<List<LandAllInfo>> regionInfoOther(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 4"
                    + " AND t1.type IN " + sLandTypeInOther
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Marked Other-family lands ordered by category ord for the category-mode info list.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeOther(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type IN " + sLandTypeInOther
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoOther(area, q));
    }



    /**
     * Groups the marked Other-family lands by category, joined to info type 4 for the area total.
     */
    Observable<List<LandAllInfo>> categoryInfoOther(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 4"
                    + " AND t1.type IN " + sLandTypeInOther
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);
        }
        return Observable.just(lands);

    }


    /**
     * Uses the World324 area and info type 5; the stored total is the row count of
     * lands_travelers_club as computed in countInArea.
     */
    public Observable<Integer> getCountTravelersClub() {
        Observable<Area> areaObservable = getAreaByTitle("World324");
        return areaObservable.flatMap(area -> infoByAreaTravelersClub(area))
                .flatMap(a -> infoCountTravelersClub(a));
    }

    /**
     * "5" selects the info rows setupInfo writes for regions in regions_travelers_club.
     */
    private Observable<Info> infoByAreaTravelersClub(Area area) {
        return mDb.createQuery("info", sSqlInfoByAreaAndType, "" + area.id(), "5")
                .mapToOne(Db.InfoEntry::parseCursor);
    }

    private static Observable<Integer> infoCountTravelersClub(Info areaInfo) {
        return Observable.just(areaInfo.areaCount());
    }

    /**
     * Reads lands_travelers_club joined to regions_travelers_club with no land type filter; it
     * listens on lands_travelers_club, so updateLandCategoryTRC re-runs it while
     * updateLandCategory does not.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionModeTravelersClub(String area) {

        String sql = sForMapRegionModeSelection
                + sForMapRegionModeTRCTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?";

        return mDb.createQuery("lands_travelers_club", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Category-coloured counterpart over the travelers-club tables with the same not_visited
     * filter.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryModeTravelersClub(String area) {

        String sql = sForMapCategoryModeSelection
                + sForMapCategoryModeTRCTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?";

        return mDb.createQuery("lands_travelers_club", sql, CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }



    /**
     * Every travelers-club land in the area, marked or not, sorted by region and then land
     * localized title.
     */
    public Observable<List<LandForSelect>> getLandsForSelectTravelersClub(String area) {

        String sql = sForSelectSelection
                + sForSelectTRCTables
                + "WHERE t4.title = ?"
                + " ORDER BY t2.localized_title, t1.localized_title";

        return mDb.createQuery("lands_travelers_club", sql, area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Substring search over the travelers-club lands using the same upper-cased, %-wrapped pattern
     * on both LIKE comparisons.
     */
    public Observable<List<LandForSelect>> matchLandsForSelectTravelersClub(String area, String title) {

        String sql = sForSelectSelection
                + sForSelectTRCTables
                + "WHERE t4.title = ? "
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title";
        String pattern = "%" + title.toUpperCase() + "%";

        return mDb.createQuery("lands_travelers_club", sql, area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Marked travelers-club lands for the region-mode info list; regionInfoTravelersClub adds
     * per-region counts.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionModeTravelersClub(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTRCTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands_travelers_club",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfoTravelersClub(area, q));
    }



    /**
     * Groups over the travelers-club tables with info type 5, the rows setupInfo writes for each
     * World324 region in regions_travelers_club.
     */
    Observable<List<LandAllInfo>> regionInfoTravelersClub(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTRCTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 5"
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Marked travelers-club lands ordered by category ord, then land title, for the category-mode
     * info list.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryModeTravelersClub(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTRCTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands_travelers_club", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfoTravelersClub(area, q));
    }



    /**
     * Groups the marked travelers-club lands by category with info type 5 supplying the area
     * total.
     */
    Observable<List<LandAllInfo>> categoryInfoTravelersClub(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTRCTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = 5"
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);
        }
        return Observable.just(lands);

    }

    /**
     * ---------------------Area---------------------
     */

    private final static String CATEGORY_CODE_NOT_VISITED = "not_visited";

    /**
     * Area-wide variant with no land type filter: every marked land in the named area with its
     * region color.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionMode(String area) {

        // CATEGORY_CODE_NOT_VISITED is the category code "not_visited". `code != ?` keeps only
        // lands that have been marked.
        return mDb.createQuery("lands", sForMapRegionModeSelection
                + sForMapRegionModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?", CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Area-wide map query coloured by each land's category rather than its region.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryMode(String area) {

        return mDb.createQuery("lands", sForMapCategoryModeSelection
                + sForMapCategoryModeTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?", CATEGORY_CODE_NOT_VISITED, area)
                .mapToList(Db.LandEntry::retrieveLandForMap);
    }

    /**
     * Every land in the named area, marked or not, with no type filter.
     */
    public Observable<List<LandForSelect>> getLandsForSelect(String area) {

        return mDb.createQuery("lands", sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ?"
                + " ORDER BY t2.localized_title, t1.localized_title", area)
                .mapToList(Db.LandEntry::retrieveLandForSelect);
    }

    /**
     * Area-wide substring search; the pattern is built before the query, and the untranslated
     * title is upper-cased in SQL so both sides compare in upper case.
     */
    public Observable<List<LandForSelect>> matchLandsForSelect(String area, String title) {

        String pattern = "%" + title.toUpperCase() + "%";
        return mDb.createQuery("lands", sForSelectSelection
                + sForSelectTables
                + "WHERE t4.title = ? "
                + " AND ( t1.search_title LIKE ?"
                + " OR UPPER(t1.title) LIKE ? )"
                + " ORDER BY t2.localized_title, t1.localized_title", area, pattern, pattern)
                .mapToList(Db.LandEntry::retrieveLandForSelect);


    }

    /**
     * Restricts to land type 0 and pairs with info rows of type -1, which setupInfo writes for
     * every region in the regions table of each area other than World.
     */
    public Observable<List<LandAllInfo>> getLandInfoRegionMode(String area) {

        String sql = sLandInfoRegionModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type = 0"
                + " ORDER BY t2.localized_title, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands",
                sql, CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> regionInfo(area, q));
    }

    /**
     * Counts the marked type-0 lands per region and joins the type -1 info rows, whose area_count
     * is the area's land count and region_count the region's.
     */
    Observable<List<LandAllInfo>> regionInfo(String area, SqlBrite.Query query) {

        Cursor cursor = query.run();

        List<LandAllInfo> lands = new ArrayList<>();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupRegionSelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = -1"
                    + " AND t1.type = 0"
                    + " GROUP BY t1.region_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 0);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 0);
        }
        return Observable.just(lands);

    }

    /**
     * Category-ordered counterpart of getLandInfoRegionMode with the same type 0 restriction.
     */
    public Observable<List<LandAllInfo>> getLandInfoCategoryMode(String area) {

        String sql = sLandInfoCategoryModeSelection
                + sForSelectTables
                + "WHERE t3.code != ?"
                + " AND t4.title = ?"
                + " AND t1.type = 0"
                + " ORDER BY t3.ord, t1.localized_title";

        Observable<SqlBrite.Query> query = mDb.createQuery("lands", sql,
                CATEGORY_CODE_NOT_VISITED, area);

        return query.flatMap(q -> categoryInfo(area, q));
    }

    /**
     * Groups the marked type-0 lands by category and reads area_count from the type -1 info rows.
     */
    Observable<List<LandAllInfo>> categoryInfo(String area, SqlBrite.Query query) {

        List<LandAllInfo> lands = new ArrayList<>();

        Cursor cursor = query.run();
        if (cursor != null) {

            int markedInArea = cursor.getCount();

            SparseArray<Integer[]> grouped;

            String sql = sLandInfoGroupCategorySelection
                    + sLandInfoGroupTables
                    + "WHERE t3.code != ?"
                    + " AND t4.title = ?"
                    + " AND t5.type = -1"
                    + " AND t1.type = 0"
                    + " GROUP BY t1.category_id";

            Cursor cr = mDb.query(sql, CATEGORY_CODE_NOT_VISITED, area);
            grouped = getGroupedInfo(cr, 1);

            lands = Db.LandEntry.parseLandInfo(cursor, grouped, markedInArea, 1);
        }
        return Observable.just(lands);

    }

    /**
     * -----------------------Both------------------------
     */

    private final static String sForMapRegionModeTables = "from lands t1" +
            " inner join regions t2 on t1.region_id = t2._id" +
            " inner join categories t3 on t1.category_id = t3._id" +
            " inner join areas t4 on t2.area_id = t4._id ";

    /**
     * Same join shape as sForMapRegionModeTables but over the travelers-club lands and regions
     * tables; categories and areas are shared with the main family.
     */
    private final static String sForMapRegionModeTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 on t1.region_id = t2._id" +
            " INNER JOIN categories t3 on t1.category_id = t3._id" +
            " INNER JOIN areas t4 on t2.area_id = t4._id ";

    /**
     * Selects only the land code and the region color, aliased code and color for
     * Db.LandEntry.retrieveLandForMap; the trailing space lets a FROM clause be appended directly.
     */
    private final static String sForMapRegionModeSelection = "SELECT t1.code code, t2.color color ";

    /**
     * Same joins as sForMapRegionModeTables, kept as a separate constant for the category-mode map
     * queries.
     */
    private final static String sForMapCategoryModeTables = "FROM lands t1" +
            " INNER JOIN regions t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    /**
     * Travelers-club joins for the category-mode map queries.
     */
    private final static String sForMapCategoryModeTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    /**
     * Category-mode counterpart of sForMapRegionModeSelection: the color comes from categories
     * (t3).
     */
    private final static String sForMapCategoryModeSelection = "SELECT t1.code code, t3.color color ";

    /**
     * Join chain t1 lands, t2 regions, t3 categories, t4 areas; the WHERE and ORDER BY clauses
     * built elsewhere refer to these aliases, so renaming one breaks every query that uses it.
     */
    private final static String sForSelectTables = "FROM lands t1" +
            " INNER JOIN regions t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    /**
     * Travelers-club version of the select joins, keeping the same t1 to t4 aliases so the shared
     * selections and WHERE clauses still apply.
     */
    private final static String sForSelectTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    /**
     * Columns aliased with table prefixes for Db.LandEntry.retrieveLandForSelect; search_title is
     * included because the match queries filter on it.
     */
    private final static String sForSelectSelection = "SELECT t1._id lands_id, t1.code lands_code, t1.title lands_title, t1.localized_title lands_localized_title, " +
            "t1.search_title lands_search_title, t1.parent_id lands_parent_id, t2._id regions_id, t2.localized_title regions_title, t2.color regions_color, t2.area_id regions_area_id, " +
            "t3.title categories_title, t3._id categories_id, t3.color categories_color ";

    /**
     * Region-mode info columns; it carries regions_id but not categories_id, matching grouped
     * counts keyed by region id.
     */
    private final static String sLandInfoRegionModeSelection = "SELECT t1._id lands_id, t1.code lands_code, t1.title lands_title, t1.localized_title lands_localized_title, t1.parent_id lands_parent_id, " +
            "t2._id regions_id, t2.localized_title regions_title, t2.color regions_color, t2.area_id regions_area_id, " +
            "t3.title categories_title, t3.color categories_color, " +
            "t4.localized_title areas_title ";

    /**
     * Category-mode info columns: categories_id replaces regions_id, matching grouped counts keyed
     * by category id.
     */
    private final static String sLandInfoCategoryModeSelection = "SELECT t1._id lands_id, t1.code lands_code, t1.title lands_title, t1.localized_title lands_localized_title, t1.parent_id lands_parent_id, " +
            "t2.localized_title regions_title, t2.color regions_color, t2.area_id regions_area_id, " +
            "t3._id categories_id, t3.title categories_title, t3.color categories_color, " +
            "t4.localized_title areas_title ";

    /**
     * Adds info as t5, matched on both region and area, so a land only picks up info rows of its
     * own region in its own area; callers still filter t5.type to keep one row per land.
     */
    private final static String sLandInfoGroupTables = "FROM lands t1" +
            " INNER JOIN regions t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id" +
            " INNER JOIN info t5 ON (t1.region_id = t5.region_id AND t4._id = t5.area_id) ";

    /**
     * Travelers-club version of the grouped joins; the info rows it reaches are the type 5 rows
     * written for regions_travelers_club.
     */
    private final static String sLandInfoGroupTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id" +
            " INNER JOIN info t5 ON (t1.region_id = t5.region_id AND t4._id = t5.area_id) ";

    /**
     * cnt is COUNT_COLUMN; area_count and region_count come from the joined info row without
     * aggregation, which SQLite allows. With the t5.type filter every land in a region group joins
     * the same info row, so those values agree across the group.
     */
    private final static String sLandInfoGroupRegionSelection = "SELECT COUNT(t1.region_id) cnt, t1.region_id lands_region_id, area_count, region_count ";

    /**
     * Grouped by category, the lands span regions with different info rows, but all rows of one
     * type hold the same area_count, so whichever row SQLite takes gives the area total.
     */
    private final static String sLandInfoGroupCategorySelection = "SELECT COUNT(t1.category_id) cnt, t1.category_id lands_category_id, area_count ";

    /**
     * Detail joins stop at categories: no areas table is needed, since lookups go by land code
     * only.
     */
    private static String sForDetailTables = "FROM lands t1" +
            " INNER JOIN regions t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " ";

    /**
     * Travelers-club detail joins, using regions_travelers_club for the region columns.
     */
    private static String sForDetailTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " ";

    /**
     * Detail columns include lands_category_id so the detail view knows the land's current
     * category.
     */
    private static String sForDetailSelection = "SELECT t1._id lands_id, t1.code lands_code, t1.title lands_title, t1.localized_title lands_localized_title, t1.category_id lands_category_id, " +
            "t2._id regions_id, t2.color regions_color, t2.localized_title regions_title, t2.area_id regions_area_id, " +
            "t3.title categories_title, t3.color categories_color ";

    // viewMode 0 groups the counts by region, 1 by category; the cursor is closed afterwards
    private SparseArray<Integer[]> getGroupedInfo(Cursor cursor, int viewMode) {

        SparseArray<Integer[]> info = new SparseArray<>();

        // A viewMode other than 0 or 1 matches no case and returns an empty array, still closing
        // the cursor.
        switch (viewMode) {
            case 0:

                while (cursor.moveToNext()) {
                    int cnt = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
                    long regionId = cursor.getLong(cursor.getColumnIndex("lands_region_id"));
                    int areaCount = cursor.getInt(cursor.getColumnIndex("area_count"));
                    int regionCount = cursor.getInt(cursor.getColumnIndex("region_count"));
                    // Region entries are {marked count, area total, region total}; a region with 3
                    // marked lands, area_count 50 and region_count 10 maps to {3, 50, 10}.
                    Integer[] inf = new Integer[]{cnt, areaCount, regionCount};
                    // Keys are the id narrowed to int; ids above Integer.MAX_VALUE would wrap, so
                    // ids are expected to fit in an int.
                    info.put((int) regionId, inf);
                }
                break;

            case 1:
                while (cursor.moveToNext()) {
                    int categoryCount = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
                    long categoryId = cursor.getLong(cursor.getColumnIndex("lands_category_id"));
                    int areaCount = cursor.getInt(cursor.getColumnIndex("area_count"));
                    // Category entries have two slots only, because
                    // sLandInfoGroupCategorySelection selects no region_count.
                    Integer[] inf = new Integer[]{categoryCount, areaCount};
                    info.put((int) categoryId, inf);
                }
                break;
        }

        cursor.close();

        return info;
    }

    /**
     * -----------------Detailed------------------
     */ //----------------------------------------------------------------
    public Observable<LandForDetail> getLandForDetail(String code) {
        // Emits the detail row for a land code on each write to lands; no category filter applies,
        // so marked and unmarked lands both match.
        return mDb.createQuery("lands", sForDetailSelection
                + sForDetailTables
                + "WHERE t1.code = ?", code)
                .mapToOne(Db.LandEntry::parseLandForDetailCursor);
    }

    /**
     * Synchronous variant: returns null when no land has the code, otherwise parses the first row;
     * the cursor is closed in both cases.
     */
    public LandForDetail getLandForDetailRaw(String code) {
        String sql = sForDetailSelection
                + sForDetailTables
                + "WHERE t1.code = ?";

        Cursor cursor = mDb.query(sql, code);
        LandForDetail landForDetail;
        if (cursor.getCount() == 0)
            landForDetail = null;
        else {
            cursor.moveToFirst();
            landForDetail = Db.LandEntry.parseLandForDetailCursor(cursor);
        }
        cursor.close();

        return landForDetail;
    }

    /**
     * Live detail lookup in lands_travelers_club by land code, re-run on writes to that table.
     */
    public Observable<LandForDetail> getLandForDetailTC(String code) {
        return mDb.createQuery("lands_travelers_club", sForDetailSelection
                + sForDetailTRCTables
                + "WHERE t1.code = ?", code)
                .mapToOne(Db.LandEntry::parseLandForDetailCursor);
    }

    /**
     * Synchronous travelers-club detail lookup; null when no row has the code.
     */
    public LandForDetail getLandForDetailTCRaw(String code) {
        String sql = sForDetailSelection
                + sForDetailTRCTables
                + "WHERE t1.code = ?";

        Cursor cursor = mDb.query(sql, code);
        LandForDetail landForDetail;
        if (cursor.getCount() == 0)
            landForDetail = null;
        else {
            cursor.moveToFirst();
            landForDetail = Db.LandEntry.parseLandForDetailCursor(cursor);
        }
        cursor.close();

        return landForDetail;
    }

    /**
     * ------------------Change------------------
     */ //----------------------------------------------------------------
    public Observable<LandForChange> getLandByTitle(String title) {
        // Looks a land up by its untranslated title and only while it is still in the not_visited
        // category, so it stops matching once the land moves to another category.
        String sql = sLandChangeSelect
                + sLandChangeTables
                + "WHERE t1.title = ?"
                + " AND t3.code = ?";
        return mDb.createQuery("lands", sql, title, CATEGORY_CODE_NOT_VISITED)
                .mapToOne(Db.LandEntry::parseLandForChangeCursor);
    }

    /**
     * Travelers-club counterpart of getLandByTitle, listening on lands_travelers_club.
     */
    public Observable<LandForChange> getLandByTitleTravelersClub(String title) {
        String sql = sLandChangeSelect
                + sLandChangeTRCTables
                + "WHERE t1.title = ?"
                + " AND t3.code = ?";
        return mDb.createQuery("lands_travelers_club", sql, title, CATEGORY_CODE_NOT_VISITED)
                .mapToOne(Db.LandEntry::parseLandForChangeCursor);
    }

    /**
     * The titles are quoted inline by getTitlesString and only the category code is bound; the
     * list must hold at least one title.
     */
    public Observable<List<LandForChange>> getLandsByTitles(ArrayList<String> titles) {
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTables
                + "WHERE t1.title IN (" + listOfTitles + ")"
                + " AND t3.code = ?";
        return mDb.createQuery("lands", sql, CATEGORY_CODE_NOT_VISITED)
                .mapToList(Db.LandEntry::parseLandForChangeCursor);
    }

    /**
     * Matches on localized_title rather than title and applies no category filter, so lands in any
     * category are returned.
     */
    public List<LandForChange> getLandsByTitlesRaw(ArrayList<String> titles) {
        List<LandForChange> list = new ArrayList<>();
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTables
                + "WHERE t1.localized_title IN (" + listOfTitles + ")";
        // No bind arguments: every value is already inline in the SQL.
        Cursor cursor = mDb.query(sql);
        while (cursor.moveToNext()) {
            LandForChange land = Db.LandEntry.parseLandForChangeCursor(cursor);
            list.add(land);
        }
        cursor.close();
        return list;
    }

    /**
     * Synchronous form of getLandsByTitles: untranslated titles, limited to lands still in
     * not_visited.
     */
    public List<LandForChange> getNotVisitedLandsByTitlesRaw(ArrayList<String> titles) {
        List<LandForChange> list = new ArrayList<>();
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTables
                + "WHERE t1.title IN (" + listOfTitles + ")"
                + " AND t3.code = ?";
        Cursor cursor = mDb.query(sql, CATEGORY_CODE_NOT_VISITED);
        while (cursor.moveToNext()) {
            LandForChange land = Db.LandEntry.parseLandForChangeCursor(cursor);
            list.add(land);
        }
        cursor.close();
        return list;
    }

    /**
     * Live travelers-club lookup by a list of untranslated titles, limited to not_visited lands.
     */
    public Observable<List<LandForChange>> getLandsByTitlesTravelersClub(ArrayList<String> titles) {
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTRCTables
                + "WHERE t1.title IN (" + listOfTitles + ")"
                + " AND t3.code = ?";
        return mDb.createQuery("lands_travelers_club", sql, CATEGORY_CODE_NOT_VISITED)
                .mapToList(Db.LandEntry::parseLandForChangeCursor);
    }

    // Quotes each title (escaping single quotes) for use in an SQL IN list
    private String getTitlesString(ArrayList<String> titles) {
        // titles must hold at least one entry, since get(0) throws otherwise. Each single quote is
        // doubled so it stays inside its literal: Chad and Cote d'Ivoire become 'Chad', 'Cote
        // d''Ivoire'.
        String listOfTitles = "'" + titles.get(0).replace("'", "''") + "'";
        // subList(1, size) skips the title already written; for a one-item list it is empty and
        // the loop does nothing.
        for (String title : titles.subList(1, titles.size())) {
            listOfTitles += ", ";
            listOfTitles += "'" + title.replace("'", "''") + "'";
        }
        return listOfTitles;
    }

    /**
     * Travelers-club form of getLandsByTitlesRaw, also matching localized_title in any category.
     */
    public List<LandForChange> getLandsByTitlesTravelersClubRaw(ArrayList<String> titles) {
        List<LandForChange> list = new ArrayList<>();
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTRCTables
                + "WHERE t1.localized_title IN (" + listOfTitles + ")";
        Cursor cursor = mDb.query(sql);
        while (cursor.moveToNext()) {
            LandForChange land = Db.LandEntry.parseLandForChangeCursor(cursor);
            list.add(land);
        }
        cursor.close();
        return list;
    }

    /**
     * Synchronous travelers-club lookup by untranslated titles, limited to not_visited lands.
     */
    public List<LandForChange> getNotVisitedLandsByTitlesTravelersClubRaw(ArrayList<String> titles) {
        List<LandForChange> list = new ArrayList<>();
        String listOfTitles = getTitlesString(titles);
        String sql = sLandChangeSelect
                + sLandChangeTRCTables
                + "WHERE t1.title IN (" + listOfTitles + ")"
                + " AND t3.code = ?";
        Cursor cursor = mDb.query(sql, CATEGORY_CODE_NOT_VISITED);
        while (cursor.moveToNext()) {
            LandForChange land = Db.LandEntry.parseLandForChangeCursor(cursor);
            list.add(land);
        }
        cursor.close();
        return list;
    }

    /**
     * Plain lands row by id; the id is bound as a decimal string.
     */
    public Observable<Land> getLandById(long id) {
        return mDb.createQuery("lands", "SELECT * FROM lands"
                + " WHERE _id = ?", Long.toString(id))
                .mapToOne(Db.LandEntry::parseCursor);
    }

    /**
     * Plain lands_travelers_club row by id, parsed with the same Db.LandEntry mapping.
     */
    public Observable<Land> getLandByIdTravelersClub(long id) {
        return mDb.createQuery("lands_travelers_club", "SELECT * FROM lands_travelers_club"
                + " WHERE _id = ?", Long.toString(id))
                .mapToOne(Db.LandEntry::parseCursor);
    }

    /**
     * All categories including not_visited, ordered by ord; re-emits on every write to categories
     * through this wrapper.
     */
    public Observable<List<Category>> getCategories() {
        return mDb.createQuery("categories", "SELECT * FROM categories"
                + " ORDER BY ord")
                .mapToList(Db.CategoryEntry::parseCursor);
    }

    /**
     * executeAndTrigger notifies every live query on lands, which re-runs the map, select and info
     * lists; both ids are passed as strings.
     */
    public void updateLandCategory(long landId, long categoryId) {
        String sql = "UPDATE lands"
                + " SET category_id = ?"
                + " WHERE _id = ?";

        mDb.executeAndTrigger("lands", sql, categoryId + "", landId + "");
    }

    /**
     * Same update on lands_travelers_club, notifying only queries on that table.
     */
    public void updateLandCategoryTRC(long landId, long categoryId) {
        String sql = "UPDATE lands_travelers_club"
                + " SET category_id = ?"
                + " WHERE _id = ?";

        mDb.executeAndTrigger("lands_travelers_club", sql, categoryId + "", landId + "");

    }

    /**
     * execute sends no notification, so open queries on lands keep their old results until a later
     * triggering write.
     */
    public void updateLandCategoryRaw(long landId, long categoryId) {
        String sql = "UPDATE lands"
                + " SET category_id = ?"
                + " WHERE _id = ?";

        mDb.execute(sql, categoryId + "", landId + "");
    }

    /**
     * Travelers-club update without notification, for batches where the caller refreshes
     * afterwards.
     */
    public void updateLandCategoryTCRaw(long landId, long categoryId) {
        String sql = "UPDATE lands_travelers_club"
                + " SET category_id = ?"
                + " WHERE _id = ?";

        mDb.execute(sql, categoryId + "", landId + "");

    }

    /**
     * Matches by title rather than id, so every lands_travelers_club row with that title gets the
     * new parent_id; no notification is sent.
     */
    public void updateLandParentTCRaw(String landTitle, long parentId) {
        String sql = "UPDATE lands_travelers_club"
                + " SET parent_id = ?"
                + " WHERE title = ?";

        mDb.execute(sql, parentId + "", landTitle);
    }

    /**
     * ------------------All------------------
     */ //----------------------------------------------------------------
    public Observable<Area> getAreaByTitle(String title) {
        // mapToOneOrDefault emits null when no area has the title, rather than skipping the
        // emission.
        return mDb.createQuery("areas", "SELECT * FROM areas WHERE "
                + "title = ?", title)
                .mapToOneOrDefault(Db.AreaEntry::parseCursor, null);
    }

    /**
     * Minimal columns for Db.LandEntry.parseLandForChangeCursor: land id and titles, region id and
     * area id, category id.
     */
    private final static String sLandChangeSelect = "SELECT t1._id lands_id, t1.title lands_title, t1.localized_title lands_localized_title, t2._id regions_id, t2.area_id regions_area_id, t3._id categories_id ";

    /**
     * Joins for the change lookups; the areas join adds no columns but drops lands whose region
     * has no matching area.
     */
    private final static String sLandChangeTables = "FROM lands t1" +
            " INNER JOIN regions t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    /**
     * Travelers-club joins for the change lookups, with the same aliases as sLandChangeTables.
     */
    private final static String sLandChangeTRCTables = "FROM lands_travelers_club t1" +
            " INNER JOIN regions_travelers_club t2 ON t1.region_id = t2._id" +
            " INNER JOIN categories t3 ON t1.category_id = t3._id" +
            " INNER JOIN areas t4 ON t2.area_id = t4._id ";

    public Observable<Category> getVisitedCategory() {
        // "visited" is the category code the visited category is looked up by. Emits null once
        // the user has removed that category.
        return mDb.createQuery("categories", "SELECT * FROM categories WHERE "
                + "code = ?", "visited")
                .mapToOneOrDefault(Db.CategoryEntry::parseCursor, null);
    }

    /**
     * Emits the not_visited category row; every marked or unmarked filter in this class compares
     * against this same code.
     */
    public Observable<Category> getNotVisitedCategory() {
        return mDb.createQuery("categories", "SELECT * FROM categories WHERE "
                + "code = ?", CATEGORY_CODE_NOT_VISITED)
                .mapToOne(Db.CategoryEntry::parseCursor);
    }

    public Observable<Category> getAnyCategory() {
        // Picks the first, by order, of the categories other than the not-visited one.
        return mDb.createQuery("categories", "SELECT * FROM categories WHERE "
                + "code != ? ORDER BY ord LIMIT 1", CATEGORY_CODE_NOT_VISITED)
                .mapToOne(Db.CategoryEntry::parseCursor);
    }

    /**
     * Writes the new ord without notifying queries on categories; setCategoryOrder is the same
     * update with a notification. to and categoryId go in as bind arguments.
     */
    public void setCategoryOrderRaw(long categoryId, int to) {
        String sql =  "UPDATE categories" +
                " SET ord = ?" +
                " WHERE _id = ?";

        mDb.execute(sql, to, categoryId);
    }

    /**
     * Notifying form of the ord update, so getCategories and other live category queries re-run.
     */
    public void setCategoryOrder(long categoryId, int to) {
        String sql =  "UPDATE categories" +
                " SET ord = ?" +
                " WHERE _id = ?";

        mDb.executeAndTrigger("categories", sql, to, categoryId);
    }

    /**
     * Live lookup of one category by id, re-run on writes to categories.
     */
    public Observable<Category> getCategoryById(long id) {
        return mDb.createQuery("categories", "SELECT * FROM categories" +
                " WHERE _id = ?", id + "")
                .mapToOne(Db.CategoryEntry::parseCursor);
    }

    /**
     * Deferred: the query runs on subscription, on the subscribing thread. LIMIT 1 caps the count
     * at one, so the result is true exactly when some land in lands uses the category.
     */
    public Observable<Boolean> isLandsPresentInCategory(long categoryId) {

        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                Cursor cursor = mDb.query("SELECT _id" +
                        " FROM lands WHERE category_id" +
                        " = ?" + " LIMIT 1", categoryId + "");
                s.onNext(cursor.getCount() == 1);
                cursor.close();
                s.onCompleted();
            }
        });

    }

    /**
     * Same check over lands_travelers_club only; a category can be in use in one table and not the
     * other.
     */
    public Observable<Boolean> isLandsPresentInCategoryTRC(long categoryId) {

        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                Cursor cursor = mDb.query("SELECT _id" +
                        " FROM lands_travelers_club WHERE category_id" +
                        " = ?" + " LIMIT 1", categoryId + "");
                s.onNext(cursor.getCount() == 1);
                cursor.close();
                s.onCompleted();
            }
        });

    }

    /**
     * Unlike the Observable.create methods, the query runs at call time on the calling thread and
     * the Observable only replays the answer. The title must match exactly.
     */
    public Observable<Boolean> categoryExists(String title) {

        Cursor result = mDb.query("SELECT * FROM categories WHERE title = ?", title);
        boolean exists = result.getCount() != 0;
        result.close();

        return Observable.just(exists);
    }

    /**
     * Sets modified to true so updateCategoryLocalizedTitles keeps this title on a later
     * localization pass; mDb.update notifies queries on categories.
     */
    public Observable<Boolean> updateCategory(long categoryId, String newTitle, int newColor) {


        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                ContentValues values = new ContentValues();
                values.put("title", newTitle);
                values.put("color", newColor);
                values.put("modified", true);
                mDb.update("categories", values, "_id = ?", "" + categoryId);
                s.onNext(true);
                s.onCompleted();
            }
        });

    }

    /**
     * Changes only the color but still sets modified, which also makes the localization pass leave
     * this category's title alone.
     */
    public Observable<Boolean> updateCategoryColor(long categoryId, int newColor) {


        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                ContentValues values = new ContentValues();
                values.put("color", newColor);
                values.put("modified", true);
                mDb.update("categories", values, "_id = ?", "" + categoryId);
                s.onNext(true);
                s.onCompleted();
            }
        });

    }

    /**
     * Emits true when a row was deleted and false when no category had the id; lands pointing at
     * the id are not changed here.
     */
    public Observable<Boolean> removeCategory(long categoryId) {

        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                int rowsCount = mDb.delete("categories", "_id = ?", "" + categoryId);
                s.onNext(rowsCount != 0);
                s.onCompleted();
            }
        });

    }

    /**
     * Reads the highest ord first, then inserts with ord one above it, so a new category sorts
     * last; a maximum ord of 7 gives the new row ord 8.
     */
    public Observable<Boolean> createCategory(String categoryTitle, int categoryColor) {

        return getMaxCategoryOrder().flatMap(order -> insertCategory(categoryTitle, categoryColor, order));
    }

    private Observable<Boolean> insertCategory(String categoryTitle, int categoryColor, Integer order) {

        ContentValues values = new ContentValues();
        values.put("title", categoryTitle);
        // The code is the lower-cased title with each space and comma turned into an underscore,
        // so "Beach, Sea" gives beach__sea.
        values.put("code", categoryTitle.toLowerCase().replaceAll("[ ,]", "_"));
        values.put("color", categoryColor);
        values.put("ord", order + 1);
        // The insert result is ignored; the Observable emits true whatever insert returned.
        mDb.insert("categories", values);

        return Observable.just(true);
    }

    /**
     * Rewrites localized titles in categories, areas, regions, regions_travelers_club, lands and
     * lands_travelers_club from a map keyed by category code or by untranslated title, all in one
     * transaction.
     */
    public void updateCategoryLocalizedTitles(java.util.Map<String, String> localization) {

        String sql = "SELECT * FROM categories";
        // This first cursor is opened before the transaction starts; each later table is read with
        // a fresh cursor after the previous one is closed.
        Cursor cursor = mDb.query(sql);

        Timber.d("updateCategoryLocalizedTitles = %s", localization.get("1FO"));

        // One transaction wraps every update, so the whole pass commits or rolls back together,
        // and SqlBrite holds the table notifications until it ends.
        BriteDatabase.Transaction transaction = mDb.newTransaction();
        try {
            while (cursor.moveToNext()) {
                Category c = Db.CategoryEntry.parseCursor(cursor);
                // The title slot is filled from the localization keyed by the category's code, not
                // its title.
                ContentValues values = Db.CategoryEntry.toContentValues(c.code(), localization.get(c.code()),
                        c.color(), c.order(), c.modified());
                // Categories with modified set, meaning the user edited them, are skipped and keep
                // their custom title.
                if (!c.modified())
                    mDb.update("categories", values, "_id = ?", c.id() + "");
            }

            sql = "SELECT * FROM areas";
            cursor.close();
            cursor = mDb.query(sql);
            while (cursor.moveToNext()) {
                Area area = Db.AreaEntry.parseCursor(cursor);
                ContentValues values = Db.AreaEntry.toContentValues(area);
                // Areas take the map value as it is, keyed by title, with no fallback to the
                // untranslated title.
                values.put("localized_title", localization.get(area.title()));
                mDb.update("areas", values, "_id = ?", area.id() + "");
            }
            sql = "SELECT * FROM regions";
            cursor.close();
            cursor = mDb.query(sql);
            while (cursor.moveToNext()) {
                Region r = Db.RegionEntry.parseCursor(cursor);
                ContentValues values = Db.RegionEntry.toContentValues(r);
                String ans = localization.get(r.title());
                // Regions fall back to their untranslated title when the map has no entry.
                values.put("localized_title", ans != null ? ans : r.title());
                mDb.update("regions", values, "_id = ?", r.id() + "");
            }
            sql = "SELECT * FROM regions_travelers_club";
            cursor.close();
            cursor = mDb.query(sql);
            while (cursor.moveToNext()) {
                Region r = Db.RegionEntry.parseCursor(cursor);
                ContentValues values = Db.RegionEntry.toContentValues(r);
                String ans = localization.get(r.title());
                values.put("localized_title", ans != null ? ans : r.title());
                mDb.update("regions_travelers_club", values, "_id = ?", r.id() + "");
            }
            sql = "SELECT * FROM lands";
            cursor.close();
            cursor = mDb.query(sql);
            while (cursor.moveToNext()) {
                Land l = Db.LandEntry.parseCursor(cursor);
                ContentValues values = Db.LandEntry.toContentValues(l);
                String ans = localization.get(l.title());
                String localizedTitle = ans != null ? ans : l.title();
                values.put("localized_title", localizedTitle);
                // search_title is the upper-cased localized title, the form the match queries
                // compare with their upper-cased pattern.
                values.put("search_title", localizedTitle.toUpperCase());
                mDb.update("lands", values, "_id = ?", l.id() + "");
            }
            sql = "SELECT * FROM lands_travelers_club";
            cursor.close();
            cursor = mDb.query(sql);
            while (cursor.moveToNext()) {
                Land l = Db.LandEntry.parseCursor(cursor);
                ContentValues values = Db.LandEntry.toContentValues(l);
                String ans = localization.get(l.title());
                String localizedTitle = ans != null ? ans : l.title();
                values.put("localized_title", localizedTitle);
                values.put("search_title", localizedTitle.toUpperCase());
                mDb.update("lands_travelers_club", values, "_id = ?", l.id() + "");
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
            // Closes whichever cursor is current, including after an exception part way through.
            cursor.close();
        }

    }

    /**
     * Deferred query of the largest ord; at least one category row is needed, because moveToFirst
     * on an empty cursor leaves it unpositioned and getInt then throws.
     */
    private Observable<Integer> getMaxCategoryOrder() {
        String sql = "SELECT ord FROM categories" +
                " ORDER BY ord DESC" +
                " LIMIT 1";

        return Observable.create(s -> {
            if (!s.isUnsubscribed()) {
                Cursor cursor = mDb.query(sql);
                cursor.moveToFirst();
                int order = cursor.getInt(cursor.getColumnIndex("ord"));
                cursor.close();
                s.onNext(order);
                s.onCompleted();
            }
        });
    }

    /**
     * Fills the info table from current land counts: per World region one row for each of types 0
     * to 4, per World324 travelers-club region a type 5 row, and per region of every other area a
     * type -1 row. Each run inserts new rows, so running it twice would double the grouped counts.
     */
    public void setupInfo() {

        Cursor cursor;
        String sql;

        sql = "SELECT * FROM areas" +
                " WHERE title = ?";
        cursor = mDb.query(sql, "World");
        // A World area row must exist; the result of moveToFirst is not checked.
        cursor.moveToFirst();
        Area w = Db.AreaEntry.parseCursor(cursor);
        cursor.close();
        // countForAll[j] is the total for info type j: 0 UN set, 1 US set, 2 WithP set, 3 WithoutP
        // set, 4 Other set, 5 the travelers-club table.
        int[] countForAll = countInArea();

        sql = "SELECT * FROM regions" +
                " WHERE area_id = ?";
        cursor = mDb.query(sql, w.id() + "");

        while (cursor.moveToNext()) {
            long rId = cursor.getLong(cursor.getColumnIndex("_id"));
            // Writes five info rows per World region, one for each type, pairing the type's
            // overall total with the region's count; a World with 2 regions gives 10 rows.
            for (int j = 0; j < 5; j++) {
                int countInRegion = countInRegionByType(rId, j);
                Info inf = Info.create(w.id(), rId, countForAll[j], countInRegion, j);
                setInfo(inf);
            }
        }

        sql = "SELECT * FROM areas" +
                " WHERE title = ?";

        cursor.close();
        cursor = mDb.query(sql, "World324");
        cursor.moveToFirst();
        Area w324 = Db.AreaEntry.parseCursor(cursor);
        cursor.close();
        sql = "SELECT * FROM regions_travelers_club" +
                " WHERE area_id = ?";
        cursor = mDb.query(sql, w324.id() + "");

        while (cursor.moveToNext()) {
            long rId = cursor.getLong(cursor.getColumnIndex("_id"));
            // Travelers-club regions get a single type 5 row each, with the whole
            // lands_travelers_club count as the area total.
            int countInRegion = countInRegionByType(rId, 5);
            Info inf = Info.create(w324.id(), rId, countForAll[5], countInRegion, 5);
            setInfo(inf);
        }

        sql = "SELECT * FROM areas" +
                " WHERE title != ?";
        cursor.close();
        // Every area except World, World324 included, gets type -1 rows holding the area's land
        // count across all types and each region's own count.
        cursor = mDb.query(sql, "World");
        while (cursor.moveToNext()) {
            Area a = Db.AreaEntry.parseCursor(cursor);
            sql = "SELECT COUNT(lands._id) AS cnt" +
                    " FROM lands" +
                    " INNER JOIN regions ON lands.region_id = regions._id" +
                    " INNER JOIN areas ON regions.area_id = areas._id" +
                    " WHERE areas._id = ?";
            // Counts lands reached through this area's regions, with no type filter.
            Cursor c = mDb.query(sql, a.id() + "");
            c.moveToFirst();
            int countInArea = c.getInt(c.getColumnIndex("cnt"));
            c.close();

            sql = "SELECT * FROM regions" +
                    " WHERE area_id = ?";
            c = mDb.query(sql, a.id() + "");
            while (c.moveToNext()) {
                long rId = c.getLong(c.getColumnIndex("_id"));
                sql = "SELECT COUNT(_id) AS cnt FROM lands" +
                        " WHERE region_id = ?";
                // Per-region count over all land types, stored as region_count in the type -1 row.
                Cursor cc = mDb.query(sql, rId + "");
                cc.moveToFirst();
                int countInRegion = cc.getInt(cc.getColumnIndex(COUNT_COLUMN));
                Info inf = Info.create(a.id(), rId, countInArea, countInRegion, -1);
                setInfo(inf);
                cc.close();
            }
            c.close();
        }

        cursor.close();

    }

    /**
     * Six totals over the whole lands table, with no area filter, plus the lands_travelers_club
     * row count, in the order un, us, wp, wop, other, tc; setupInfo indexes this array by info
     * type.
     */
    private int[] countInArea() {
        String sql;
        Cursor cursor;
        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands" +
                " WHERE type IN (?, ?)";
        // The type values are bound here, while the list queries splice the same sets in as
        // literals; the two have to stay in step.
        cursor = mDb.query(sql, "1", "2");
        cursor.moveToFirst();
        int un = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands" +
                " WHERE type IN (?, ?, ?)";
        cursor = mDb.query(sql, "1", "2", "4");
        cursor.moveToFirst();
        int us = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands" +
                " WHERE type IN (?, ?, ?, ?, ?)";
        cursor = mDb.query(sql, "1", "2", "4", "6", "7");
        cursor.moveToFirst();
        int wp = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands" +
                " WHERE type IN (?, ?, ?, ?, ?, ?)";
        cursor = mDb.query(sql, "1", "2", "4", "6", "7", "3");
        cursor.moveToFirst();
        int wop = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands" +
                " WHERE type IN (?, ?, ?, ?, ?, ?, ?)";
        cursor = mDb.query(sql, "1", "2", "4", "6", "7", "3", "8");
        cursor.moveToFirst();
        int other = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                " FROM lands_travelers_club";
        cursor = mDb.query(sql);
        cursor.moveToFirst();
        int tc = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();

        return new int[]{un, us, wp, wop, other, tc};

    }

    /**
     * Maps the list type to its land type set: 0 UN, 1 US, 2 WithP, 3 WithoutP, 4 Other, and 5
     * counts lands_travelers_club without a type filter. The cases are written out of numeric
     * order, which a switch does not care about.
     */
    private int countInRegionByType(long regionId, int listType) {

        String sql;
        Cursor cursor;
        switch (listType) {
            case 0:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands" +
                        " WHERE region_id = ?" +
                        " AND type IN " + sLandTypeInMemberUN;
                break;
            case 2:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands" +
                        " WHERE region_id = ?" +
                        " AND type IN " + sLandTypeInWithP;
                break;
            case 1:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands" +
                        " WHERE region_id = ?" +
                        " AND type IN " + sLandTypeInUS;
                break;
            case 3:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands" +
                        " WHERE region_id = ?" +
                        " AND type IN " + sLandTypeInWithoutP;
                break;
            case 4:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands" +
                        " WHERE region_id = ?" +
                        " AND type IN " + sLandTypeInOther;
                break;
            case 5:
                sql = "SELECT COUNT(_id) AS " + COUNT_COLUMN +
                        " FROM lands_travelers_club" +
                        " WHERE region_id = ?";
                break;
            default:
                // Types outside 0 to 5, such as the -1 used for per-area rows, throw here;
                // setupInfo counts those regions with its own query.
                throw new UnsupportedOperationException("Unknown list type: " + listType);
        }

        // The region id is bound as a string, and the single COUNT row is read back through
        // COUNT_COLUMN.
        cursor = mDb.query(sql, regionId + "");
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndex(COUNT_COLUMN));
        cursor.close();
        return count;
    }

}
