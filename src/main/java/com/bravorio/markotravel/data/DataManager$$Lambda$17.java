/*
 * Supplies RxJava with an Observable.OnSubscribe that defers to DataManager's
 * _lambda$updateLandCategory$15, capturing a DataManager, a LandForDetail and a long category id
 * when created and forwarding them with each subscriber.
 */
package com.bravorio.markotravel.data;

import com.bravorio.markotravel.data.model.land.LandForDetail;

import rx.Observable;
import rx.Subscriber;

final class DataManager$$Lambda$17 implements Observable.OnSubscribe {
    private final DataManager arg$1;
    private final LandForDetail arg$2;
    private final long arg$3;

    private DataManager$$Lambda$17(DataManager dataManager, LandForDetail landForDetail, long categoryId) {
        this.arg$1 = dataManager;
        this.arg$2 = landForDetail;
        this.arg$3 = categoryId;
    }

    private static Observable.OnSubscribe get$Lambda(DataManager dataManager, LandForDetail landForDetail, long categoryId) {
        return new DataManager$$Lambda$17(dataManager, landForDetail, categoryId);
    }

    /**
     * A fresh instance per call; the captured LandForDetail reference is shared with the caller,
     * not duplicated here.
     */
    public static Observable.OnSubscribe lambdaFactory$(DataManager dataManager, LandForDetail landForDetail, long categoryId) {
        return new DataManager$$Lambda$17(dataManager, landForDetail, categoryId);
    }

    @Override
    public void call(Object subscriber) {
        // Invoked again for every subscription with identical captured values; onNext, onError and
        // onCompleted are up to the DataManager method, since this call makes none of them.
        this.arg$1._lambda$updateLandCategory$15(this.arg$2, this.arg$3, (Subscriber) subscriber);
    }
}
