/*
 * Abstract category value exposing an id, code, title, packed ARGB color, order and modified flag;
 * the static factory builds the concrete instance.
 */
package com.bravorio.markotravel.data.model;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public abstract class Category {

    /**
     * A null code or title passes the NonNull annotation but is rejected by the concrete
     * constructor with a NullPointerException.
     */
    public static Category create(long id, @NonNull String code, @NonNull String title,
                                     @ColorInt int color, int order, boolean modified) {
        return new AutoValue_Category(id, code, title, color, order, modified);
    }

    public abstract long id();

    public abstract String code();

    public abstract String title();

    @ColorInt
    public abstract int color();

    public abstract int order();

    public abstract boolean modified();
}
