/*
 * Adapts a DataManager callback into an RxJava Func1 that holds a fixed name. Each List flowing
 * through the stream is passed, together with that name, to the manager's getLandAllInfoRegionMode
 * step numbered 6.
 */
package com.bravorio.markotravel.data;

import java.util.List;

import rx.functions.Func1;

final class DataManager$$Lambda$8 implements Func1 {
  private final DataManager manager;

  private final String name;

  private DataManager$$Lambda$8(DataManager manager, String name) {
    this.manager = manager;
    this.name = name;
  }

  private static Func1 get$Lambda(DataManager manager, String name) {
    return new DataManager$$Lambda$8(manager, name);
  }

  public static Func1 lambdaFactory$(DataManager manager, String name) {
    return new DataManager$$Lambda$8(manager, name);
  }

  @Override
  public Object call(Object p1) {
    return manager._lambda$getLandAllInfoRegionMode$6(name, (List) p1);
  }
}
