/*
 * Abstract value that pairs an area id and a region id with two counts and an int type; create
 * stores all five primitives as given, with no checks.
 */
package com.bravorio.markotravel.data.model;

/**
 * Model of counts for an area and a region
 */
public abstract class Info {

    public static Info create(long areaId, long regionId, int areaCount, int regionCount, int type) {
        return new AutoValue_Info(areaId, regionId, areaCount, regionCount, type);
    }

    public abstract long areaId();

    public abstract long regionId();

    public abstract int areaCount();

    public abstract int regionCount();

    public abstract int type();
}
