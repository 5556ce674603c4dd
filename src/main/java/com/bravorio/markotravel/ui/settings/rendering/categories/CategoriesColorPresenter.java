/*
 * Loads categories and saves color changes through DataManager for an attached view. Each of the
 * three kinds of request keeps its own Subscription field. Starting a request cancels the previous
 * one of the same kind, so at most one per field runs. Results are delivered on the Android main
 * thread. Errors are only logged with Timber and never reach the view.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CategoriesColorPresenter extends BasePresenter<CategoriesColorMvpView> {

    private final DataManager mDataManager;
    /**
     * mGetListSubscription serves loadColors, mGetSubscription serves loadCategory and
     * mUpdateSubscription serves updateCategory.
     */
    private Subscription mGetListSubscription;
    private Subscription mGetSubscription;
    private Subscription mUpdateSubscription;

    @Inject
    CategoriesColorPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void detachView() {
        // All three streams end before the view reference is cleared, so no callback can reach a
        // detached view.
        RxUtil.unsubscribe(mGetListSubscription);
        unsubscribeGet();
        unsubscribeUpdate();
        super.detachView();
    }

    void loadColors() {
        checkViewAttached();
        RxUtil.unsubscribe(mGetListSubscription);
        // The query runs on the io scheduler, and the view is updated on the main thread.
        mGetListSubscription = mDataManager.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> getMvpView().showColors(categories),
                        Timber::e);
    }

    void loadCategory(long id) {
        checkViewAttached();
        unsubscribeGet();
        // Every category this emits opens a dialog, which is why the view calls unsubscribeGet
        // when it shows one.
        mGetSubscription = mDataManager.getCategoryById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> getMvpView().showDialog(category),
                        Timber::e);
    }

    void updateCategory(long categoryId, int color) {
        checkViewAttached();
        unsubscribeUpdate();
        // The result of the update is ignored, and only a failure is logged.
        mUpdateSubscription = mDataManager.updateCategoryColor(categoryId, color)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {/*do nothing*/},
                        Timber::e);
    }

    void unsubscribeGet() {
        RxUtil.unsubscribe(mGetSubscription);
    }

    void unsubscribeUpdate() {
        RxUtil.unsubscribe(mUpdateSubscription);
    }
}
