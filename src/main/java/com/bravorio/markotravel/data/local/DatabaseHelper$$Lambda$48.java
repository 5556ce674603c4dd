/*
 * A stateless Func1 that sends each Cursor given to call through
 * Db.LandEntry.parseLandForSelectCursor and returns its result. A non-Cursor input throws
 * ClassCastException.
 */
package com.bravorio.markotravel.data.local;

import android.database.Cursor;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$48 implements Func1 {
    private static final DatabaseHelper$$Lambda$48 instance;

    static {
        instance = new DatabaseHelper$$Lambda$48();
    }

    private DatabaseHelper$$Lambda$48() {
    }

    /**
     * Returns the one shared instance, since the class keeps no state.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return Db.LandEntry.parseLandForSelectCursor((Cursor) value);
    }
}
