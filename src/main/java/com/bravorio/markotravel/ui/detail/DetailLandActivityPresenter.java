/*
 * Loads one land's details for the detail screen and passes the results to a DetailLandMvpView.
 * getLand fetches the land by code, looks up an area with the same title, and rebuilds the land
 * with a flag saying whether that area exists. The other methods load categories for a popup, save
 * a new category for a land, and show an area's title. Only the land and category loads keep their
 * subscriptions, so a newer request or detachView can cancel them. Work runs on the io scheduler
 * and results reach the view on the Android main thread.
 */
package com.bravorio.markotravel.ui.detail;

import android.view.View;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class DetailLandActivityPresenter extends BasePresenter<DetailLandMvpView> {
    private final DataManager mDataManager;
    private final PreferenceHelper mPreferenceHelper;


    /**
     * Holds the pending land load so that a repeated getLand call or detachView can cancel it.
     */
    private Subscription mGetLandSubscription;
    /**
     * Holds the pending category load, which is cancelled by a repeated getCategories call, by
     * unsubscribeGetCategories or by detachView.
     */
    private Subscription mGetCategoriesSubscription;

    @Inject
    DetailLandActivityPresenter(DataManager dataManager, PreferenceHelper preferenceHelper) {
        mDataManager = dataManager;
        mPreferenceHelper = preferenceHelper;
    }

    @Override
    public void attachView(DetailLandMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling before super.detachView stops a pending callback from calling getMvpView
        // after the view has gone.
        RxUtil.unsubscribe(mGetLandSubscription);
        RxUtil.unsubscribe(mGetCategoriesSubscription);
        super.detachView();
    }

    void getLand(final String landCode) {
        checkViewAttached();
        // Cancels any earlier load, so only the result for the latest landCode reaches showInfo.
        RxUtil.unsubscribe(mGetLandSubscription);
        mGetLandSubscription = mDataManager.getLandForDetail(landCode)
                .flatMap(new Func1<LandForDetail, Observable<LandForDetail>>() {
                    @Override
                    public Observable<LandForDetail> call(final LandForDetail land) {
                        // The area is looked up by the land's title, and one rebuilt land is
                        // emitted for each area this lookup emits.
                        return mDataManager.getAreaByTitle(land.title())
                                .flatMap(new Func1<Area, Observable<LandForDetail>>() {
                                    @Override
                                    public Observable<LandForDetail> call(Area area) {
                                        Timber.d("Land: %s",land);
                                        Timber.d("Area: %s",area);
                                        // Rebuild the land with a flag telling whether an area with its title exists
                                        boolean isAreaExists = area != null;
                                        // Every field is copied from the loaded land except the
                                        // code, which comes from the landCode argument, and the
                                        // area flag, which is added as the last argument.
                                        return Observable.just(LandForDetail.create(land.id(),landCode,land.title(),land.localizedTitle(),
                                                land.categoryId(),land.areaId(),land.regionId(),land.regionColor(),land.regionTitle(),
                                                land.categoryTitle(),land.categoryColor(),isAreaExists));
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LandForDetail>() {
                    @Override
                    public void call(LandForDetail land) {
                        getMvpView().showInfo(land);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, so a failed load leaves the screen unchanged.
                        Timber.e(throwable);
                    }
                });
    }

    void getCategories(final View anchorView) {
        checkViewAttached();
        RxUtil.unsubscribe(mGetCategoriesSubscription);
        mGetCategoriesSubscription = mDataManager.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(List<Category> categories) {
                        // The anchor view captured from the call tells the view where to place the
                        // popup.
                        getMvpView().showCategoriesPopup(anchorView, categories);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    void updateLandCategory(final LandForDetail land, long categoryId) {
        // Unlike the two loads above, this call keeps no subscription and does not check for a
        // view, so detachView does not cancel it. Its Boolean result is ignored.
        mDataManager.updateLandCategory(land, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    void getRegion(String title) {
        mDataManager.getAreaByTitle(title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Area>() {
                    @Override
                    public void call(Area area) {
                        // This passes the title of the area found by the lookup, not the title the
                        // caller passed in.
                        getMvpView().showRegionDetail(area.title());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Lets the view cancel a pending category load without detaching the presenter.
     */
    void unsubscribeGetCategories() {
        RxUtil.unsubscribe(mGetCategoriesSubscription);
    }
}
