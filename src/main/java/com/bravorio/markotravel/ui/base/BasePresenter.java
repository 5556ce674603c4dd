/*
 * Keeps a single view reference, set by attachView and cleared by detachView. After detaching,
 * getMvpView returns null and isViewAttached returns false.
 */
package com.bravorio.markotravel.ui.base;

/**
 * Holds the attached view; calls that need it go through checkViewAttached first.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {

    private T mMvpView;

    @Override
    public void attachView(T mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        // Once the view is cleared, checkViewAttached throws, so work that finishes after
        // detaching has to check before touching the view.
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public T getMvpView() {
        return mMvpView;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) {
            throw new IllegalStateException("Call attachView(MvpView) before asking the presenter for data");
        }
    }
}
