/*
 * Captures a DatabaseHelper plus a title, an int order and a long id in an Observable.OnSubscribe;
 * each subscription calls the helper's _lambda$updateCategory$30 with those three values and the
 * Subscriber.
 */
package com.bravorio.markotravel.data.local;

import rx.Observable;
import rx.Subscriber;

final class DatabaseHelper$$Lambda$74 implements Observable.OnSubscribe {
    private final DatabaseHelper arg$1;
    private final String arg$2;
    private final int arg$3;
    private final long arg$4;

    /**
     * Stores arguments in the same order they are later passed on: arg$2 title, arg$3 order, arg$4
     * id.
     */
    private DatabaseHelper$$Lambda$74(DatabaseHelper helper, String title, int order, long id) {
        this.arg$1 = helper;
        this.arg$2 = title;
        this.arg$3 = order;
        this.arg$4 = id;
    }

    private static Observable.OnSubscribe get$Lambda(DatabaseHelper databaseHelper, String title, int order, long id) {
        return new DatabaseHelper$$Lambda$74(databaseHelper, title, order, id);
    }

    public static Observable.OnSubscribe lambdaFactory$(DatabaseHelper helper, String title, int order, long id) {
        return new DatabaseHelper$$Lambda$74(helper, title, order, id);
    }

    @Override
    public void call(Object subscriber) {
        this.arg$1._lambda$updateCategory$30(this.arg$2, this.arg$3, this.arg$4, (Subscriber) subscriber);
    }
}
