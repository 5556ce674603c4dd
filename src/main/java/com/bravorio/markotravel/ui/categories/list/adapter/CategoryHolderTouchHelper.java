package com.bravorio.markotravel.ui.categories.list.adapter;

/**
 * Implemented by a row holder that wants to know when a drag of it starts and ends.
 */
public interface CategoryHolderTouchHelper {
    /**
     * The row was picked up for a drag.
     */
    void onItemSelected();

    /**
     * The row was dropped and its drag is over.
     */
    void onItemClear();
}
