/*
 * Turns each Category emitted upstream into the result of DataManager's getVisitedCategory step.
 * It does this through an RxJava Func1 that holds only the manager and no other value.
 */
package com.bravorio.markotravel.data;

import com.bravorio.markotravel.data.model.Category;

import rx.functions.Func1;

final class DataManager$$Lambda$37 implements Func1 {
  private final DataManager manager;

  private DataManager$$Lambda$37(DataManager manager) {
    this.manager = manager;
  }

  private static Func1 get$Lambda(DataManager manager) {
    return new DataManager$$Lambda$37(manager);
  }

  public static Func1 lambdaFactory$(DataManager manager) {
    return new DataManager$$Lambda$37(manager);
  }

  @Override
  public Object call(Object p1) {
    return manager._lambda$getVisitedCategory$36((Category) p1);
  }
}
