/*
 * Abstract map value of three strings, created through the factory, which hands them to a subclass
 * that rejects nulls and compares them by content.
 */
package com.bravorio.markotravel.data.model;

import android.support.annotation.NonNull;

/**
 * Model of map
 */
public abstract class Map {

    public static Map create(@NonNull String title, @NonNull String localizedTitle, @NonNull String code) {
        return new AutoValue_Map(title, localizedTitle, code);
    }

    public abstract String title();

    public abstract String localizedTitle();

    public abstract String code();
}
