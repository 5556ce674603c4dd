/*
 * Exposes DataManager's _lambda$matchLandsForSelect$26 to RxJava as a Func1: a DataManager and two
 * Strings are bound when built, and each call supplies both Strings in order plus the incoming
 * value cast to List.
 */
package com.bravorio.markotravel.data;

import java.util.List;

import rx.functions.Func1;

final class DataManager$$Lambda$27 implements Func1 {
    private final DataManager arg$1;
    private final String arg$2;
    private final String arg$3;

    private DataManager$$Lambda$27(DataManager dataManager, String text, String otherText) {
        this.arg$1 = dataManager;
        this.arg$2 = text;
        this.arg$3 = otherText;
    }

    private static Func1 get$Lambda(DataManager dataManager, String text, String otherText) {
        return new DataManager$$Lambda$27(dataManager, text, otherText);
    }

    /**
     * Creates a separate instance each call, so different String pairs never share state.
     */
    public static Func1 lambdaFactory$(DataManager dataManager, String text, String otherText) {
        return new DataManager$$Lambda$27(dataManager, text, otherText);
    }

    @Override
    public Object call(Object list) {
        // Because the two Strings share a type, their order here is the only thing telling the
        // method which is which.
        return this.arg$1._lambda$matchLandsForSelect$26(this.arg$2, this.arg$3, (List) list);
    }
}
