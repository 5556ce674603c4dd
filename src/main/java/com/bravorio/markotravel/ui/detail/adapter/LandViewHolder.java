/*
 * Binds the title row: shows the land's localized title and a flag image chosen from the land's
 * code.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.util.ResourceUtil;

import java.util.Locale;

class LandViewHolder extends RecyclerView.ViewHolder implements BindableViewHolder {

    private Context mContext;

    @BindView(R.id.land_title)
    TextView mTitleTextView;

    @BindView(R.id.flag)
    ImageView mFlagImageView;

    LandViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bind(LandForDetail land) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so the resource
        // name comes out the same on every locale.
        String code = land.code().toLowerCase(Locale.ROOT);
        // "do" is a Java keyword and can't be a resource name, so that flag is named "doo"
        if (code.equals("do")) {
            code = "doo";
        }
        // The lowercased code, with the "doo" substitution applied, is turned into a drawable id
        // by ResourceUtil.
        int resId = ResourceUtil.getFlagResourceId(mContext, code);
        mFlagImageView.setImageResource(resId);
        mTitleTextView.setText(land.localizedTitle());
    }
}
