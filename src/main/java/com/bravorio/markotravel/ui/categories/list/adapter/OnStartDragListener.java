/*
 * Callback the adapter invokes when a row's reorder handle is pressed, passing that row's holder.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
