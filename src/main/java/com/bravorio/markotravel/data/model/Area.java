/*
 * Immutable area value: the static factory builds the concrete subclass, which rejects null titles
 * and compares areas on all four values.
 */
package com.bravorio.markotravel.data.model;

import android.support.annotation.NonNull;

/**
 * Model of area
 */
public abstract class Area {

    public static Area create(long id, @NonNull String title, @NonNull String localizedTitle, boolean free) {
        return new AutoValue_Area(id, title, localizedTitle, free);
    }

    public abstract long id();

    public abstract String title();

    public abstract String localizedTitle();

    public abstract boolean free();
}
