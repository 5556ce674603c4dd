/*
 * Loads the lands of one area, either all of them or those matching a search query, pairs each
 * result with the visited and not-visited categories, and hands the bundle to the view. It also
 * saves category changes and fetches the area's localized title for the toolbar. Every request
 * runs on the io scheduler and reports on the Android main thread, and errors are only logged.
 * Each kind of request keeps its own subscription: a new request of that kind cancels it first,
 * and detachView cancels all of them.
 */
package com.bravorio.markotravel.ui.lands;

import android.util.SparseArray;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectLandsActivityPresenter extends BasePresenter<SelectLandsMvpView> {

    private final DataManager mDataManager;
    /**
     * Shared by loadLands and matchLands, so starting either one cancels whichever list request is
     * still pending.
     */
    private Subscription mGetSubscription;
    private Subscription mUpdateSubscription;
    private Subscription mGetAreaSubscription;

    @Inject
    SelectLandsActivityPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SelectLandsMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels all three requests before detaching, so no pending result is delivered to a view
        // that is gone.
        RxUtil.unsubscribe(mGetSubscription);
        RxUtil.unsubscribe(mUpdateSubscription);
        RxUtil.unsubscribe(mGetAreaSubscription);
        super.detachView();
    }

    void loadLands(String areaTitle) {
        // Requires an attached view, because the result is pushed to getMvpView.
        checkViewAttached();
        RxUtil.unsubscribe(mGetSubscription);
        // Each emitted land list is combined with the visited and not-visited categories; zip
        // pairs their emissions in order, so if each category stream emits once, one bundle
        // results per land list.
        mGetSubscription = mDataManager.getLandsForSelect(areaTitle)
                .flatMap(lands ->
                        Observable.zip(
                                mDataManager.getVisitedCategory(),
                                mDataManager.getNotVisitedCategory(),
                                (Category visitedCategory, Category notVisitedCategory) -> {
                                    // Bundle layout read by showLands: key 0 holds the lands, key
                                    // 1 the visited category and key 2 the not-visited category.
                                    SparseArray<Object> data = new SparseArray<>(3);
                                    data.put(0,lands);
                                    data.put(1,visitedCategory);
                                    data.put(2,notVisitedCategory);
                                    return data;
                                }

                        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getMvpView().showLands(data);
                },throwable -> {
                    // On failure the view receives nothing; the error is only logged.
                    Timber.e(throwable);
                });
    }

    void matchLands(String areaTitle, String query) {
        checkViewAttached();
        RxUtil.unsubscribe(mGetSubscription);
        // Same pipeline and bundle layout as loadLands, but the lands come from
        // matchLandsForSelect with the query.
        mGetSubscription = mDataManager.matchLandsForSelect(areaTitle, query)
                .flatMap(lands ->
                        Observable.zip(
                                mDataManager.getVisitedCategory(),
                                mDataManager.getNotVisitedCategory(),
                                (Category visitedCategory, Category notVisitedCategory) -> {
                                    SparseArray<Object> data = new SparseArray<>(3);
                                    data.put(0,lands);
                                    data.put(1,visitedCategory);
                                    data.put(2,notVisitedCategory);
                                    return data;
                                }
                        ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getMvpView().showLands(data);
                },throwable -> {
                    Timber.e(throwable);
                });
    }

    void updateCategories(List<LandForChange> landForChangeListAdd, List<LandForChange> landForChangeListRemove) {
        checkViewAttached();
        RxUtil.unsubscribe(mUpdateSubscription);
        // Sends the lands to add and the lands to remove in one call; the view navigates back on
        // each emitted result and stays where it is if the update fails.
        mUpdateSubscription = mDataManager.updateCategories(landForChangeListAdd, landForChangeListRemove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            getMvpView().gotoBack();
                        }
                        , throwable -> {
                            Timber.e(throwable);
                        });
    }

    void loadArea(String areaTitle) {
        checkViewAttached();
        RxUtil.unsubscribe(mGetAreaSubscription);
        mGetAreaSubscription = mDataManager.getAreaByTitle(areaTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Area area) -> {
                            // Only the area's localized title is used, to set up the toolbar.
                            getMvpView().setupToolbar(area.localizedTitle());
                        }
                        , throwable -> {
                            Timber.e(throwable);
                        });
    }
}
