/*
 * Abstract full land record: callers read sixteen properties through accessors and build instances
 * with create. create passes its arguments in order to the package-private concrete class, so it
 * inherits that class's null checks on the six String properties.
 */
package com.bravorio.markotravel.data.model.land;

public abstract class LandAllInfo {

  public abstract long id();

  public abstract String code();

  public abstract String title();

  public abstract String localizedTitle();

  public abstract long areaId();

  public abstract String areaTitle();

  public abstract long paramId();

  public abstract int paramColor();

  public abstract String regionTitle();

  public abstract String categoryTitle();

  public abstract long parentId();

  public abstract int additionalColor();

  public abstract int allCountInArea();

  public abstract int markedCountInArea();

  public abstract int allCountInMode();

  public abstract int markedCountInMode();

  public static LandAllInfo create(
      long id,
      String code,
      String title,
      String localizedTitle,
      long areaId,
      String areaTitle,
      long paramId,
      int paramColor,
      String regionTitle,
      String categoryTitle,
      long parentId,
      int additionalColor,
      int allCountInArea,
      int markedCountInArea,
      int allCountInRegion,
      int markedCountInRegion) {
    // The last two arguments, named allCountInRegion and markedCountInRegion, are stored as the
    // allCountInMode and markedCountInMode properties.
    return new AutoValue_LandAllInfo(id, code, title, localizedTitle, areaId, areaTitle, paramId, paramColor, regionTitle, categoryTitle, parentId, additionalColor, allCountInArea, markedCountInArea, allCountInRegion, markedCountInRegion);
  }
}
