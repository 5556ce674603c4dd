/*
 * Abstract land record exposing twelve properties through accessors. create forwards its arguments
 * in the same order to the concrete class, which rejects a null code, title, localizedTitle,
 * regionTitle or categoryTitle with a NullPointerException, and the accessor values never change
 * after create returns.
 */
package com.bravorio.markotravel.data.model.land;

public abstract class LandForSelect {

  public abstract long id();

  public abstract String code();

  public abstract String title();

  public abstract String localizedTitle();

  public abstract long areaId();

  public abstract long regionId();

  public abstract String regionTitle();

  public abstract int regionColor();

  public abstract long parentId();

  public abstract String categoryTitle();

  public abstract int categoryColor();

  public abstract long categoryId();

  public static LandForSelect create(
      long id,
      String code,
      String title,
      String localizedTitle,
      long areaId,
      long regionId,
      String regionTitle,
      int regionColor,
      long parentId,
      String categoryTitle,
      int categoryColor,
      long categoryId) {
    return new AutoValue_LandForSelect(id, code, title, localizedTitle, areaId, regionId, regionTitle, regionColor, parentId, categoryTitle, categoryColor, categoryId);
  }
}
