/*
 * Abstract region value with an id, two titles, a packed color and the owning area's id; create
 * builds the concrete subclass.
 */
package com.bravorio.markotravel.data.model;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

/**
 * Model of region
 */
public abstract class Region {

    /**
     * Both titles must be non-null or construction throws; color and areaId are kept exactly as
     * given.
     */
    public static Region create(long id, @NonNull String title, @NonNull String localizedTitle,
                                @ColorInt int color, long areaId) {
        return new AutoValue_Region(id, title, localizedTitle, color, areaId);
    }

    public abstract long id();

    public abstract String title();

    public abstract String localizedTitle();

    @ColorInt
    public abstract int color();

    public abstract long areaId();
}
