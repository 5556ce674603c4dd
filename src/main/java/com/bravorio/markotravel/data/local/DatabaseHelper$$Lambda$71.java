/*
 * Exposes one shared Func1 whose call casts its argument to Cursor and returns
 * Db.CategoryEntry.parseCursor's output.
 */
package com.bravorio.markotravel.data.local;

import android.database.Cursor;

import rx.functions.Func1;

final class DatabaseHelper$$Lambda$71 implements Func1 {
    private static final DatabaseHelper$$Lambda$71 instance;

    static {
        instance = new DatabaseHelper$$Lambda$71();
    }

    private DatabaseHelper$$Lambda$71() {
    }

    /**
     * Returns the same object every time, since call keeps no state between uses.
     */
    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object cursor) {
        return Db.CategoryEntry.parseCursor((Cursor) cursor);
    }
}
