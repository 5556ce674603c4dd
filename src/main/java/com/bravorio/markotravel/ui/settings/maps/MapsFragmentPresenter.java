/*
 * Holds at most one running maps request in mMapsSubscription: loadMaps cancels the previous one
 * before starting another, and detachView cancels it before the base class drops the view.
 */
package com.bravorio.markotravel.ui.settings.maps;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads the region maps; the request is cancelled on detach.
 */
class MapsFragmentPresenter extends BasePresenter<MapsFragmentMvpView> {

    private final DataManager mDataManager;
    private Subscription mMapsSubscription;

    @Inject
    MapsFragmentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        RxUtil.unsubscribe(mMapsSubscription);
        super.detachView();
    }

    void loadMaps() {
        checkViewAttached();
        // After two calls to loadMaps, only the newer request can still reach showMaps.
        RxUtil.unsubscribe(mMapsSubscription);
        // The query runs on the io scheduler and its result is delivered on the main thread; an
        // error is only logged with Timber, and the view receives no maps.
        mMapsSubscription = mDataManager.getMaps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(maps -> getMvpView().showMaps(maps), Timber::e);
    }
}
