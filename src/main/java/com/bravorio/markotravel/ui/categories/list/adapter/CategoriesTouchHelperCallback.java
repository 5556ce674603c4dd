/*
 * Connects ItemTouchHelper to the category list. Only vertical drags are allowed. Each time a
 * dragged row passes another, onMove forwards both adapter positions to the adapter. A row holder
 * that implements CategoryHolderTouchHelper hears when a drag picks it up and when it is dropped.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets category rows be dragged up and down. Drags start from the row's reorder handle (through
 * ItemTouchHelper.startDrag), not from a long press, and rows can't be swiped away.
 */
public class CategoriesTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CategoriesAdapterTouchHelper mAdapter;

    public CategoriesTouchHelperCallback(CategoriesAdapterTouchHelper adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning true makes ItemTouchHelper treat the swap as done, so one long drag becomes a
        // chain of single steps. For example, dragging row 2 down past rows 3 and 4 calls
        // onCategoryMove(2, 3) and then onCategoryMove(3, 4).
        mAdapter.onCategoryMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never called: swiping is off (no swipe flags, isItemViewSwipeEnabled false).
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On a drop this is called with a null holder and ACTION_STATE_IDLE, which this check
        // skips. The end of the drag reaches the holder through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof CategoryHolderTouchHelper) {
            ((CategoryHolderTouchHelper) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof CategoryHolderTouchHelper) {
            ((CategoryHolderTouchHelper) viewHolder).onItemClear();
        }
    }
}
