package com.bravorio.markotravel.util;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An app-wide bus: events posted here reach every subscriber listening for their class.
 */
@Singleton
public class RxEventBus {

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    @Inject
    public RxEventBus() {
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> filteredObservable(Class<T> eventClass) {
        return mBus.ofType(eventClass);
    }
}
