/*
 * Adapts a DataManager callback into an RxJava Func1 that holds a fixed name, so each List passed
 * through the stream goes to the manager's getLandForDetail step together with that name.
 */
package com.bravorio.markotravel.data;

import java.util.List;

import rx.functions.Func1;

final class DataManager$$Lambda$33 implements Func1 {
  private final DataManager manager;

  private final String name;

  private DataManager$$Lambda$33(DataManager manager, String name) {
    this.manager = manager;
    this.name = name;
  }

  private static Func1 get$Lambda(DataManager manager, String name) {
    return new DataManager$$Lambda$33(manager, name);
  }

  public static Func1 lambdaFactory$(DataManager manager, String name) {
    return new DataManager$$Lambda$33(manager, name);
  }

  @Override
  public Object call(Object p1) {
    return manager._lambda$getLandForDetail$32(name, (List) p1);
  }
}
