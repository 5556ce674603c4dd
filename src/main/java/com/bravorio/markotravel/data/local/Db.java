/*
 * Defines the SQLite schema for areas, regions, categories, lands and per-area info, and maps
 * those rows to and from the app's model objects. Each nested entry class holds a table name, its
 * column names and a CREATE statement, and most also pair a toContentValues method for writes with
 * parse methods that rebuild a model from the cursor's current row. AreaEntry and RegionEntry read
 * columns by fixed position, so their cursors must list columns in CREATE order, while the other
 * readers look columns up by name. The land readers for joined queries expect aliases in
 * table_column form such as lands_id and regions_color; parseLandInfo also needs precomputed
 * counts per group and closes its cursor.
 */
package com.bravorio.markotravel.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.util.SparseArray;

import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.Info;
import com.bravorio.markotravel.data.model.Land;
import com.bravorio.markotravel.data.model.Region;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.data.model.land.LandForSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; it only groups the nested table contracts, whose CREATE strings
 * DbOpenHelper runs.
 */
class Db {
    /**
     * _ID comes from BaseColumns and is filled by AUTOINCREMENT, which is why toContentValues
     * leaves it out.
     */
    static final class AreaEntry implements BaseColumns {
        static final String TABLE_NAME = "areas";

        static final String COLUMN_TITLE = "title";
        static final String COLUMN_LOCALIZED_TITLE = "localized_title";
        /**
         * Stored as an integer that defaults to 0 when an insert omits it; parseCursor treats only
         * the value 1 as true.
         */
        static final String COLUMN_FREE = "free";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                AreaEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_TITLE + " TEXT NOT NULL, " +
                COLUMN_LOCALIZED_TITLE + " TEXT NOT NULL, " +
                COLUMN_FREE + " INTEGER DEFAULT 0" +
                ")";

        /**
         * Positions follow the CREATE order (_id 0, title 1, localized_title 2, free 3). They are
         * valid only for a cursor that selects every column in that order, such as a query with no
         * projection; adding or reordering columns shifts them.
         */
        static final int INDEX_COLUMN_ID = 0;
        static final int INDEX_COLUMN_TITLE = 1;
        static final int INDEX_COLUMN_LOCALIZED_TITLE = 2;
        static final int INDEX_COLUMN_FREE = 3;

        /**
         * Leaves _id out so SQLite assigns the next AUTOINCREMENT value on insert.
         */
        static ContentValues toContentValues(Area area) {
            ContentValues values = new ContentValues();
            values.put(Db.AreaEntry.COLUMN_TITLE, area.title());
            values.put(Db.AreaEntry.COLUMN_LOCALIZED_TITLE, area.localizedTitle());
            values.put(Db.AreaEntry.COLUMN_FREE, area.free());
            return values;
        }

        /**
         * Reads the row the cursor currently points at by position and neither moves nor closes
         * the cursor; any free value other than 1 gives false.
         */
        static Area parseCursor(Cursor cursor) {

            return Area.create(
                    cursor.getLong(INDEX_COLUMN_ID),
                    cursor.getString(INDEX_COLUMN_TITLE),
                    cursor.getString(INDEX_COLUMN_LOCALIZED_TITLE),
                    cursor.getInt(INDEX_COLUMN_FREE) == 1);
        }
    }

    /**
     * Regions carry a display color and an area_id that Region.create receives as a long.
     */
    static final class RegionEntry implements BaseColumns {
        static final String TABLE_NAME = "regions";

        static final String COLUMN_TITLE = "title";
        static final String COLUMN_LOCALIZED_TITLE = "localized_title";
        static final String COLUMN_COLOR = "color";
        static final String COLUMN_AREA_ID = "area_id";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                RegionEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_TITLE + " TEXT NOT NULL, " +
                COLUMN_LOCALIZED_TITLE + " TEXT NOT NULL, " +
                COLUMN_COLOR + " INTEGER NOT NULL, " +
                COLUMN_AREA_ID + " INTEGER, " +
                "FOREIGN KEY (" + COLUMN_AREA_ID + ") REFERENCES " + TABLE_NAME + "(" + RegionEntry._ID + ")" +
                ")";

        /**
         * Same positional scheme as AreaEntry: _id 0, title 1, localized_title 2, color 3, area_id
         * 4.
         */
        static final int INDEX_COLUMN_ID = 0;
        static final int INDEX_COLUMN_TITLE = 1;
        static final int INDEX_COLUMN_LOCALIZED_TITLE = 2;
        static final int INDEX_COLUMN_COLOR = 3;
        static final int INDEX_COLUMN_AREA_ID = 4;

        /**
         * Omits _id so each insert gets a new AUTOINCREMENT id.
         */
        static ContentValues toContentValues(Region region) {
            ContentValues values = new ContentValues();
            values.put(Db.RegionEntry.COLUMN_TITLE, region.title());
            values.put(Db.RegionEntry.COLUMN_LOCALIZED_TITLE, region.localizedTitle());
            values.put(Db.RegionEntry.COLUMN_COLOR, region.color());
            values.put(Db.RegionEntry.COLUMN_AREA_ID, region.areaId());
            return values;
        }

        /**
         * Reads by position, so a projection that leaves out or reorders columns hands the wrong
         * values to Region.create; the cursor is not moved or closed.
         */
        public static Region parseCursor(Cursor cursor) {

            return Region.create(
                    cursor.getLong(INDEX_COLUMN_ID),
                    cursor.getString(INDEX_COLUMN_TITLE),
                    cursor.getString(INDEX_COLUMN_LOCALIZED_TITLE),
                    cursor.getInt(INDEX_COLUMN_COLOR),
                    cursor.getLong(INDEX_COLUMN_AREA_ID));
        }
    }

    /**
     * A second regions table with the same columns as regions. It defines no converters, and its
     * column names come from RegionEntry, so renaming one of those changes both tables.
     */
    static final class RegionTRCEntry implements BaseColumns {
        static final String TABLE_NAME = "regions_travelers_club";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                RegionTRCEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                RegionEntry.COLUMN_TITLE + " TEXT NOT NULL, " +
                RegionEntry.COLUMN_LOCALIZED_TITLE + " TEXT NOT NULL, " +
                RegionEntry.COLUMN_COLOR + " INTEGER NOT NULL, " +
                RegionEntry.COLUMN_AREA_ID + " INTEGER, " +
                "FOREIGN KEY (" + RegionEntry.COLUMN_AREA_ID + ") REFERENCES " + RegionEntry.TABLE_NAME + "(" + RegionEntry._ID + ")" +
                ")";
    }

    static final class CategoryEntry implements BaseColumns {
        static final String TABLE_NAME = "categories";

        static final String COLUMN_CODE = "code";
        static final String COLUMN_TITLE = "title";
        static final String COLUMN_COLOR = "color";
        /**
         * Named ord because ORDER is an SQL keyword and would otherwise need quoting in every
         * statement.
         */
        static final String COLUMN_ORDER = "ord";
        /**
         * Defaults to 1 when omitted, but toContentValues always writes it explicitly from its
         * modified argument.
         */
        static final String COLUMN_MODIFIED = "modified";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                CategoryEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_CODE + " TEXT NOT NULL, " +
                COLUMN_TITLE + " TEXT NOT NULL, " +
                COLUMN_COLOR + " INTEGER NOT NULL, " +
                COLUMN_ORDER + " INTEGER NOT NULL, " +
                COLUMN_MODIFIED + " INTEGER DEFAULT 1" +
                ")";

        /**
         * Takes raw fields instead of a Category, so a category can be inserted before it has an
         * id. The boolean modified is put as a Boolean, which SQLite stores as 1 or 0.
         */
        static ContentValues toContentValues(String code, String title, int color, int order, boolean modified) {
            ContentValues values = new ContentValues();
            values.put(Db.CategoryEntry.COLUMN_CODE, code);
            values.put(Db.CategoryEntry.COLUMN_TITLE, title);
            values.put(Db.CategoryEntry.COLUMN_COLOR, color);
            values.put(Db.CategoryEntry.COLUMN_ORDER, order);
            values.put(Db.CategoryEntry.COLUMN_MODIFIED, modified);
            return values;
        }

        /**
         * Looks every column up by name, so it works for any query that includes these six columns
         * in any order; modified is true only when the stored value is 1.
         */
        static Category parseCursor(Cursor cursor) {

            return Category.create(
                    cursor.getLong(cursor.getColumnIndex(Db.CategoryEntry._ID)),
                    cursor.getString(cursor.getColumnIndex(Db.CategoryEntry.COLUMN_CODE)),
                    cursor.getString(cursor.getColumnIndex(Db.CategoryEntry.COLUMN_TITLE)),
                    cursor.getInt(cursor.getColumnIndex(Db.CategoryEntry.COLUMN_COLOR)),
                    cursor.getInt(cursor.getColumnIndex(Db.CategoryEntry.COLUMN_ORDER)),
                    cursor.getInt(cursor.getColumnIndex(Db.CategoryEntry.COLUMN_MODIFIED)) == 1);
        }
    }

    /**
     * Each land references a region and a category, and has a parent id that defaults to 0.
     */
    static final class LandEntry implements BaseColumns {
        static final String TABLE_NAME = "lands";

        static final String COLUMN_TITLE = "title";
        static final String COLUMN_LOCALIZED_TITLE = "localized_title";
        /**
         * Upper-cased copy of localized_title that toContentValues fills, so callers never set it
         * themselves.
         */
        static final String COLUMN_SEARCH_TITLE = "search_title";
        static final String COLUMN_TYPE = "type";
        static final String COLUMN_CODE = "code";
        static final String COLUMN_REGION_ID = "region_id";
        static final String COLUMN_CATEGORY_ID = "category_id";
        static final String COLUMN_PARENT_ID = "parent_id";

        /**
         * This order puts search_title before localized_title; the readers below look columns up
         * by name, so the order does not affect them.
         */
        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                LandEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_TITLE + " TEXT NOT NULL, " +
                COLUMN_SEARCH_TITLE + " TEXT NOT NULL, " +
                COLUMN_LOCALIZED_TITLE + " TEXT NOT NULL , " +
                COLUMN_TYPE + " INTEGER DEFAULT 0, " +
                COLUMN_CODE + " TEXT NOT NULL, " +
                COLUMN_REGION_ID + " INTEGER, " +
                COLUMN_CATEGORY_ID + " INTEGER, " +
                COLUMN_PARENT_ID + " INTEGER DEFAULT 0, " +
                "FOREIGN KEY (" + COLUMN_REGION_ID + ") REFERENCES " + RegionEntry.TABLE_NAME + "(" + RegionEntry._ID + "), " +
                "FOREIGN KEY (" + COLUMN_CATEGORY_ID + ") REFERENCES " + CategoryEntry.TABLE_NAME + "(" + CategoryEntry._ID + ")" +
                ")";

        /**
         * Writes every column except _id, and derives search_title instead of taking it from the
         * Land.
         */
        static ContentValues toContentValues(Land land) {
            ContentValues values = new ContentValues();
            values.put(Db.LandEntry.COLUMN_TITLE, land.title());
            values.put(Db.LandEntry.COLUMN_LOCALIZED_TITLE, land.localizedTitle());
            // toUpperCase() with no argument uses the device's default locale, so the stored value
            // can vary with it; a localized title "Lima" is stored as "LIMA".
            values.put(Db.LandEntry.COLUMN_SEARCH_TITLE, land.localizedTitle().toUpperCase());
            values.put(Db.LandEntry.COLUMN_TYPE, land.type());
            values.put(Db.LandEntry.COLUMN_CODE, land.code());
            values.put(Db.LandEntry.COLUMN_REGION_ID, land.regionId());
            values.put(Db.LandEntry.COLUMN_CATEGORY_ID, land.categoryId());
            values.put(Db.LandEntry.COLUMN_PARENT_ID, land.parentId());
            return values;
        }

        /**
         * Reads by name from the current row. It passes search_title before localized_title, which
         * must match Land.create's parameter order rather than the put order in toContentValues.
         */
        static Land parseCursor(Cursor cursor) {

            return Land.create(
                    cursor.getLong(cursor.getColumnIndex(LandEntry._ID)),
                    cursor.getString(cursor.getColumnIndex(LandEntry.COLUMN_TITLE)),
                    cursor.getString(cursor.getColumnIndex(LandEntry.COLUMN_SEARCH_TITLE)),
                    cursor.getString(cursor.getColumnIndex(LandEntry.COLUMN_LOCALIZED_TITLE)),
                    cursor.getInt(cursor.getColumnIndex(LandEntry.COLUMN_TYPE)),
                    cursor.getString(cursor.getColumnIndex(LandEntry.COLUMN_CODE)),
                    cursor.getLong(cursor.getColumnIndex(LandEntry.COLUMN_REGION_ID)),
                    cursor.getLong(cursor.getColumnIndex(LandEntry.COLUMN_CATEGORY_ID)),
                    cursor.getLong(cursor.getColumnIndex(LandEntry.COLUMN_PARENT_ID)));
        }

        /**
         * Needs only the land code and the region color, looked up by their plain names, so the
         * query must expose code and color without table prefixes.
         */
        static LandForMap retrieveLandForMap(Cursor cursor) {

            return LandForMap.create(
                    cursor.getString(cursor.getColumnIndex(LandEntry.COLUMN_CODE)),
                    cursor.getInt(cursor.getColumnIndex(RegionEntry.COLUMN_COLOR)));
        }

        /**
         * Expects a joined query with columns aliased as table_column (lands_id, regions_area_id,
         * categories_id and so on); the last argument is false for every row built here.
         */
        static LandForChange parseLandForChangeCursor(Cursor cursor) {

            return LandForChange.create(
                    cursor.getLong(cursor.getColumnIndex("lands_id")),
                    cursor.getString(cursor.getColumnIndex("lands_title")),
                    cursor.getString(cursor.getColumnIndex("lands_localized_title")),
                    cursor.getLong(cursor.getColumnIndex("regions_area_id")),
                    cursor.getLong(cursor.getColumnIndex("regions_id")),
                    cursor.getLong(cursor.getColumnIndex("categories_id")),
                    false);
        }

        /**
         * Uses the same aliasing as parseLandForChangeCursor and adds region and category titles
         * and colors plus lands_parent_id; only the current row is read.
         */
        static LandForSelect retrieveLandForSelect(Cursor cursor) {

            return LandForSelect.create(
                    cursor.getLong(cursor.getColumnIndex("lands_id")),
                    cursor.getString(cursor.getColumnIndex("lands_code")),
                    cursor.getString(cursor.getColumnIndex("lands_title")),
                    cursor.getString(cursor.getColumnIndex("lands_localized_title")),
                    cursor.getLong(cursor.getColumnIndex("regions_area_id")),
                    cursor.getLong(cursor.getColumnIndex("regions_id")),
                    cursor.getString(cursor.getColumnIndex("regions_title")),
                    cursor.getInt(cursor.getColumnIndex("regions_color")),
                    cursor.getLong(cursor.getColumnIndex("lands_parent_id")),
                    cursor.getString(cursor.getColumnIndex("categories_title")),
                    cursor.getInt(cursor.getColumnIndex("categories_color")),
                    cursor.getLong(cursor.getColumnIndex("categories_id")));
        }

        /**
         * Unlike retrieveLandForSelect it takes the category id from lands_category_id rather than
         * categories_id, so the query must alias that column from the lands table too; the last
         * argument is always false.
         */
        static LandForDetail parseLandForDetailCursor(Cursor cursor) {

            return LandForDetail.create(
                    cursor.getLong(cursor.getColumnIndex("lands_id")),
                    cursor.getString(cursor.getColumnIndex("lands_code")),
                    cursor.getString(cursor.getColumnIndex("lands_title")),
                    cursor.getString(cursor.getColumnIndex("lands_localized_title")),
                    cursor.getLong(cursor.getColumnIndex("lands_category_id")),
                    cursor.getLong(cursor.getColumnIndex("regions_area_id")),
                    cursor.getLong(cursor.getColumnIndex("regions_id")),
                    cursor.getInt(cursor.getColumnIndex("regions_color")),
                    cursor.getString(cursor.getColumnIndex("regions_title")),
                    cursor.getString(cursor.getColumnIndex("categories_title")),
                    cursor.getInt(cursor.getColumnIndex("categories_color")),
                    false);
        }

        /**
         * Reads every remaining row from the cursor's current position and then closes it, so the
         * caller must not use the cursor afterwards. info maps a group id to counts: [0] marked in
         * the group, [1] all in the area, [2] all in the region (read only in mode 0). markedInArea
         * is passed through unchanged to every row. An empty cursor returns an empty list.
         */
        static List<LandAllInfo> parseLandInfo(Cursor cursor, SparseArray<Integer[]> info, int markedInArea, int viewMode) {

            List<LandAllInfo> lands = new ArrayList<>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("lands_id"));
                String code = cursor.getString(cursor.getColumnIndex("lands_code"));
                String title = cursor.getString(cursor.getColumnIndex("lands_title"));
                String localizedTitle = cursor.getString(cursor.getColumnIndex("lands_localized_title"));
                long areaId = cursor.getLong(cursor.getColumnIndex("regions_area_id"));
                String regionTitle = cursor.getString(cursor.getColumnIndex("regions_title"));
                long parentId = cursor.getLong(cursor.getColumnIndex("lands_parent_id"));
                String categoryTitle = cursor.getString(cursor.getColumnIndex("categories_title"));
                String areaTitle = cursor.getString(cursor.getColumnIndex("areas_title"));

                // Which id, colors and counts fill these depends on viewMode; every branch either
                // assigns all six or throws.
                long paramId;
                int paramColor;
                int additionalColor;
                int markedCountInMode;
                int allCountInArea;
                int allCountInMode;
                // 0 groups lands by region, 1 by category
                switch (viewMode) {
                    case 0:
                        paramId = cursor.getLong(cursor.getColumnIndex("regions_id"));
                        paramColor = cursor.getInt(cursor.getColumnIndex("regions_color"));
                        additionalColor = cursor.getInt(cursor.getColumnIndex("categories_color"));
                        // info must hold an entry for every region id in the cursor: a missing key
                        // makes get return null and indexing it throws NullPointerException, as
                        // does a null count when unboxed. Ids are cast to int for the SparseArray
                        // key, so an id beyond int range maps to a different key.
                        markedCountInMode = info.get((int) paramId)[0];
                        allCountInArea = info.get((int) paramId)[1];
                        allCountInMode = info.get((int) paramId)[2];
                        break;
                    // Mode 1: rows are keyed by category and the two colors swap roles.
                    // allCountInMode reuses the area count, so info needs only two values per
                    // category.
                    case 1:
                        paramId = cursor.getLong(cursor.getColumnIndex("categories_id"));
                        paramColor = cursor.getInt(cursor.getColumnIndex("categories_color"));
                        additionalColor = cursor.getInt(cursor.getColumnIndex("regions_color"));
                        // Each category id in the cursor must be a key in info, or this lookup
                        // throws NullPointerException.
                        markedCountInMode = info.get((int) paramId)[0];
                        allCountInArea = info.get((int) paramId)[1];
                        allCountInMode = allCountInArea;
                        break;
                    default:
                        // An unknown mode throws at the first row, leaving the method before
                        // cursor.close() runs; an empty cursor never reaches this check and
                        // returns an empty list.
                        throw new UnsupportedOperationException("Unknown viewMode: " + viewMode);
                }

                // Example in mode 0: a row in region 7 with info.get(7) = {3, 40, 12} gets
                // markedCountInMode 3, allCountInArea 40 and allCountInMode 12, alongside the
                // caller's markedInArea.
                LandAllInfo land = LandAllInfo.create(id, code, title, localizedTitle, areaId, areaTitle,
                        paramId, paramColor, regionTitle, categoryTitle, parentId, additionalColor, allCountInArea, markedInArea, allCountInMode, markedCountInMode);
                lands.add(land);
            }
            cursor.close();

            return lands;
        }
    }

    /**
     * A second lands table using LandEntry's column names. Its type column has no default, unlike
     * lands where it defaults to 0, and its foreign keys point at regions and categories.
     */
    static final class LandTRCEntry implements BaseColumns {
        static final String TABLE_NAME = "lands_travelers_club";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                LandTRCEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                LandEntry.COLUMN_TITLE + " TEXT NOT NULL, " +
                LandEntry.COLUMN_SEARCH_TITLE + " TEXT NOT NULL, " +
                LandEntry.COLUMN_LOCALIZED_TITLE + " TEXT NOT NULL, " +
                LandEntry.COLUMN_TYPE + " INTEGER, " +
                LandEntry.COLUMN_CODE + " TEXT NOT NULL, " +
                LandEntry.COLUMN_REGION_ID + " INTEGER, " +
                LandEntry.COLUMN_CATEGORY_ID + " INTEGER, " +
                LandEntry.COLUMN_PARENT_ID + " INTEGER DEFAULT 0, " +
                "FOREIGN KEY (" + LandEntry.COLUMN_REGION_ID + ") REFERENCES " + RegionEntry.TABLE_NAME + "(" + RegionEntry._ID + "), " +
                "FOREIGN KEY (" + LandEntry.COLUMN_CATEGORY_ID + ") REFERENCES " + CategoryEntry.TABLE_NAME + "(" + CategoryEntry._ID + ")" +
                ")";
    }

    /**
     * Unlike the other entries it does not implement BaseColumns and declares no _id column.
     */
    static final class InfoEntry {
        static final String TABLE_NAME = "info";

        static final String COLUMN_AREA_ID = "area_id";
        static final String COLUMN_REGION_ID = "region_id";
        static final String COLUMN_AREA_COUNT = "area_count";
        static final String COLUMN_REGION_COUNT = "region_count";
        /**
         * Defaults to -1 when an insert omits it; toContentValues always supplies all five
         * columns, so the defaults apply only to inserts that leave some out.
         */
        static final String COLUMN_TYPE = "type";

        static final String CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_AREA_ID + " INTEGER DEFAULT 1, " +
                COLUMN_REGION_ID + " INTEGER DEFAULT 1, " +
                COLUMN_AREA_COUNT + " INTEGER DEFAULT 0, " +
                COLUMN_REGION_COUNT + " INTEGER DEFAULT 0, " +
                COLUMN_TYPE + " INTEGER DEFAULT -1, " +
                "FOREIGN KEY (" + COLUMN_AREA_ID + ") REFERENCES " + AreaEntry.TABLE_NAME + "(" + AreaEntry._ID + ")" +
                ")";

        /**
         * There is no id column, so all five fields are written.
         */
        static ContentValues toContentValues(Info info) {
            ContentValues values = new ContentValues();
            values.put(Db.InfoEntry.COLUMN_AREA_ID, info.areaId());
            values.put(Db.InfoEntry.COLUMN_REGION_ID, info.regionId());
            values.put(Db.InfoEntry.COLUMN_AREA_COUNT, info.areaCount());
            values.put(Db.InfoEntry.COLUMN_REGION_COUNT, info.regionCount());
            values.put(Db.InfoEntry.COLUMN_TYPE, info.type());
            return values;
        }

        /**
         * Reads by name; area_id and region_id come back as longs, and the two counts and type as
         * ints.
         */
        static Info parseCursor(Cursor cursor) {

            return Info.create(
                    cursor.getLong(cursor.getColumnIndex(InfoEntry.COLUMN_AREA_ID)),
                    cursor.getLong(cursor.getColumnIndex(InfoEntry.COLUMN_REGION_ID)),
                    cursor.getInt(cursor.getColumnIndex(InfoEntry.COLUMN_AREA_COUNT)),
                    cursor.getInt(cursor.getColumnIndex(InfoEntry.COLUMN_REGION_COUNT)),
                    cursor.getInt(cursor.getColumnIndex(InfoEntry.COLUMN_TYPE)));
        }

    }
}
