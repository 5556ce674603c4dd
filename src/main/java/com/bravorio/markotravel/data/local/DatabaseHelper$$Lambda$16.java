/*
 * Wraps Db.LandEntry.parseLandForSelectCursor as an RxJava Func1. A single stateless instance,
 * handed out by lambdaFactory$, casts each input to Cursor and returns the parsed value.
 */
package com.bravorio.markotravel.data.local;

import android.database.Cursor;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$16 implements Func1 {
    private static final DatabaseHelper$$Lambda$16 instance = new DatabaseHelper$$Lambda$16();

    private DatabaseHelper$$Lambda$16() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return Db.LandEntry.parseLandForSelectCursor((Cursor) obj);
    }
}
