/*
 * Binds a row with a type label and a colored title, used for both the category row and the region
 * row; the type given at construction picks which fields of the land are shown.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.land.LandForDetail;

class TwoElementsViewHolder extends RecyclerView.ViewHolder implements BindableViewHolder {

    final static int TYPE_CATEGORY = 0;
    final static int TYPE_REGION = 1;

    private Context mContext;
    /**
     * Fixed per holder, because the adapter creates separate holders for the category and region
     * view types.
     */
    private int mType;

    @BindView(R.id.type)
    TextView mTypeTextView;

    @BindView(R.id.title)
    TextView mTitleTextView;

    TwoElementsViewHolder(Context context, View itemView, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        mType = type;
    }

    @Override
    public void bind(LandForDetail land) {
        if (mType == TYPE_CATEGORY) {
            mTitleTextView.setText(land.categoryTitle());
            mTitleTextView.setTextColor(land.categoryColor());
            mTypeTextView.setText(R.string.category);
        } else {
            mTitleTextView.setText(land.regionTitle());
            mTitleTextView.setTextColor(land.regionColor());
            mTypeTextView.setText(R.string.region);
        }
    }
}
