/*
 * Serves as the app's single data layer for lands, areas, categories and maps, turning
 * DatabaseHelper and PreferenceHelper calls into RxJava streams. The stored list preference,
 * getListOfCountries, takes values 0 to 5 and picks which list-specific query runs for world-wide
 * areas. The value 5 makes the travelers club tables the current ones for reads and writes.
 * Category changes to a land are copied into the other table by matching code or title, with raw
 * writes for all but one land and a final non-raw write. On first run loadInitialMapData inserts
 * seven default categories and then parses the bundled plist files into areas, regions and lands.
 */
package com.bravorio.markotravel.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseIntArray;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.local.DatabaseHelper;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.Land;
import com.bravorio.markotravel.data.model.Region;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.util.ColorUtil;
import com.bravorio.markotravel.util.ParseUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.functions.Func4;

import timber.log.Timber;

/**
 * Singleton scope means every injection point shares this one instance, so the mAdd and mRemove
 * fields below are shared by all callers.
 */
@Singleton
public class DataManager {

    /**
     * Application context, used for the content resolver, string resources and reading raw plist
     * resources.
     */
    private final Context mContext;
    private DatabaseHelper mDb;
    private PreferenceHelper mPref;

    @Inject
    public DataManager(@ApplicationContext Context context,
                       DatabaseHelper databaseHelper,
                       PreferenceHelper preferenceHelper) {
        mContext = context;
        mDb = databaseHelper;
        mPref = preferenceHelper;
    }

    public Observable<List<Land>> getLands(String code) {
        return mDb.getLands(code);
    }

    /**
     * Reads the saved language, loads its localization map and hands it to the full import. The
     * Single does no database work until it is subscribed, because loadMapData defers everything
     * into Single.create.
     */
    public Single<Boolean> loadInitialMapData() {
        String lang = mPref.getLang();
        Map<String, String> map = ParseUtil.getLocalization(mContext, lang);
        Timber.d("Lang = %s, 1FO = %s", lang, map.get("1FO"));

        return loadMapData(map);
    }

    /**
     * List value 5 reads the travelers club table; every other value reads the regular table.
     */
    public Observable<Land> getLandById(long landId) {
        return mPref.getListOfCountries() == 5 ?
                mDb.getLandByIdTravelersClub(landId) : mDb.getLandById(landId);
    }

    /**
     * Titles without "World" use one query whatever the list preference is. Only world titles
     * dispatch on the list value, and a value outside 0 to 5 throws when this method is called,
     * not inside the stream. The categories value is ignored; flatMap only makes each emission of
     * getCategories subscribe the land query again.
     */
    public Observable<List<LandAllInfo>> getLandAllInfoRegionMode(String areaTitle) {
        if (!areaTitle.contains("World")) {
            return mDb.getCategories().flatMap(categories -> mDb.getLandInfoRegionMode(areaTitle));
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeUN(areaTitle));
            case 1:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeUS(areaTitle));
            case 2:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeWithPopulation(areaTitle));
            case 3:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeWithoutPopulation(areaTitle));
            case 4:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeOther(areaTitle));
            case 5:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoRegionModeTravelersClub(areaTitle));
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    /**
     * Same dispatch as getLandAllInfoRegionMode, using the category-mode queries. contains is
     * case-sensitive, so a title such as "world" takes the non-world path.
     */
    public Observable<List<LandAllInfo>> getLandAllInfoCategoryMode(String areaTitle) {
        Timber.d("getLandAllInfoCategoryMode Title = %s", areaTitle);
        if (!areaTitle.contains("World")) {
            return mDb.getCategories().flatMap(categories -> mDb.getLandInfoCategoryMode(areaTitle));
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeUN(areaTitle));
            case 1:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeUS(areaTitle));
            case 2:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeWithPopulation(areaTitle));
            case 3:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeWithoutPopulation(areaTitle));
            case 4:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeOther(areaTitle));
            case 5:
                return mDb.getCategories().flatMap(c -> mDb.getLandInfoCategoryModeTravelersClub(areaTitle));
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    public Observable<List<Category>> getCategories() {
        return mDb.getCategories();
    }

    /**
     * Emits false and writes nothing when categoryId already equals the land's current categoryId.
     * Otherwise the matching row in the other table, found by code, is written raw first, and the
     * land's own row is written last through the non-raw method.
     */
    public Observable<Boolean> updateLandCategory(LandForDetail landForDetail, long categoryId) {
        return mPref.getListOfCountries() == 5 ?
                Observable.create((Subscriber<? super Boolean> sub) -> {
                    if (!sub.isUnsubscribed()) {
                        LandForDetail landForDetailRaw = mDb.getLandForDetailRaw(landForDetail.code());
                        if (categoryId == landForDetail.categoryId()) {
                            sub.onNext(false);
                            sub.onCompleted();
                        } else {
                            // A land with no counterpart in the other table has only its own row
                            // changed.
                            if (landForDetailRaw != null) {
                                mDb.updateLandCategoryRaw(landForDetailRaw.id(), categoryId);
                            }
                            mDb.updateLandCategoryTRC(landForDetail.id(), categoryId);
                            sub.onNext(true);
                            sub.onCompleted();
                        }
                    }
                }) :
                Observable.create((Subscriber<? super Boolean> sub) -> {
                    if (!sub.isUnsubscribed()) {
                        LandForDetail landForDetailRaw = mDb.getLandForDetailTCRaw(landForDetail.code());
                        if (categoryId == landForDetail.categoryId()) {
                            sub.onNext(false);
                            sub.onCompleted();
                        } else {
                            if (landForDetailRaw != null) {
                                mDb.updateLandCategoryTCRaw(landForDetailRaw.id(), categoryId);
                            }
                            mDb.updateLandCategory(landForDetail.id(), categoryId);
                            sub.onNext(true);
                            sub.onCompleted();
                        }
                    }
                });
    }

    /**
     * Collects the titles of the given lands and looks up lands with the same titles in the
     * travelers club table. Observable.just evaluates its argument at once, so the query runs when
     * this method is called, not on subscription. Empty input skips the query and yields an empty
     * list.
     */
    private Observable<List<LandForChange>> convertLandsToTRC(List<LandForChange> landForChanges) {
        Observable<List<LandForChange>> observable;
        ArrayList<String> titles = new ArrayList<>();
        if (landForChanges.size() > 0) {
            for (LandForChange landForChange : landForChanges) {
                titles.add(landForChange.title());
            }
            observable = Observable.just(mDb.getLandsByTitlesTravelersClubRaw(titles));
        } else {
            observable = Observable.just(new ArrayList<>());
        }
        return observable;
    }

    /**
     * Counterpart of convertLandsToTRC that looks the titles up in the regular table.
     * updateCategories uses it when the current list is the travelers club list.
     */
    private Observable<List<LandForChange>> convertLandsFromTRC(List<LandForChange> landForChanges) {
        Observable<List<LandForChange>> observable;
        ArrayList<String> titles = new ArrayList<>();
        if (landForChanges.size() > 0) {
            for (LandForChange landForChange : landForChanges) {
                titles.add(landForChange.title());
            }
            observable = Observable.just(mDb.getLandsByTitlesRaw(titles));
        } else {
            observable = Observable.just(new ArrayList<>());
        }
        return observable;
    }

    /**
     * Hold the lists from the latest updateCategories call so that handler can read them when the
     * zip fires. A second call before that fires replaces them, and handler then sees only the
     * newer lists.
     */
    private List<LandForChange> mAdd = new ArrayList<>();
    private List<LandForChange> mRemove = new ArrayList<>();

    /**
     * Zips the visited and not-visited categories with the other table's counterparts of both
     * lists, then runs handler. With list 5, add and remove hold travelers club lands and their
     * counterparts come from the regular table; otherwise it is the reverse. The zip emits once
     * all four sources have emitted.
     */
    public Observable<Boolean> updateCategories(List<LandForChange> add, List<LandForChange> remove) {
        mAdd = add;
        mRemove = remove;
        return mPref.getListOfCountries() == 5 ?
                Observable.zip(getVisitedCategory(), getNotVisitedCategory(), convertLandsFromTRC(add), convertLandsFromTRC(remove), handler) :
                Observable.zip(getVisitedCategory(), getNotVisitedCategory(), convertLandsToTRC(add), convertLandsToTRC(remove), handler);
    }

    // The last changed land is updated through the non-raw method so that a single change notification is emitted.
    private Func4<Category, Category, List<LandForChange>, List<LandForChange>, Boolean> handler = (visitedCategory, notVisitedCategory, landForChangesTRC, landForChangesRemoveTRC) -> {
        // Counts come from the stored lists, not the converted ones, so a land with no counterpart
        // still gets its own update. The branch taken when add is zero reads the last element of
        // mRemove, so at least one of the two lists must hold a land.
        final int add = mAdd.size();
        final int remove = mRemove.size();
        final int listTypeFrom = mPref.getListOfCountries();
        // When both lists hold lands, every added land is written raw and the last removed land
        // gets the single non-raw write. When only add holds lands, the last added land gets it.
        if (add > 0) {
            if (remove > 0) {
                for (LandForChange item : mAdd) {
                    LandForChange convertedLandForChange = null;
                    // Counterparts are matched by exact title equality with a linear scan. A land
                    // whose title has no equal in the other table changes only in its own table.
                    for (LandForChange trc : landForChangesTRC) {
                        if (item.title().equals(trc.title())) {
                            convertedLandForChange = trc;
                            break;
                        }
                    }
                    // With list 5 the item id is a travelers club row and the counterpart id a
                    // regular row, which is why the two raw writers swap places between the
                    // branches.
                    if (listTypeFrom == 5) {
                        mDb.updateLandCategoryTCRaw(item.id(), visitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryRaw(convertedLandForChange.id(), visitedCategory.id());
                        }
                    } else {
                        mDb.updateLandCategoryRaw(item.id(), visitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), visitedCategory.id());
                        }
                    }
                }
                // subList stops before the last removed land, which is written after this loop.
                // Example: with three removed lands, indices 0 and 1 are written here and index 2
                // below.
                for (LandForChange item : mRemove.subList(0, remove - 1)) {
                    LandForChange convertedLandForChange = null;
                    for (LandForChange trc : landForChangesRemoveTRC) {
                        if (item.title().equals(trc.title())) {
                            convertedLandForChange = trc;
                            break;
                        }
                    }
                    if (listTypeFrom == 5) {
                        mDb.updateLandCategoryTCRaw(item.id(), notVisitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryRaw(convertedLandForChange.id(), notVisitedCategory.id());
                        }
                    } else {
                        mDb.updateLandCategoryRaw(item.id(), notVisitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), notVisitedCategory.id());
                        }
                    }
                }
                LandForChange item = mRemove.get(remove - 1);
                LandForChange convertedLandForChange = null;
                for (LandForChange trc : landForChangesRemoveTRC) {
                    if (item.title().equals(trc.title())) {
                        convertedLandForChange = trc;
                        break;
                    }
                }
                // The counterpart is written raw before the item's non-raw write, so that write
                // comes after all other rows of this batch hold their new category.
                if (listTypeFrom == 5) {
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryRaw(convertedLandForChange.id(), notVisitedCategory.id());
                    }
                    mDb.updateLandCategoryTRC(item.id(), notVisitedCategory.id());
                } else {
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), notVisitedCategory.id());
                    }
                    mDb.updateLandCategory(item.id(), notVisitedCategory.id());
                }
            } else {
                // Additions only: every added land but the last is written raw here, and the last
                // one follows the loop.
                for (LandForChange item : mAdd.subList(0, add - 1)) {
                    LandForChange convertedLandForChange = null;
                    for (LandForChange trc : landForChangesTRC) {
                        if (item.title().equals(trc.title())) {
                            convertedLandForChange = trc;
                            break;
                        }
                    }
                    if (listTypeFrom == 5) {
                        mDb.updateLandCategoryTCRaw(item.id(), visitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryRaw(convertedLandForChange.id(), visitedCategory.id());
                        }
                    } else {
                        mDb.updateLandCategoryRaw(item.id(), visitedCategory.id());
                        if (convertedLandForChange != null) {
                            mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), visitedCategory.id());
                        }
                    }
                }
                LandForChange item = mAdd.get(add - 1);
                LandForChange convertedLandForChange = null;
                for (LandForChange trc : landForChangesTRC) {
                    if (item.title().equals(trc.title())) {
                        convertedLandForChange = trc;
                        break;
                    }
                }
                if (listTypeFrom == 5) {
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryRaw(convertedLandForChange.id(), visitedCategory.id());
                    }
                    mDb.updateLandCategoryTRC(item.id(), visitedCategory.id());
                } else {
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), visitedCategory.id());
                    }
                    mDb.updateLandCategory(item.id(), visitedCategory.id());
                }
            }
        } else {
            // Removals only: the same pattern runs against mRemove and the not-visited category.
            for (LandForChange item : mRemove.subList(0, remove - 1)) {
                LandForChange convertedLandForChange = null;
                for (LandForChange trc : landForChangesRemoveTRC) {
                    if (item.title().equals(trc.title())) {
                        convertedLandForChange = trc;
                        break;
                    }
                }
                if (listTypeFrom == 5) {
                    mDb.updateLandCategoryTCRaw(item.id(), notVisitedCategory.id());
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryRaw(convertedLandForChange.id(), notVisitedCategory.id());
                    }
                } else {
                    mDb.updateLandCategoryRaw(item.id(), notVisitedCategory.id());
                    if (convertedLandForChange != null) {
                        mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), notVisitedCategory.id());
                    }
                }
            }
            LandForChange item = mRemove.get(remove - 1);
            LandForChange convertedLandForChange = null;
            for (LandForChange trc : landForChangesRemoveTRC) {
                if (item.title().equals(trc.title())) {
                    convertedLandForChange = trc;
                    break;
                }
            }
            if (listTypeFrom == 5) {
                if (convertedLandForChange != null) {
                    mDb.updateLandCategoryRaw(convertedLandForChange.id(), notVisitedCategory.id());
                }
                mDb.updateLandCategoryTRC(item.id(), notVisitedCategory.id());
            } else {
                if (convertedLandForChange != null) {
                    mDb.updateLandCategoryTCRaw(convertedLandForChange.id(), notVisitedCategory.id());
                }
                mDb.updateLandCategory(item.id(), notVisitedCategory.id());
            }
        }

        // No write here returns a status, so true is reported whenever the handler runs to the
        // end.
        return true;
    };

    public Observable<Area> getAreaByTitle(String title) {
        return mDb.getAreaByTitle(title);
    }

    /**
     * Map-drawing data uses the same world check and list dispatch as the other mode methods. It
     * skips the categories flatMap, so no categories emission subscribes it again.
     */
    public Observable<List<LandForMap>> getLandsForMapRegionMode(String areaTitle) {
        Timber.d("%s", areaTitle);
        if (!areaTitle.contains("World")) {
            return mDb.getLandsForMapRegionMode(areaTitle);
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getLandsForMapRegionModeUN(areaTitle);
            case 1:
                return mDb.getLandsForMapRegionModeUS(areaTitle);
            case 2:
                return mDb.getLandsForMapRegionModeWithPopulation(areaTitle);
            case 3:
                return mDb.getLandsForMapRegionModeWithoutPopulation(areaTitle);
            case 4:
                return mDb.getLandsForMapRegionModeOther(areaTitle);
            case 5:
                return mDb.getLandsForMapRegionModeTravelersClub(areaTitle);
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    /**
     * Category-mode counterpart of getLandsForMapRegionMode, with the same world check and list
     * dispatch.
     */
    public Observable<List<LandForMap>> getLandsForMapCategoryMode(String areaTitle) {
        if (!areaTitle.contains("World")) {
            return mDb.getLandsForMapCategoryMode(areaTitle);
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getLandsForMapCategoryModeUN(areaTitle);
            case 1:
                return mDb.getLandsForMapCategoryModeUS(areaTitle);
            case 2:
                return mDb.getLandsForMapCategoryModeWithPopulation(areaTitle);
            case 3:
                return mDb.getLandsForMapCategoryModeWithoutPopulation(areaTitle);
            case 4:
                return mDb.getLandsForMapCategoryModeOther(areaTitle);
            case 5:
                return mDb.getLandsForMapCategoryModeTravelersClub(areaTitle);
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    /**
     * Same world check and list dispatch, returning lands for the selection screen. Each emission
     * of getCategories subscribes the query again.
     */
    public Observable<List<LandForSelect>> getLandsForSelect(String areaTitle) {
        if (!areaTitle.contains("World")) {
            return mDb.getCategories().flatMap(categories -> mDb.getLandsForSelect(areaTitle));
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectUN(areaTitle));
            case 1:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectUS(areaTitle));
            case 2:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectWithPopulation(areaTitle));
            case 3:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectWithoutPopulation(areaTitle));
            case 4:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectOther(areaTitle));
            case 5:
                return mDb.getCategories().flatMap(c -> mDb.getLandsForSelectTravelersClub(areaTitle));
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    /**
     * Like getLandsForSelect, but each list variant also receives title as the match term.
     */
    public Observable<List<LandForSelect>> matchLandsForSelect(String areaTitle, String title) {
        if (!areaTitle.contains("World")) {
            return mDb.getCategories().flatMap(categories -> mDb.matchLandsForSelect(areaTitle, title));
        }
        int list = mPref.getListOfCountries();
        switch (list) {
            case 0:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectUN(areaTitle, title));
            case 1:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectUS(areaTitle, title));
            case 2:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectWithPopulation(areaTitle, title));
            case 3:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectWithoutPopulation(areaTitle, title));
            case 4:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectOther(areaTitle, title));
            case 5:
                return mDb.getCategories().flatMap(c -> mDb.matchLandsForSelectTravelersClub(areaTitle, title));
            default:
                throw new UnsupportedOperationException("Unknown list: " + list);
        }
    }

    /**
     * List 5 reads the travelers club detail only when the title has no hyphen. A hyphenated
     * title, or any list other than 5, reads the regular table. Example: with list 5, a title
     * containing "-" still takes the regular query.
     */
    public Observable<LandForDetail> getLandForDetail(String title) {
        return mPref.getListOfCountries() == 5 && !title.contains("-") ?
                mDb.getCategories().flatMap(c -> mDb.getLandForDetailTC(title)) :
                mDb.getCategories().flatMap(c -> mDb.getLandForDetail(title));
    }

    public Observable<LandForChange> getLandByTitle(String title) {
        return mDb.getLandByTitle(title);
    }

    public Observable<LandForChange> getLandByTitleTC(String title) {
        return mDb.getLandByTitleTravelersClub(title);
    }

    /**
     * Goes through the DATA column of every image in external storage and keeps a Location for
     * each file whose EXIF data holds a latitude and longitude. The scan runs when the stream is
     * subscribed, on the caller's scheduler.
     */
    public Observable<ArrayList<Location>> getLocationsFromPhotos() {
        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = {MediaStore.Images.Media.DATA};
        return Observable.create((Subscriber<? super ArrayList<Location>> sub) -> {
            if (!sub.isUnsubscribed()) {
                Cursor query = mContext.getContentResolver().query(uri, projection, null, null, null);
                ArrayList<Location> locations = new ArrayList<>();
                // A null cursor still emits an empty list and completes.
                if (query != null) {
                    int column_index_data = query.getColumnIndex(MediaStore.Images.Media.DATA);
                    // An IOException on one file ends the whole scan. The locations found so far
                    // are still emitted, and the finally block closes the cursor either way.
                    try {
                        while (query.moveToNext()) {
                            String imageLocation = query.getString(column_index_data);
                            ExifInterface exifInterface = new ExifInterface(imageLocation);
                            // getLatLong fills arr with latitude at index 0 and longitude at index
                            // 1, and returns false when those tags are absent.
                            float[] arr = new float[2];
                            if (exifInterface.getLatLong(arr)) {
                                Location location = new Location("");
                                location.setLatitude(arr[0]);
                                location.setLongitude(arr[1]);
                                locations.add(location);
                            }
                        }
                    } catch (IOException e) {
                        Timber.e(e);
                    } finally {
                        query.close();
                    }
                }
                sub.onNext(locations);
                sub.onCompleted();
            }
        });
    }

    /**
     * Moves the lands with the given titles that are still not visited into the visited category
     * in both tables. It emits a summary of the lands added to the current list. Titles whose land
     * is already in another category are not matched by the queries and stay untouched.
     */
    public Observable<String> addLandsToVisited(ArrayList<String> titles) {
        return mPref.getListOfCountries() == 5 ?
                getVisitedCategory()
                        .flatMap(visitedCategory -> {
                            // With list 5 the travelers club table is current, so its lands drive
                            // the summary, and matching regular lands are updated with raw writes
                            // only.
                            List<LandForChange> landForChanges = mDb.getNotVisitedLandsByTitlesTravelersClubRaw(titles);
                            List<LandForChange> landForChangesTRC = mDb.getNotVisitedLandsByTitlesRaw(titles);
                            if (landForChangesTRC.size() > 0) {
                                for (LandForChange landForChange : landForChangesTRC) {
                                    mDb.updateLandCategoryRaw(landForChange.id(), visitedCategory.id());
                                }
                            }
                            //region stringReporter
                            int size = landForChanges.size();
                            // Example: two lands localized as A and B build "Added: A, B, ", and
                            // the final substring drops the trailing comma and space, giving
                            // "Added: A, B.".
                            StringBuilder stringBuilder = new StringBuilder();
                            // An empty match returns early, so the index size - 1 below is read
                            // only when at least one land exists.
                            if (landForChanges.size() == 0) {
                                stringBuilder.append("No countries added.");
                                return Observable.just(stringBuilder.toString());
                            } else {
                                stringBuilder.append("Added: ");
                            }
                            // Every land but the last is written raw inside the loop; the last
                            // one, taken after the loop, gets the non-raw write.
                            for (int i = 0; i < size; i++) {
                                LandForChange landTC = landForChanges.get(i);
                                if (i < size - 1) {
                                    mDb.updateLandCategoryTCRaw(landTC.id(), visitedCategory.id());
                                }
                                stringBuilder.append(landTC.localizedTitle()).append(", ");
                            }
                            LandForChange landTC = landForChanges.get(size - 1);
                            mDb.updateLandCategoryTRC(landTC.id(), visitedCategory.id());
                            return Observable.just(stringBuilder.substring(0, stringBuilder.length() - 2) + ".");
                            //endregion
                        })
                :
                getVisitedCategory()
                        .flatMap(visitedCategory -> {
                            // Other lists: the regular table drives the summary, and matching
                            // travelers club lands are updated with raw writes only.
                            List<LandForChange> landForChanges = mDb.getNotVisitedLandsByTitlesRaw(titles);
                            List<LandForChange> landForChangesTC = mDb.getNotVisitedLandsByTitlesTravelersClubRaw(titles);
                            if (landForChangesTC.size() > 0) {
                                for (LandForChange landForChange : landForChangesTC) {
                                    mDb.updateLandCategoryTCRaw(landForChange.id(), visitedCategory.id());
                                }
                            }
                            //region stringReporter
                            int size = landForChanges.size();
                            StringBuilder stringBuilder = new StringBuilder();
                            if (landForChanges.size() == 0) {
                                // This branch takes its summary texts from string resources, while
                                // the list 5 branch uses fixed English text.
                                stringBuilder.append(mContext.getString(R.string.no_added));
                                return Observable.just(stringBuilder.toString());
                            } else {
                                stringBuilder.append(mContext.getString(R.string.added));
                            }
                            for (int i = 0; i < size; i++) {
                                LandForChange land = landForChanges.get(i);
                                if (i < size - 1) {
                                    mDb.updateLandCategoryRaw(land.id(), visitedCategory.id());
                                }
                                stringBuilder.append(land.localizedTitle()).append(", ");
                            }
                            LandForChange land = landForChanges.get(size - 1);
                            mDb.updateLandCategory(land.id(), visitedCategory.id());
                            return Observable.just(stringBuilder.substring(0, stringBuilder.length() - 2) + ".");
                            //endregion
                        });
    }

    /**
     * Falls back to any category when the database emits null for the visited one.
     * updateCategories and addLandsToVisited therefore still get a category id when no category is
     * marked visited.
     */
    public Observable<Category> getVisitedCategory() {
        return mDb.getVisitedCategory()
                .flatMap(category -> {
                    if (category == null) {
                        return mDb.getAnyCategory();
                    } else {
                        return Observable.just(category);
                    }
                });
    }

    public Observable<Category> getNotVisitedCategory() {
        return mDb.getNotVisitedCategory();
    }

    /**
     * Moves the category with order from to position to and shifts the categories in between by
     * one. The list must be sorted so that index i holds order i, because the loops use list
     * indices as orders. Example: from 1 to 3 sets indices 2 and 3 to orders 1 and 2, then the
     * moved category to 3. From 3 to 1 sets indices 2 and 1 to orders 3 and 2, then the moved one
     * to 1.
     */
    public void changeCategoryOrder(int from, int to, List<Category> categories) {
        Category movableCategory = null;
        for (Category category : categories) {
            if (category.order() == from) {
                movableCategory = category;
                break;
            }
        }
        // Equal positions write nothing.
        if (from != to) {
            if (from < to) {
                for (int i = from + 1; i <= to; i++) {
                    mDb.setCategoryOrderRaw(categories.get(i).id(), i - 1);
                }
            } else if (from > to) {
                for (int i = from - 1; i >= to; i--) {
                    mDb.setCategoryOrderRaw(categories.get(i).id(), i + 1);
                }
            }
            // The moved category is written last, through setCategoryOrder rather than the raw
            // setter. If no category had order from, the others are still shifted and none is
            // placed at to.
            if (movableCategory != null) {
                mDb.setCategoryOrder(movableCategory.id(), to);
            }
        }
    }

    public Observable<Category> getCategoryById(long categoryId) {
        return mDb.getCategoryById(categoryId);
    }

    public Observable<Boolean> categoryExists(String title) {
        return mDb.categoryExists(title);
    }

    /**
     * True when the category holds lands in either the regular or the travelers club table. zip
     * waits for one value from each query.
     */
    public Observable<Boolean> landExistInCategory(long categoryId) {
        return Observable.zip(mDb.isLandsPresentInCategory(categoryId), mDb.isLandsPresentInCategoryTRC(categoryId),
                (isEx, isExTRC) -> isEx || isExTRC);
    }

    public Observable<Boolean> updateCategory(long categoryId, String title, int color) {
        return mDb.updateCategory(categoryId, title, color);
    }

    public Observable<Boolean> updateCategoryColor(long categoryId, int color) {
        return mDb.updateCategoryColor(categoryId, color);
    }

    public Observable<Boolean> removeCategory(long categoryId) {
        return mDb.removeCategory(categoryId);
    }

    public Observable<Boolean> createCategory(String title, int color) {
        return mDb.createCategory(title, color);
    }

    public Observable<Integer> getMapsCount() {
        return mDb.getMapsCount();
    }

    public Observable<List<com.bravorio.markotravel.data.model.Map>> getMaps() {
        return mDb.getMaps();
    }

    /**
     * Collects the six list counts into one SparseIntArray with keys 0 to 5, in the order of the
     * zip arguments, the same range as the list preference.
     */
    public Observable<SparseIntArray> getCounts() {
        return Observable
                .zip(mDb.getCountUN(), mDb.getCountUnrecognized(),
                        mDb.getCountWithPopulation(), mDb.getCountWithoutPopulation(),
                        mDb.getCountOther(), mDb.getCountTravelersClub(),
                        (cntUn, cntUnr, cntWithP, cntWithoutP, cntOther, cntTC) -> {
                            SparseIntArray counts = new SparseIntArray();
                            counts.put(0, cntUn);
                            counts.put(1, cntUnr);
                            counts.put(2, cntWithP);
                            counts.put(3, cntWithoutP);
                            counts.put(4, cntOther);
                            counts.put(5, cntTC);
                            return counts;
                        }
                );
    }

    /**
     * Reloads the localization for lang and rewrites only the categories' localized titles;
     * nothing else is updated here.
     */
    public Observable<Boolean> updateTitles(String lang) {
        return Observable.create((Subscriber<? super Boolean> sub) -> {
            if (!sub.isUnsubscribed()) {
                Map<String, String> localization = ParseUtil.getLocalization(mContext, lang);
                mDb.updateCategoryLocalizedTitles(localization);
                sub.onNext(true);
                sub.onCompleted();
            }
        });
    }

    /**
     * Runs the whole first-run import inside one Single when it is subscribed. Categories go in
     * first because index 0 of the returned ids, the not_visited category, becomes the starting
     * category of every land. The five regular map plists and then the travelers club plist are
     * loaded in turn. After that the setup info, the parsed flag and the version are stored, and
     * true is emitted.
     */
    private Single<Boolean> loadMapData(Map<String, String> localization) {
        return Single.create((SingleSubscriber<? super Boolean> sub) -> {
            if (!sub.isUnsubscribed()) {
                List<Long> categoryIds = loadCategoriesFromResource(localization);
                loadDataFromPlist(R.raw.world_map, localization, categoryIds.get(0), sub);
                loadDataFromPlist(R.raw.usa_map, localization, categoryIds.get(0), sub);
                loadDataFromPlist(R.raw.canada_map, localization, categoryIds.get(0), sub);
                loadDataFromPlist(R.raw.australia_map, localization, categoryIds.get(0), sub);
                loadDataFromPlist(R.raw.russia_map, localization, categoryIds.get(0), sub);
                loadDataForTravelersClub(R.raw.world_travelers_club_map, localization, categoryIds.get(0), sub);
                mDb.setupInfo();
                mPref.setDataParsed();
                mPref.setLastVersion();
                sub.onSuccess(true);
            }
        });
    }

    /**
     * Inserts the seven default categories with orders 0 to 6 and returns their new ids in the
     * same order, so index 0 is the not_visited id. Apart from the first, gray one, each color is
     * given to ColorUtil as a string of four space-separated fractions.
     */
    private List<Long> loadCategoriesFromResource(Map<String, String> localization) {
        //region ini
        List<Category> categoryList = new ArrayList<>();
        categoryList.add(Category.create(0L, "not_visited", localization.get("not_visited"), Color.parseColor("#9E9E9E"), 0, false));
        categoryList.add(Category.create(0L, "lived_in", localization.get("lived_in"), ColorUtil.parseColorString("0.427 0.741 0.267 1.0"), 1, false));
        categoryList.add(Category.create(0L, "planned_to_go", localization.get("planned_to_go"), ColorUtil.parseColorString("0.667 0.4 0.8 1.0"), 2, false));
        categoryList.add(Category.create(0L, "wish_to_visit", localization.get("wish_to_visit"), ColorUtil.parseColorString("0.47 0.447 0.902 1.0"), 3, false));
        categoryList.add(Category.create(0L, "visited", localization.get("visited"), ColorUtil.parseColorString("0.6 0.8 0.0 1.0"), 4, false));
        categoryList.add(Category.create(0L, "went_through", localization.get("went_through"), ColorUtil.parseColorString("1.0 0.733 0.2 1.0"), 5, false));
        categoryList.add(Category.create(0L, "no_way_ever", localization.get("no_way_ever"), ColorUtil.parseColorString("1.0 0.267 0.267 1.0"), 6, false));
        //endregion

        List<Long> ids = new ArrayList<>();
        for (Category category : categoryList) {
            long id = mDb.setCategory(category);
            ids.add(id);
        }
        return ids;
    }

    /**
     * Reads one plist whose root holds area data and a groups array. Each group becomes a region,
     * and each entry of that group's subjects array becomes a land in the regular table, starting
     * in notVisitedCategoryId. Returns the new area id, or -1 when parsing or the area insert
     * fails.
     */
    private long loadDataFromPlist(int rawResId, Map<String, String> localization,
                                    long notVisitedCategoryId, SingleSubscriber sub) {
        NSDictionary areaDict = ParseUtil.parsePlist(mContext, rawResId);
        long areaId = -1;
        if (areaDict != null) {
            // Maps each inserted land title to its row id so that later entries can find their
            // parent.
            Map<String, Long> lands = new HashMap<>();
            Area areaItem = ParseUtil.parseArea(areaDict, localization);
            areaId = mDb.setArea(areaItem);
            if (areaId > -1) {
                NSArray regionsArray = (NSArray) areaDict.get("groups");
                for (NSObject regionObj : regionsArray.getArray()) {
                    NSDictionary regionsDict = (NSDictionary) regionObj;
                    Region regionItem = ParseUtil.parseRegion(regionsDict, areaId, localization);
                    long regionId = mDb.setRegion(regionItem);
                    if (regionId > -1) {
                        NSArray landsArray = (NSArray) regionsDict.get("subjects");
                        for (NSObject landObj : landsArray.getArray()) {
                            NSDictionary landsDict = (NSDictionary) landObj;
                            // parentId 0 marks a land without a parent. A parent must appear
                            // earlier in the same file: otherwise lands.get returns null, and
                            // unboxing that into the long fails.
                            long parentId = 0;
                            NSObject parentObj = landsDict.get("parent");
                            if (parentObj != null) {
                                String parent = (String) parentObj.toJavaObject();
                                parentId = lands.get(parent);
                            }
                            Land landItem = ParseUtil.parseLand(landsDict, regionId, notVisitedCategoryId, parentId, localization);
                            long landId = mDb.setLand(landItem);
                            if (landId > -1) {
                                lands.put(landItem.title(), landId);
                            } else {
                                // An insert failure is reported through onError, and the loop
                                // still goes on with the next entry.
                                sub.onError(new Throwable("Can not insert land"));
                            }
                        }
                    } else {
                        sub.onError(new Throwable("Can not insert region"));
                    }
                }
            } else {
                sub.onError(new Throwable("Can not insert area"));
            }
        } else {
            sub.onError(new Throwable("Map parsing error"));
        }
        return areaId;
    }

    /**
     * Same traversal as loadDataFromPlist, applied to the travelers club plist and writing regions
     * and lands through the travelers club setters. A parent may appear after its child here,
     * because unresolved pairs are finished in a second pass.
     */
    private void loadDataForTravelersClub(int rawResId, Map<String, String> localization,
                                          long notVisitedCategoryId, SingleSubscriber sub) {
        NSDictionary areaDict = ParseUtil.parsePlist(mContext, rawResId);
        if (areaDict != null) {
            Area areaItem = ParseUtil.parseArea(areaDict, localization);
            long areaId = mDb.setArea(areaItem);
            Map<String, Long> lands = new HashMap<>();
            Map<String, String> landsWithParent = new HashMap<>();
            NSArray regionsArray = (NSArray) areaDict.get("groups");
            for (NSObject regionObj : regionsArray.getArray()) {
                NSDictionary regionsDict = (NSDictionary) regionObj;
                Region regionItem = ParseUtil.parseRegion(regionsDict, areaId, localization);
                long regionId = mDb.setRegionTravelersClub(regionItem);
                if (regionId > -1) {
                    NSArray landsArray = (NSArray) regionsDict.get("subjects");
                    for (NSObject landObj : landsArray.getArray()) {
                        NSDictionary landsDict = (NSDictionary) landObj;
                        // The title is read before the insert so that a child can be recorded
                        // under it while its parent is still unknown. Every subject therefore
                        // needs a title entry.
                        String landTitle = (String) landsDict.get("title").toJavaObject();
                        long parentId = 0;
                        NSObject parentObj = landsDict.get("parent");
                        if (parentObj != null) {
                            String parent = (String) parentObj.toJavaObject();
                            // Unlike loadDataFromPlist, a parent that is not inserted yet does not
                            // throw. The child keeps parentId 0 until the file is read, and the
                            // pair is recorded in landsWithParent.
                            if (lands.containsKey(parent)) {
                                parentId = lands.get(parent);
                            } else {
                                landsWithParent.put(landTitle, parent);
                            }
                        }
                        Land landItem = ParseUtil.parseLand(landsDict, regionId, notVisitedCategoryId, parentId, localization);
                        long landId = mDb.setLandTravelersClub(landItem);
                        if (landId > -1) {
                            lands.put(landItem.title(), landId);
                        } else {
                            sub.onError(new Throwable("Can not insert land"));
                        }
                    }
                } else {
                    sub.onError(new Throwable("Can not insert region"));
                }
            }
            // Each recorded child gets its parent's id now that the whole file is inserted.
            for (Map.Entry<String, String> child : landsWithParent.entrySet()) {
                if (lands.containsKey(child.getValue())) {
                    // A child whose parent title never appears in the file keeps parentId 0.
                    mDb.updateLandParentTCRaw(child.getKey(), lands.get(child.getValue()));
                }
            }
        } else {
            sub.onError(new Throwable("Map parsing error"));
        }
    }
}
