/*
 * Holds a DatabaseHelper as an RxJava Func1. It casts each input to Area and returns whatever the
 * helper's _lambda$getCountWithPopulation$10 yields for it.
 */
package com.bravorio.markotravel.data.local;

import com.bravorio.markotravel.data.model.Area;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$20 implements Func1 {
    private final DatabaseHelper arg$1;

    private DatabaseHelper$$Lambda$20(DatabaseHelper databaseHelper) {
        this.arg$1 = databaseHelper;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$20(databaseHelper);
    }

    /**
     * Returns a fresh instance per call, each keeping its own helper reference in arg$1.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$20(databaseHelper);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1._lambda$getCountWithPopulation$10((Area) obj);
    }
}
