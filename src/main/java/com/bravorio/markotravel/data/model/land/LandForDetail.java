/*
 * Abstract land record whose create forwards its twelve arguments, in the same order, to the
 * concrete class. That class throws a NullPointerException for a null code, title, localizedTitle,
 * regionTitle or categoryTitle.
 */
package com.bravorio.markotravel.data.model.land;

public abstract class LandForDetail {

  public abstract long id();

  public abstract String code();

  public abstract String title();

  public abstract String localizedTitle();

  public abstract long categoryId();

  public abstract long areaId();

  public abstract long regionId();

  public abstract int regionColor();

  public abstract String regionTitle();

  public abstract String categoryTitle();

  public abstract int categoryColor();

  public abstract boolean hasMap();

  public static LandForDetail create(
      long id,
      String code,
      String title,
      String localizedTitle,
      long categoryId,
      long areaId,
      long regionId,
      int regionColor,
      String regionTitle,
      String categoryTitle,
      int categoryColor,
      boolean hasMap) {
    return new AutoValue_LandForDetail(id, code, title, localizedTitle, categoryId, areaId, regionId, regionColor, regionTitle, categoryTitle, categoryColor, hasMap);
  }
}
