/*
 * Supplies a single shared Func1 that passes a Cursor to Db.LandEntry.parseCursor and returns its
 * result.
 */
package com.bravorio.markotravel.data.local;

import android.database.Cursor;

import rx.functions.Func1;

final class DatabaseHelper$$Lambda$64 implements Func1 {
    private static final DatabaseHelper$$Lambda$64 instance;

    static {
        instance = new DatabaseHelper$$Lambda$64();
    }

    private DatabaseHelper$$Lambda$64() {
    }

    /**
     * Hands back the instance created once in the static block instead of a new object.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object cursor) {
        return Db.LandEntry.parseCursor((Cursor) cursor);
    }
}
