/*
 * Loads land info lists for the info screen and handles moving one land into a category. Each
 * query comes from DataManager, runs on the IO scheduler and is delivered on the Android main
 * thread to the attached view. Each flow keeps its own Subscription, and detachView cancels all
 * three. checkLandPresent stores the land it finds in mLandForChange, and
 * updateCurrentLandCategory later sends that stored land, so the check must emit before the update
 * is called.
 */
package com.bravorio.markotravel.ui.main.info;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class InfoFragmentPresenter extends BasePresenter<InfoFragmentMvpView> {

    private final DataManager mDataManager;
    private final PreferenceHelper mPrefs;

    private Subscription mSubscription;
    private Subscription mCheckSubscription;
    private Subscription mUpdateCategorySubscription;

    /**
     * Set only in the success callback of checkLandPresent and null until that callback runs.
     */
    private LandForChange mLandForChange;

    @Inject
    InfoFragmentPresenter(DataManager dataManager, PreferenceHelper preferenceHelper) {
        mDataManager = dataManager;
        mPrefs = preferenceHelper;
    }

    @Override
    public void attachView(InfoFragmentMvpView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        RxUtil.unsubscribe(mSubscription);
        RxUtil.unsubscribe(mCheckSubscription);
        RxUtil.unsubscribe(mUpdateCategorySubscription);
        super.detachView();
    }

    /**
     * Loads Info from db by region in mode 0 or by category in mode 1
     *
     * @param areaTitle parent region title
     * @param mode      datamanager mode
     */
    void loadLandsInfo(String areaTitle, int mode) {
        checkViewAttached();
        // Cancelling the previous query first means an older, slower result cannot reach the view
        // after a newer one.
        RxUtil.unsubscribe(mSubscription);
        Observable<List<LandAllInfo>> infoList;
        switch (mode) {
            case 0:
                infoList = mDataManager.getLandAllInfoRegionMode(areaTitle);
                break;
            case 1:
                infoList = mDataManager.getLandAllInfoCategoryMode(areaTitle);
                break;
            default:
                // Any mode other than 0 or 1 throws at once; the previous subscription has already
                // been cancelled at that point.
                throw new UnsupportedOperationException("Unknown mode: " + mode);
        }
        mSubscription = infoList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(landAllInfo -> {
                    // The row type is read from preferences on each emission, so a value stored by
                    // setInfoRowType applies to the next list shown.
                    getMvpView().showInfo(landAllInfo, mPrefs.getInfoRowType());
                }, throwable -> {
                // Errors are only logged and the view is not told. Under Rx rules an error also
                // ends this subscription.
                Timber.e(throwable);
            });
    }

    /**
     * Loads Info from db by region in mode 0 or by category in mode 1
     *
     * @param areaTitle parent region title
     * @param mode      datamanager mode
     */
    void updateLandsInfo(String areaTitle, int mode) {
        // Re-runs the same query, so it also replaces the current subscription.
        loadLandsInfo(areaTitle, mode);
    }

    void checkLandPresent(String title) {
        checkViewAttached();
        RxUtil.unsubscribe(mCheckSubscription);
        Observable<LandForChange> landForChangeObs;
        // A stored list-of-countries value of 5 selects getLandByTitleTC; every other value uses
        // getLandByTitle.
        if (mPrefs.getListOfCountries() == 5) {
            landForChangeObs = mDataManager.getLandByTitleTC(title);
        } else {
            landForChangeObs = mDataManager.getLandByTitle(title);
        }
        mCheckSubscription = landForChangeObs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(land -> {
                    // Kept so that updateCurrentLandCategory can send this land later.
                    mLandForChange = land;
                    getMvpView().showSnackbar(land.localizedTitle());
                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    void updateCurrentLandCategory() {
        List<LandForChange> addList = new ArrayList<>();
        // Holds whatever checkLandPresent last stored, or null if no check has emitted yet.
        addList.add(mLandForChange);

        checkViewAttached();

        // The land goes in the first list and the second list is empty. The result value is
        // ignored and only errors are logged.
        mUpdateCategorySubscription = mDataManager.updateCategories(addList, new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {}, throwable -> Timber.e(throwable));
    }

    /**
     * Only writes the preference; the current list takes the new type on the next emission in
     * loadLandsInfo.
     */
    void setInfoRowType(int type) {
        mPrefs.setInfoRowType(type);
    }

    /**
     * Cancels the check and update flows but leaves the list query running and keeps
     * mLandForChange.
     */
    void unsubscribeCheck() {
        RxUtil.unsubscribe(mCheckSubscription);
        RxUtil.unsubscribe(mUpdateCategorySubscription);
    }
}
