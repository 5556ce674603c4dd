package com.bravorio.markotravel.ui.categories.list.adapter;

/**
 * Implemented by an adapter whose rows can be dragged to a new position.
 */
public interface CategoriesAdapterTouchHelper {
    /**
     * Called each time the dragged row passes another: moves the row at fromPosition to
     * toPosition.
     */
    void onCategoryMove(int fromPosition, int toPosition);
}
