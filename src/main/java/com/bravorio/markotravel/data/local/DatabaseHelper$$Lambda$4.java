/*
 * Adapts a DatabaseHelper to an RxJava Func1. Each call casts its input to Area and returns what
 * the helper's _lambda$getCountUN$2 gives for that value.
 */
package com.bravorio.markotravel.data.local;

import com.bravorio.markotravel.data.model.Area;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$4 implements Func1 {
    private final DatabaseHelper helper;

    private DatabaseHelper$$Lambda$4(DatabaseHelper databaseHelper) {
        this.helper = databaseHelper;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$4(databaseHelper);
    }

    /**
     * Creates a separate adapter on every call, bound to the supplied helper.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper) {
        return new DatabaseHelper$$Lambda$4(databaseHelper);
    }

    @Override
    public Object call(Object value) {
        return this.helper._lambda$getCountUN$2((Area) value);
    }
}
