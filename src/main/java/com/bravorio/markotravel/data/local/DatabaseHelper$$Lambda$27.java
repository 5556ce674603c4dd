/*
 * Packages a DatabaseHelper and a String as an RxJava Func1. It forwards each SqlBrite.Query to
 * the helper's _lambda$getLandInfoCategoryModeWithPopulation$13 along with that String.
 */
package com.bravorio.markotravel.data.local;

import com.squareup.sqlbrite.SqlBrite;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$27 implements Func1 {
    private final DatabaseHelper arg$1;
    private final String arg$2;

    private DatabaseHelper$$Lambda$27(DatabaseHelper databaseHelper, String str) {
        this.arg$1 = databaseHelper;
        this.arg$2 = str;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$27(databaseHelper, str);
    }

    /**
     * Each call builds a new instance holding its own helper and String, so instances are not
     * shared.
     */
    public static Func1 lambdaFactory$(DatabaseHelper databaseHelper, String str) {
        return new DatabaseHelper$$Lambda$27(databaseHelper, str);
    }

    @Override
    public Object call(Object obj) {
        // The String argument comes first and the cast query second. Any other input type throws
        // ClassCastException.
        return this.arg$1._lambda$getLandInfoCategoryModeWithPopulation$13(this.arg$2, (SqlBrite.Query) obj);
    }
}
