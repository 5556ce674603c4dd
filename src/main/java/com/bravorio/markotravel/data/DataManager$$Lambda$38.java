/*
 * Provides one shared, stateless Func2 that combines two Boolean results through DataManager's
 * static landExistInCategory step. lambdaFactory$ returns that same instance on every call.
 */
package com.bravorio.markotravel.data;

import rx.functions.Func2;

final class DataManager$$Lambda$38 implements Func2 {
  private static final DataManager$$Lambda$38 instance = new DataManager$$Lambda$38();

  private DataManager$$Lambda$38() {
  }

  public static Func2 lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(Object t1, Object t2) {
    return DataManager._lambda$landExistInCategory$37((Boolean) t1, (Boolean) t2);
  }
}
