package com.bravorio.markotravel.ui.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Section header row: the row itself is the TextView of land_detail_header_item.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleTextView;

    HeaderViewHolder(View itemView) {
        super(itemView);
        mTitleTextView = (TextView) itemView;
    }

    void bindTitle(String title) {
        mTitleTextView.setText(title);
    }
}
