/*
 * Adapts a DatabaseHelper to an RxJava Func1. Each call casts its input to Area and returns the
 * value of the helper's _lambda$getCountTravelersClub$22 for it.
 */
package com.bravorio.markotravel.data.local;

import com.bravorio.markotravel.data.model.Area;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$44 implements Func1 {
    private final DatabaseHelper helper;

    private DatabaseHelper$$Lambda$44(DatabaseHelper databaseHelper) {
        this.helper = databaseHelper;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$44(databaseHelper);
    }

    /**
     * Builds a new adapter per call, tied to the helper given, so adapters never share a helper
     * reference by accident.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$44(databaseHelper);
    }

    @Override
    public Object call(Object value) {
        return this.helper._lambda$getCountTravelersClub$22((Area) value);
    }
}
