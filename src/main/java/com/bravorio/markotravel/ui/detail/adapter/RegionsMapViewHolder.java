/*
 * Binds the regions-map row: finds a drawable named after the land's title and tints it with the
 * land's region color.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.land.LandForDetail;

import java.util.Locale;

class RegionsMapViewHolder extends RecyclerView.ViewHolder implements BindableViewHolder {

    private Context mContext;

    @BindView(R.id.regions_map)
    ImageView mRegionsImageView;

    RegionsMapViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void bind(LandForDetail land) {
        Resources res = mContext.getResources();
        // The name is "ic_" plus the lowercased title, so a title "Spain" looks up ic_spain;
        // getIdentifier returns 0 when no such drawable exists.
        int resId = res.getIdentifier("ic_" + land.title().toLowerCase(Locale.ROOT), "drawable", mContext.getPackageName());
        mRegionsImageView.setImageResource(resId);
        // The filter recolors the image with regionColor, the same color the region row uses for
        // its title text.
        mRegionsImageView.setColorFilter(land.regionColor());
    }
}
