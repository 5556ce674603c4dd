package com.bravorio.markotravel.ui.settings.lists;

import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface ListsFragmentMvpView extends MvpView {

    /**
     * One row per list, in list type order; at most one row is active.
     */
    void showListItems(List<ListItem> items);

    /**
     * Moves the radio from the previously active list to the current one.
     */
    void updateList(int previousActive, int currentActive);
}
