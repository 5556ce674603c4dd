package com.bravorio.markotravel.ui.detail.adapter;

import com.bravorio.markotravel.data.model.land.LandForDetail;

/**
 * A detail row that fills its views from the whole land, picking the fields it shows.
 */
interface BindableViewHolder {
    void bind(LandForDetail land);
}
