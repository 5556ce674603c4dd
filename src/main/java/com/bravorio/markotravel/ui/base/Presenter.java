/*
 * Links a presenter to its view: attach before use, detach when the view goes away.
 */
package com.bravorio.markotravel.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V mvpView);

    void detachView();
}
