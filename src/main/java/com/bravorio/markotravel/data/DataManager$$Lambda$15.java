/*
 * Hands DataManager's _lambda$getLandAllInfoCategoryMode$13 to RxJava as a Func1: the DataManager
 * and a String are bound at construction, and each call supplies that String plus the incoming
 * value cast to List.
 */
package com.bravorio.markotravel.data;

import java.util.List;

import rx.functions.Func1;

final class DataManager$$Lambda$15 implements Func1 {
    private final DataManager arg$1;
    private final String arg$2;

    private DataManager$$Lambda$15(DataManager dataManager, String text) {
        this.arg$1 = dataManager;
        this.arg$2 = text;
    }

    private static Func1 get$Lambda(DataManager dataManager, String text) {
        return new DataManager$$Lambda$15(dataManager, text);
    }

    /**
     * Builds a new instance per call, binding the given DataManager and String.
     */
    public static Func1 lambdaFactory$(DataManager dataManager, String text) {
        return new DataManager$$Lambda$15(dataManager, text);
    }

    @Override
    public Object call(Object list) {
        // Argument order is String then list; a value that is not a List throws ClassCastException
        // before the method runs.
        return this.arg$1._lambda$getLandAllInfoCategoryMode$13(this.arg$2, (List) list);
    }
}
