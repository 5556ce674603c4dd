/*
 * Loads the lands of an area for the map and hands them, with the saved rendering preferences, to
 * the attached view. loadLandsInfo picks a DataManager query by mode, runs it on the io scheduler
 * and delivers the list to showMap on the main thread. One subscription is kept at a time; a new
 * load or detachView ends it.
 */
package com.bravorio.markotravel.ui.main.map;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MapFragmentPresenter extends BasePresenter<MapFragmentMvpView> {

    private final DataManager mDataManager;
    private final PreferenceHelper mPrefs;
    private Subscription mSubscription;

    @Inject MapFragmentPresenter(DataManager dataManager, PreferenceHelper prefs) {
        mDataManager = dataManager;
        mPrefs = prefs;
    }

    @Override public void attachView(MapFragmentMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override public void detachView() {
        super.detachView();
        // Ending the pending load here keeps a late result from reaching a detached view.
        if (mSubscription != null) RxUtil.unsubscribe(mSubscription);
    }

    void loadLandsInfo(String areaTitle, int mode) {
        checkViewAttached();
        // A new request replaces the previous one, so a slower earlier result cannot overwrite a
        // newer one.
        RxUtil.unsubscribe(mSubscription);

        Observable<List<LandForMap>> listObservable;
        switch (mode) {
            case 0 :
                listObservable = mDataManager.getLandsForMapRegionMode(areaTitle);
                break;
            case 1 :
                listObservable =  mDataManager.getLandsForMapCategoryMode(areaTitle);
                break;
            default:
                throw new UnsupportedOperationException("Unknown mode: " + mode);
        }

        // Preferences are read when the load starts, on the caller's thread, and captured for the
        // callback.
        final int landColor = mPrefs.getLandColor();
        final int waterColor = mPrefs.getWaterColor();
        final int borderColor = mPrefs.getBorderColor();
        final int borderThickness = mPrefs.getBorderThickness();

        // The stored thickness is in tenths, so 15 becomes 1.5f. Errors are only logged, leaving
        // the map as it was.
        mSubscription = listObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(landForMaps -> getMvpView()
                                .showMap(landForMaps, landColor, waterColor, borderColor,
                                        borderThickness / 10f), throwable -> Timber.e(throwable));
    }
}
