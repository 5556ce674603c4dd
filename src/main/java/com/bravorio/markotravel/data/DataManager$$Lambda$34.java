/*
 * Wraps a DataManager routine as an RxJava Observable.OnSubscribe that holds a Uri and an array of
 * photo paths. Each subscription runs the manager's getLocationsFromPhotos step with those values
 * and the new Subscriber.
 */
package com.bravorio.markotravel.data;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class DataManager$$Lambda$34 implements Observable.OnSubscribe {
  private final DataManager manager;

  private final Uri uri;

  private final String[] photoPaths;

  private DataManager$$Lambda$34(DataManager manager, Uri uri, String[] photoPaths) {
    this.manager = manager;
    this.uri = uri;
    this.photoPaths = photoPaths;
  }

  private static Observable.OnSubscribe get$Lambda(DataManager manager, Uri uri,
      String[] photoPaths) {
    return new DataManager$$Lambda$34(manager, uri, photoPaths);
  }

  public static Observable.OnSubscribe lambdaFactory$(DataManager manager, Uri uri,
      String[] photoPaths) {
    return new DataManager$$Lambda$34(manager, uri, photoPaths);
  }

  @Override
  public void call(Object p1) {
    // This runs once per subscription, so every subscriber starts its own pass over the same photo
    // paths.
    manager._lambda$getLocationsFromPhotos$33(uri, photoPaths, (Subscriber) p1);
  }
}
