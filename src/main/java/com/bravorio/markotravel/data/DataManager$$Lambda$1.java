/*
 * Adapts DataManager to RxJava's four-argument Func4 combining function: it keeps the DataManager
 * it was built with and, on each call, casts the four values to two Category objects and two Lists
 * and passes them, in that order, to _lambda$new$16.
 */
package com.bravorio.markotravel.data;

import com.bravorio.markotravel.data.model.Category;

import java.util.List;

import rx.functions.Func4;

final class DataManager$$Lambda$1 implements Func4 {
    private final DataManager arg$1;

    private DataManager$$Lambda$1(DataManager dataManager) {
        this.arg$1 = dataManager;
    }

    private static Func4 get$Lambda(DataManager dataManager) {
        return new DataManager$$Lambda$1(dataManager);
    }

    /**
     * Builds a fresh instance on every call, bound to the given DataManager; nothing is cached.
     */
    public static Func4 lambdaFactory$(DataManager dataManager) {
        return new DataManager$$Lambda$1(dataManager);
    }

    @Override
    public Object call(Object category, Object otherCategory, Object list, Object otherList) {
        // The casts throw ClassCastException if a source emits another type, while nulls pass
        // through unchanged.
        return this.arg$1._lambda$new$16((Category) category, (Category) otherCategory, (List) list, (List) otherList);
    }
}
