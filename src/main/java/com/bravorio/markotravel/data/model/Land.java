/*
 * Abstract land value whose factory passes nine values straight to the concrete subclass, which
 * rejects null strings and compares lands on every field.
 */
package com.bravorio.markotravel.data.model;

import android.support.annotation.NonNull;

/**
 * Model of land
 */
public abstract class Land {

    /**
     * The argument order must match the constructor's: title, searchTitle and localizedTitle, then
     * type and code, then the region, category and parent ids.
     */
    public static Land create(long id, @NonNull String title, @NonNull String searchTitle,
                              @NonNull String localizedTitle, int type, @NonNull String code,
                              long regionId, long categoryId, long parentId) {
        return new AutoValue_Land(id, title, searchTitle, localizedTitle, type,
                code, regionId, categoryId, parentId);
    }

    public abstract long id();

    public abstract String title();

    public abstract String searchTitle();

    public abstract String localizedTitle();

    public abstract int type();

    public abstract String code();

    public abstract long regionId();

    public abstract long categoryId();

    public abstract long parentId();
}
