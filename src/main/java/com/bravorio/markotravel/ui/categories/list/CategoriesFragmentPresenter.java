/*
 * Loads the categories for the list screen and sends changes in their order on to DataManager. The
 * load runs on the io scheduler and its result is delivered on the main thread to the attached
 * view; errors are only logged. A single load subscription is kept, so a new load or detachView
 * cancels the one before it.
 */
package com.bravorio.markotravel.ui.categories.list;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class CategoriesFragmentPresenter extends BasePresenter<CategoriesFragmentMvpView> {

    private final DataManager mDataManager;

    /**
     * The load in progress, if any; cancelled by the next load and by detachView.
     */
    private Subscription mGetCategoriesSubscription;

    @Inject
    CategoriesFragmentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(CategoriesFragmentMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        RxUtil.unsubscribe(mGetCategoriesSubscription);
        super.detachView();
    }

    void loadCategories() {
        checkViewAttached();
        // Cancels an earlier load so that only the latest one can reach the view.
        RxUtil.unsubscribe(mGetCategoriesSubscription);
        mGetCategoriesSubscription = mDataManager.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    // Runs on the main thread because of observeOn, which the view needs to update
                    // its list.
                    getMvpView().showCategories(categories);
                }, throwable -> {
                    // The view is not told about the error, so the list keeps whatever it showed
                    // before.
                    Timber.e(throwable);
                });
    }

    void changeCategoryOrder(int from, int to, List<Category> categories) {
        // No scheduler or subscription is used here, so the threading is whatever
        // DataManager.changeCategoryOrder does.
        mDataManager.changeCategoryOrder(from, to, categories);
    }
}
