/*
 * Wraps DataManager's updateTitles routine as an RxJava Observable.OnSubscribe bound to a fixed
 * name. Nothing runs until a subscriber arrives; then the manager receives that name and the
 * subscriber to emit to.
 */
package com.bravorio.markotravel.data;

import rx.Observable;
import rx.Subscriber;

final class DataManager$$Lambda$40 implements Observable.OnSubscribe {
  private final DataManager manager;

  private final String name;

  private DataManager$$Lambda$40(DataManager manager, String name) {
    this.manager = manager;
    this.name = name;
  }

  private static Observable.OnSubscribe get$Lambda(DataManager manager, String name) {
    return new DataManager$$Lambda$40(manager, name);
  }

  public static Observable.OnSubscribe lambdaFactory$(DataManager manager, String name) {
    return new DataManager$$Lambda$40(manager, name);
  }

  @Override
  public void call(Object p1) {
    // Each subscription calls the routine again with the same name.
    manager._lambda$updateTitles$39(name, (Subscriber) p1);
  }
}
