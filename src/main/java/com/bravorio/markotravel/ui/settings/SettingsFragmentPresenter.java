/*
 * Drives the settings screen by running three DataManager requests and passing their results to
 * the attached SettingsFragmentMvpView. Each request subscribes on the io scheduler, observes on
 * the Android main thread, and logs errors with Timber. Each request kind keeps its Subscription
 * in its own field. Starting a request cancels the earlier one of the same kind, and detachView
 * cancels all three before the base class detaches the view. Each request calls checkViewAttached
 * before it subscribes, so a view should be attached first.
 */
package com.bravorio.markotravel.ui.settings;

import android.content.Context;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.ResourceUtil;
import com.bravorio.markotravel.util.RxUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SettingsFragmentPresenter extends BasePresenter<SettingsFragmentMvpView> {

    private final DataManager mDataManager;
    private final PreferenceHelper mPreferenceHelper;
    private final Context mContext;

    /**
     * Each field holds the live subscription of one request kind, so a repeat call or a detach can
     * cancel just that work.
     */
    private Subscription mCountSubscription;
    private Subscription mAddedSubscription;
    private Subscription mGetLocSubscription;

    @Inject
    SettingsFragmentPresenter(@ApplicationContext Context context,
            DataManager dataManager, PreferenceHelper preferenceHelper) {
        mContext = context;
        mDataManager = dataManager;
        mPreferenceHelper = preferenceHelper;
    }

    @Override
    public void attachView(SettingsFragmentMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // All three are cancelled before the base detach, so no pending result is handed to a view
        // that is going away.
        RxUtil.unsubscribe(mCountSubscription);
        RxUtil.unsubscribe(mAddedSubscription);
        RxUtil.unsubscribe(mGetLocSubscription);
        super.detachView();
    }

    void getMapsCount() {
        // The active list index comes from preferences and is turned into a title before
        // subscribing; the final local lets the lambda use it on the main thread.
        int activeList = mPreferenceHelper.getListOfCountries();
        final String listTitle = ResourceUtil.getActiveListTitle(mContext, activeList);

        checkViewAttached();
        // Cancelling the earlier count request means only the latest count reaches setItemsInfo.
        RxUtil.unsubscribe(mCountSubscription);
        mCountSubscription = mDataManager.getMapsCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    getMvpView().setItemsInfo(count, listTitle);
                }, throwable -> Timber.e(throwable));

    }

    void getLocationsFromPhotos() {
        checkViewAttached();
        RxUtil.unsubscribe(mGetLocSubscription);
        // The dialog is shown before the work starts, so it is visible for the whole io run.
        getMvpView().showLoadingDialog();
        mGetLocSubscription = mDataManager.getLocationsFromPhotos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locations -> {
                   // With an empty list the service is not started; the user gets a snackbar
                   // instead.
                   if(locations.size() > 0) {
                       getMvpView().startIntentService(locations);
                   } else {
                       getMvpView().showSnackbar("No countries added.");
                   }
                }, throwable -> {
                    // The photos could not be read: the loading dialog goes, and nothing is added.
                    Timber.e(throwable);
                    getMvpView().showSnackbar("No countries added.");
                });
    }

    void addToVisit(ArrayList<String> titles) {
        checkViewAttached();
        RxUtil.unsubscribe(mAddedSubscription);
        mAddedSubscription = mDataManager.addLandsToVisited(titles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // Unlike the other callbacks, this one checks the view first, because the add
                    // can finish after the view was detached.
                    if(isViewAttached())
                        getMvpView().showSnackbar(message);
                }, throwable -> Timber.e(throwable));
    }

    /**
     * Lets the caller cancel only the add request while the count and photo requests keep running.
     */
    void unsubscribeFromAdded() {
        RxUtil.unsubscribe(mAddedSubscription);
    }

}
