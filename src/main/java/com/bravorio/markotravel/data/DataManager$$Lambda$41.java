/*
 * Wraps DataManager's loadMapData routine as an RxJava Single.OnSubscribe that holds a Map. On
 * each subscription the manager gets that map and a SingleSubscriber, which by the Single contract
 * receives one success or one error.
 */
package com.bravorio.markotravel.data;

import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;

final class DataManager$$Lambda$41 implements Single.OnSubscribe {
  private final DataManager manager;

  private final Map data;

  private DataManager$$Lambda$41(DataManager manager, Map data) {
    this.manager = manager;
    this.data = data;
  }

  private static Single.OnSubscribe get$Lambda(DataManager manager, Map data) {
    return new DataManager$$Lambda$41(manager, data);
  }

  public static Single.OnSubscribe lambdaFactory$(DataManager manager, Map data) {
    return new DataManager$$Lambda$41(manager, data);
  }

  @Override
  public void call(Object p1) {
    manager._lambda$loadMapData$40(data, (SingleSubscriber) p1);
  }
}
