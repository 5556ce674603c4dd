/*
 * Immutable record of twelve land properties: ids, titles and colors for the land's category and
 * region, plus a hasMap flag. The constructor throws a NullPointerException for any of its five
 * String properties left null and stores the rest as given. equals, hashCode and toString read all
 * twelve properties in declared order, so a new property needs adding to each of them.
 */
package com.bravorio.markotravel.data.model.land;

final class AutoValue_LandForDetail extends LandForDetail {

  private final long id;

  private final String code;

  private final String title;

  private final String localizedTitle;

  private final long categoryId;

  private final long areaId;

  private final long regionId;

  private final int regionColor;

  private final String regionTitle;

  private final String categoryTitle;

  private final int categoryColor;

  private final boolean hasMap;

  /**
   * The arguments are positional, and three adjacent ones are long ids (categoryId, areaId,
   * regionId), so a swap among them compiles without any error.
   */
  AutoValue_LandForDetail(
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
    this.id = id;
    // Checking stops at the first null in parameter order, and the message names that property,
    // e.g. "Null regionTitle" when only regionTitle is null.
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (localizedTitle == null) {
      throw new NullPointerException("Null localizedTitle");
    }
    this.localizedTitle = localizedTitle;
    this.categoryId = categoryId;
    this.areaId = areaId;
    this.regionId = regionId;
    // Colors are plain ints stored without validation.
    this.regionColor = regionColor;
    if (regionTitle == null) {
      throw new NullPointerException("Null regionTitle");
    }
    this.regionTitle = regionTitle;
    if (categoryTitle == null) {
      throw new NullPointerException("Null categoryTitle");
    }
    this.categoryTitle = categoryTitle;
    this.categoryColor = categoryColor;
    this.hasMap = hasMap;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String localizedTitle() {
    return localizedTitle;
  }

  @Override
  public long categoryId() {
    return categoryId;
  }

  @Override
  public long areaId() {
    return areaId;
  }

  @Override
  public long regionId() {
    return regionId;
  }

  @Override
  public int regionColor() {
    return regionColor;
  }

  @Override
  public String regionTitle() {
    return regionTitle;
  }

  @Override
  public String categoryTitle() {
    return categoryTitle;
  }

  @Override
  public int categoryColor() {
    return categoryColor;
  }

  @Override
  public boolean hasMap() {
    return hasMap;
  }

  @Override
  public String toString() {
    return "LandForDetail{"
        + "id=" + id + ", "
        + "code=" + code + ", "
        + "title=" + title + ", "
        + "localizedTitle=" + localizedTitle + ", "
        + "categoryId=" + categoryId + ", "
        + "areaId=" + areaId + ", "
        + "regionId=" + regionId + ", "
        + "regionColor=" + regionColor + ", "
        + "regionTitle=" + regionTitle + ", "
        + "categoryTitle=" + categoryTitle + ", "
        + "categoryColor=" + categoryColor + ", "
        + "hasMap=" + hasMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LandForDetail through its accessors, so equality is by value across subclasses
    // rather than by identity or concrete class.
    if (o instanceof LandForDetail) {
      LandForDetail that = (LandForDetail) o;
      return (this.id == that.id())
           && (this.code.equals(that.code()))
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.categoryId == that.categoryId())
           && (this.areaId == that.areaId())
           && (this.regionId == that.regionId())
           && (this.regionColor == that.regionColor())
           && (this.regionTitle.equals(that.regionTitle()))
           && (this.categoryTitle.equals(that.categoryTitle()))
           && (this.categoryColor == that.categoryColor())
           && (this.hasMap == that.hasMap());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each property, h = (h * 1000003) XOR the property's hash, with int overflow wrapping.
    // The terms follow field order, so reordering fields changes the hash values while equal
    // objects still hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= (categoryId >>> 32) ^ categoryId;
    h *= 1000003;
    h ^= (areaId >>> 32) ^ areaId;
    h *= 1000003;
    h ^= (regionId >>> 32) ^ regionId;
    h *= 1000003;
    h ^= regionColor;
    h *= 1000003;
    h ^= regionTitle.hashCode();
    h *= 1000003;
    h ^= categoryTitle.hashCode();
    h *= 1000003;
    h ^= categoryColor;
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= hasMap ? 1231 : 1237;
    return h;
  }

}
