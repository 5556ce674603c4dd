package com.bravorio.markotravel.util;

import rx.Subscription;

public class RxUtil {

    /**
     * Safe with a null or an already unsubscribed subscription.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
