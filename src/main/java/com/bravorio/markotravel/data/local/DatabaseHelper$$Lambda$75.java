/*
 * Captures a DatabaseHelper, an int color and a long id in an Observable.OnSubscribe that, on
 * subscription, calls the helper's _lambda$updateCategoryColor$31 with color, id and the
 * Subscriber.
 */
package com.bravorio.markotravel.data.local;

import rx.Observable;
import rx.Subscriber;

final class DatabaseHelper$$Lambda$75 implements Observable.OnSubscribe {
    private final DatabaseHelper arg$1;
    private final int arg$2;
    private final long arg$3;

    private DatabaseHelper$$Lambda$75(DatabaseHelper helper, int color, long id) {
        this.arg$1 = helper;
        this.arg$2 = color;
        this.arg$3 = id;
    }

    private static Observable.OnSubscribe get$Lambda(DatabaseHelper databaseHelper, int color, long id) {
        return new DatabaseHelper$$Lambda$75(databaseHelper, color, id);
    }

    /**
     * A new instance per call, because the captured color and id can differ between uses.
     */
    public static Observable.OnSubscribe lambdaFactory$(DatabaseHelper helper, int color, long id) {
        return new DatabaseHelper$$Lambda$75(helper, color, id);
    }

    @Override
    public void call(Object subscriber) {
        this.arg$1._lambda$updateCategoryColor$31(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
