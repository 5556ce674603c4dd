/*
 * Binds a DataManager and a list of lands into a Func1 for a second addLandsToVisited step,
 * numbered 35. This is a different step from the one DataManager$$Lambda$35 calls, and it also
 * maps each emitted Category.
 */
package com.bravorio.markotravel.data;

import com.bravorio.markotravel.data.model.Category;

import java.util.ArrayList;

import rx.functions.Func1;

final class DataManager$$Lambda$36 implements Func1 {
  private final DataManager manager;

  private final ArrayList lands;

  private DataManager$$Lambda$36(DataManager manager, ArrayList lands) {
    this.manager = manager;
    this.lands = lands;
  }

  private static Func1 get$Lambda(DataManager manager, ArrayList lands) {
    return new DataManager$$Lambda$36(manager, lands);
  }

  public static Func1 lambdaFactory$(DataManager manager, ArrayList lands) {
    return new DataManager$$Lambda$36(manager, lands);
  }

  @Override
  public Object call(Object p1) {
    // Whatever the step returns becomes the mapped value downstream.
    return manager._lambda$addLandsToVisited$35(lands, (Category) p1);
  }
}
