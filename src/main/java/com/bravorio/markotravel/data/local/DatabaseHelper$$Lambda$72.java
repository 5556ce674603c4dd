/*
 * Binds a DatabaseHelper and a long id into an rx Observable.OnSubscribe; when subscribed, call
 * forwards the id and the Subscriber to that helper's _lambda$isLandsPresentInCategory$28.
 */
package com.bravorio.markotravel.data.local;

import rx.Observable;
import rx.Subscriber;

final class DatabaseHelper$$Lambda$72 implements Observable.OnSubscribe {
    private final DatabaseHelper arg$1;
    private final long arg$2;

    private DatabaseHelper$$Lambda$72(DatabaseHelper helper, long id) {
        this.arg$1 = helper;
        this.arg$2 = id;
    }

    private static Observable.OnSubscribe get$Lambda(DatabaseHelper databaseHelper, long id) {
        return new DatabaseHelper$$Lambda$72(databaseHelper, id);
    }

    /**
     * Builds a new object per call, since each one carries its own helper and id.
     */
    public static Observable.OnSubscribe lambdaFactory$(DatabaseHelper helper, long id) {
        return new DatabaseHelper$$Lambda$72(helper, id);
    }

    @Override
    public void call(Object subscriber) {
        this.arg$1._lambda$isLandsPresentInCategory$28(this.arg$2, (Subscriber) subscriber);
    }
}
