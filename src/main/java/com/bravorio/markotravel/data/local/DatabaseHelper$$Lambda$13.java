/*
 * One stateless Func1 instance, shared through lambdaFactory$. It casts its input to Info and
 * returns the result of the static DatabaseHelper._lambda$getCountUnrecognized$7 for it.
 */
package com.bravorio.markotravel.data.local;

import com.bravorio.markotravel.data.model.Info;

import rx.functions.Func1;

final /* synthetic */ class DatabaseHelper$$Lambda$13 implements Func1 {
    private static final DatabaseHelper$$Lambda$13 instance = new DatabaseHelper$$Lambda$13();

    private DatabaseHelper$$Lambda$13() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return DatabaseHelper._lambda$getCountUnrecognized$7((Info) obj);
    }
}
