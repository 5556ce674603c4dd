package com.bravorio.markotravel.ui.base;

/**
 * Marker for the views that presenters drive.
 */
public interface MvpView {
}
