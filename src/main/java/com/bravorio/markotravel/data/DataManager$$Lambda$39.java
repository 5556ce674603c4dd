/*
 * Supplies a single shared, stateless Func6 that merges six Integer values into one result using
 * DataManager's static getCounts step. Each argument must be an Integer, or the cast throws.
 */
package com.bravorio.markotravel.data;

import rx.functions.Func6;

final class DataManager$$Lambda$39 implements Func6 {
  private static final DataManager$$Lambda$39 instance = new DataManager$$Lambda$39();

  private DataManager$$Lambda$39() {
  }

  public static Func6 lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6) {
    return DataManager._lambda$getCounts$38((Integer) t1, (Integer) t2, (Integer) t3, (Integer) t4, (Integer) t5, (Integer) t6);
  }
}
