/*
 * Backs the category edit dialog by running DataManager queries for loading, creating, renaming,
 * recolouring and removing a category, and passing each result to the attached view. Every request
 * is built on the io scheduler and delivered on the Android main thread, and any error is only
 * logged through Timber. Each kind of request holds its own Subscription, and a new request of
 * that kind first passes the old one to RxUtil.unsubscribe. detachView releases all of them. A
 * view must be attached before any request method is called, since each one starts with
 * checkViewAttached.
 */
package com.bravorio.markotravel.ui.categories.edit;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class CategoryEditPresenter extends BasePresenter<CategoryEditMvpView> {

	private final DataManager mDataManager;

	private Subscription mLoadSubscription;
	/**
	 * Shared by updateCategory and updateCategoryColor, so starting either one releases a pending
	 * request of the other.
	 */
	private Subscription mUpdateSubscription;
	private Subscription mCreateSubscription;
	private Subscription mExistsSubscription;
	private Subscription mRemoveSubscription;

	@Inject
	CategoryEditPresenter(DataManager dataManager) {
		this.mDataManager = dataManager;
	}

	@Override
	public void attachView(CategoryEditMvpView mvpView) {
		super.attachView(mvpView);
	}

	@Override
	public void detachView() {
		// Pending requests are released before the base class detaches the view.
		unsubscribeLoad();
		unsubscribeUpdate();
		unsubscribeCreate();
		unsubscribeLandsExists();
		unsubscribeRemove();
		super.detachView();
	}

	void loadCategory(long categoryId) {
		checkViewAttached();
		unsubscribeLoad();
		mLoadSubscription = mDataManager.getCategoryById(categoryId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(category -> getMvpView().showCategory(category), Timber::e);
	}

	void updateCategory(long categoryId, String name, int color) {
		checkViewAttached();
		unsubscribeUpdate();
		// The name check runs first. If a category named, say, "Beach" already exists, the chain
		// emits false without calling updateCategory. Otherwise it emits whatever updateCategory
		// emits.
		mUpdateSubscription = mDataManager.categoryExists(name)
				.flatMap(exists -> !exists
						? mDataManager.updateCategory(categoryId, name, color)
						: Observable.just(false))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(success -> {
					// A false here can come from the name check or from updateCategory itself, and
					// both cases show the same message.
					if (success) {
						getMvpView().dismissDialog();
					} else {
						getMvpView().showCategoryExists();
					}
				}, Timber::e);
	}

	void updateCategoryColor(long id, int color) {
		checkViewAttached();
		unsubscribeUpdate();
		// The emitted value is ignored, so the dialog is dismissed on any result, including false.
		mUpdateSubscription = mDataManager.updateCategoryColor(id, color)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(success -> getMvpView().dismissDialog(), Timber::e);
	}

	void createCategory(String name, int color) {
		checkViewAttached();
		unsubscribeCreate();
		// Uses the same duplicate-name guard as updateCategory. It emits false when the name is
		// taken, and otherwise emits the value from createCategory.
		mCreateSubscription = mDataManager.categoryExists(name)
				.flatMap(exists -> !exists
						? mDataManager.createCategory(name, color)
						: Observable.just(false))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(success -> {
					if (success) {
						getMvpView().dismissDialog();
					} else {
						getMvpView().showCategoryExists();
					}
				}, Timber::e);
	}

	void isLandsExistInCategory(long categoryId) {
		checkViewAttached();
		unsubscribeLandsExists();
		// This is the check that comes before removal. If the category still has lands, the view
		// is told so; otherwise the view asks for confirmation with the same id, which can then be
		// passed to removeCategory.
		mExistsSubscription = mDataManager.landExistInCategory(categoryId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(exists -> {
					Timber.d("Lands exists %b", exists);
					if (exists) {
						getMvpView().showLandsExists();
					} else {
						getMvpView().showSureDialog(categoryId);
					}
				}, Timber::e);
	}

	void removeCategory(long categoryId) {
		checkViewAttached();
		unsubscribeRemove();
		// As with the colour update, the dialog is dismissed whatever value the removal emits.
		mRemoveSubscription = mDataManager.removeCategory(categoryId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(success -> getMvpView().dismissDialog(), Timber::e);
	}

	void unsubscribeLoad() {
		RxUtil.unsubscribe(mLoadSubscription);
	}

	void unsubscribeUpdate() {
		RxUtil.unsubscribe(mUpdateSubscription);
	}

	void unsubscribeCreate() {
		RxUtil.unsubscribe(mCreateSubscription);
	}

	void unsubscribeLandsExists() {
		RxUtil.unsubscribe(mExistsSubscription);
	}

	void unsubscribeRemove() {
		RxUtil.unsubscribe(mRemoveSubscription);
	}

}
