/*
 * Keeps a single stateless Func1 that maps a Cursor through Db.LandEntry.parseLandForSelectCursor.
 */
package com.bravorio.markotravel.data.local;

import android.database.Cursor;

import rx.functions.Func1;

final class DatabaseHelper$$Lambda$8 implements Func1 {
    private static final DatabaseHelper$$Lambda$8 instance;

    static {
        instance = new DatabaseHelper$$Lambda$8();
    }

    private DatabaseHelper$$Lambda$8() {
    }

    /**
     * Returns the instance from the static block; call has no state.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object cursor) {
        return Db.LandEntry.parseLandForSelectCursor((Cursor) cursor);
    }
}
