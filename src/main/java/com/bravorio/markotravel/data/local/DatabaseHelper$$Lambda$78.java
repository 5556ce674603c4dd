/*
 * Binds a DatabaseHelper and a String title into an Observable.OnSubscribe that forwards the title
 * and each Subscriber to the helper's _lambda$getMaxCategoryOrder$34.
 */
package com.bravorio.markotravel.data.local;

import rx.Observable;
import rx.Subscriber;

final class DatabaseHelper$$Lambda$78 implements Observable.OnSubscribe {
    private final DatabaseHelper arg$1;
    private final String arg$2;

    private DatabaseHelper$$Lambda$78(DatabaseHelper helper, String title) {
        this.arg$1 = helper;
        this.arg$2 = title;
    }

    private static Observable.OnSubscribe get$Lambda(DatabaseHelper databaseHelper, String title) {
        return new DatabaseHelper$$Lambda$78(databaseHelper, title);
    }

    /**
     * Allocates a new instance per call so each one keeps the title it was given alongside its
     * helper.
     */
    public static Observable.OnSubscribe lambdaFactory$(DatabaseHelper helper, String title) {
        return new DatabaseHelper$$Lambda$78(helper, title);
    }

    @Override
    public void call(Object subscriber) {
        this.arg$1._lambda$getMaxCategoryOrder$34(this.arg$2, (Subscriber) subscriber);
    }
}
