package com.bravorio.markotravel.util;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new RxEventBus; the component scopes it to one instance.
 */
public enum RxEventBus_Factory implements Factory<RxEventBus> {
  INSTANCE;

  @Override
  public RxEventBus get() {
    return new RxEventBus();
  }

  public static Factory<RxEventBus> create() {
    return INSTANCE;
  }
}
