/*
 * A Func1 that binds a DatabaseHelper and a String captured when it is created. Each call casts
 * its input to SqlBrite.Query and returns the helper's
 * _lambda$getLandInfoRegionModeTravelersClub$24 for that String and query.
 */
package com.bravorio.markotravel.data.local;

import com.squareup.sqlbrite.SqlBrite;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$50 implements Func1 {
    private final DatabaseHelper helper;
    /**
     * Set once in the constructor and passed unchanged as the first argument on every call.
     */
    private final String argument;

    private DatabaseHelper$$Lambda$50(DatabaseHelper databaseHelper, String str) {
        this.helper = databaseHelper;
        this.argument = str;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$50(databaseHelper, str);
    }

    /**
     * Returns a new adapter per call, so each one keeps its own helper and String.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$50(databaseHelper, str);
    }

    @Override
    public Object call(Object value) {
        return this.helper._lambda$getLandInfoRegionModeTravelersClub$24(this.argument, (SqlBrite.Query) value);
    }
}
