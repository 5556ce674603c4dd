/*
 * A Func1 holding a DatabaseHelper and a String fixed when it is created. On each call it casts
 * the input to SqlBrite.Query and passes both to the helper's _lambda$getLandInfoCategoryMode$27.
 */
package com.bravorio.markotravel.data.local;

import com.squareup.sqlbrite.SqlBrite;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$57 implements Func1 {
    private final DatabaseHelper helper;
    /**
     * Captured once and supplied as the first argument to the helper each time call runs.
     */
    private final String argument;

    private DatabaseHelper$$Lambda$57(DatabaseHelper databaseHelper, String str) {
        this.helper = databaseHelper;
        this.argument = str;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$57(databaseHelper, str);
    }

    /**
     * Each call yields a distinct adapter carrying its own helper and String.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$57(databaseHelper, str);
    }

    @Override
    public Object call(Object value) {
        return this.helper._lambda$getLandInfoCategoryMode$27(this.argument, (SqlBrite.Query) value);
    }
}
