/*
 * A stateless Func1 that casts each input to Info and forwards it to the static
 * DatabaseHelper._lambda$getCountTravelersClub$23, returning that result as is.
 */
package com.bravorio.markotravel.data.local;

import com.bravorio.markotravel.data.model.Info;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$45 implements Func1 {
    /**
     * One instance is shared by all callers, because the class holds no state.
     */
    private static final DatabaseHelper$$Lambda$45 instance;

    static {
        instance = new DatabaseHelper$$Lambda$45();
    }

    private DatabaseHelper$$Lambda$45() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return DatabaseHelper._lambda$getCountTravelersClub$23((Info) value);
    }
}
