/*
 * Adapts an Integer into a call on a captured DatabaseHelper: call passes the stored title and
 * order plus the incoming value to _lambda$createCategory$33 and returns its result.
 */
package com.bravorio.markotravel.data.local;

import rx.functions.Func1;

final class DatabaseHelper$$Lambda$77 implements Func1 {
    private final DatabaseHelper arg$1;
    private final String arg$2;
    private final int arg$3;

    private DatabaseHelper$$Lambda$77(DatabaseHelper helper, String title, int order) {
        this.arg$1 = helper;
        this.arg$2 = title;
        this.arg$3 = order;
    }

    private static Func1 get$Lambda(DatabaseHelper databaseHelper, String title, int order) {
        return new DatabaseHelper$$Lambda$77(databaseHelper, title, order);
    }

    public static Func1 lambdaFactory$(DatabaseHelper helper, String title, int order) {
        return new DatabaseHelper$$Lambda$77(helper, title, order);
    }

    @Override
    public Object call(Object value) {
        // A non-Integer argument throws ClassCastException; a null value is passed on as null.
        return this.arg$1._lambda$createCategory$33(this.arg$2, this.arg$3, (Integer) value);
    }
}
