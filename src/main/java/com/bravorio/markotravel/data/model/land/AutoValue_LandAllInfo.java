/*
 * Immutable record holding sixteen properties of one land. The constructor captures each property
 * once, and each accessor returns it unchanged. Only the six String properties are checked for
 * null; the ten long and int properties are stored as given. equals, hashCode and toString all
 * read every property in declared order, so a new property must be added to all three and to the
 * constructor to keep equality and hashing consistent.
 */
package com.bravorio.markotravel.data.model.land;

final class AutoValue_LandAllInfo extends LandAllInfo {

  private final long id;

  private final String code;

  private final String title;

  private final String localizedTitle;

  private final long areaId;

  private final String areaTitle;

  private final long paramId;

  private final int paramColor;

  private final String regionTitle;

  private final String categoryTitle;

  private final long parentId;

  private final int additionalColor;

  private final int allCountInArea;

  private final int markedCountInArea;

  private final int allCountInMode;

  private final int markedCountInMode;

  /**
   * Package-private, so code outside this package goes through LandAllInfo.create. The arguments
   * are positional: swapping two of the same type, such as areaId and paramId, compiles but stores
   * the wrong values.
   */
  AutoValue_LandAllInfo(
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
      int allCountInMode,
      int markedCountInMode) {
    this.id = id;
    // Null checks run in parameter order and throw a NullPointerException naming the first null
    // String, for example "Null code". No instance escapes in that case, so the String accessors
    // below never return null.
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
    this.areaId = areaId;
    if (areaTitle == null) {
      throw new NullPointerException("Null areaTitle");
    }
    this.areaTitle = areaTitle;
    this.paramId = paramId;
    this.paramColor = paramColor;
    if (regionTitle == null) {
      throw new NullPointerException("Null regionTitle");
    }
    this.regionTitle = regionTitle;
    if (categoryTitle == null) {
      throw new NullPointerException("Null categoryTitle");
    }
    this.categoryTitle = categoryTitle;
    this.parentId = parentId;
    this.additionalColor = additionalColor;
    // The four counts are stored with no range check, so nothing here keeps a marked count at or
    // below its matching all count, or at zero or above.
    this.allCountInArea = allCountInArea;
    this.markedCountInArea = markedCountInArea;
    this.allCountInMode = allCountInMode;
    this.markedCountInMode = markedCountInMode;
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
  public long areaId() {
    return areaId;
  }

  @Override
  public String areaTitle() {
    return areaTitle;
  }

  @Override
  public long paramId() {
    return paramId;
  }

  @Override
  public int paramColor() {
    return paramColor;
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
  public long parentId() {
    return parentId;
  }

  @Override
  public int additionalColor() {
    return additionalColor;
  }

  @Override
  public int allCountInArea() {
    return allCountInArea;
  }

  @Override
  public int markedCountInArea() {
    return markedCountInArea;
  }

  @Override
  public int allCountInMode() {
    return allCountInMode;
  }

  @Override
  public int markedCountInMode() {
    return markedCountInMode;
  }

  /**
   * Prints the abstract type name followed by every property, e.g. LandAllInfo{id=7, code=...,
   * ...}.
   */
  @Override
  public String toString() {
    return "LandAllInfo{"
        + "id=" + id + ", "
        + "code=" + code + ", "
        + "title=" + title + ", "
        + "localizedTitle=" + localizedTitle + ", "
        + "areaId=" + areaId + ", "
        + "areaTitle=" + areaTitle + ", "
        + "paramId=" + paramId + ", "
        + "paramColor=" + paramColor + ", "
        + "regionTitle=" + regionTitle + ", "
        + "categoryTitle=" + categoryTitle + ", "
        + "parentId=" + parentId + ", "
        + "additionalColor=" + additionalColor + ", "
        + "allCountInArea=" + allCountInArea + ", "
        + "markedCountInArea=" + markedCountInArea + ", "
        + "allCountInMode=" + allCountInMode + ", "
        + "markedCountInMode=" + markedCountInMode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any LandAllInfo, not just this class, so another subclass
    // holding the same sixteen values is equal. Strings compare by content and numbers with ==.
    if (o instanceof LandAllInfo) {
      LandAllInfo that = (LandAllInfo) o;
      return (this.id == that.id())
           && (this.code.equals(that.code()))
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.areaId == that.areaId())
           && (this.areaTitle.equals(that.areaTitle()))
           && (this.paramId == that.paramId())
           && (this.paramColor == that.paramColor())
           && (this.regionTitle.equals(that.regionTitle()))
           && (this.categoryTitle.equals(that.categoryTitle()))
           && (this.parentId == that.parentId())
           && (this.additionalColor == that.additionalColor())
           && (this.allCountInArea == that.allCountInArea())
           && (this.markedCountInArea == that.markedCountInArea())
           && (this.allCountInMode == that.allCountInMode())
           && (this.markedCountInMode == that.markedCountInMode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declared order multiplies by 1000003 and XORs in that
    // property's hash. The same values in a different order give a different result, and int
    // overflow simply wraps.
    int h = 1;
    h *= 1000003;
    // A long is folded as its high half XOR its low half, and the compound assignment keeps only
    // the low 32 bits. For example, id = 4294967298 (high 1, low 2) contributes 1 XOR 2 = 3.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    // String properties contribute String.hashCode, which matches the content comparison in
    // equals.
    h ^= code.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= (areaId >>> 32) ^ areaId;
    h *= 1000003;
    h ^= areaTitle.hashCode();
    h *= 1000003;
    h ^= (paramId >>> 32) ^ paramId;
    h *= 1000003;
    // int properties are XORed in directly.
    h ^= paramColor;
    h *= 1000003;
    h ^= regionTitle.hashCode();
    h *= 1000003;
    h ^= categoryTitle.hashCode();
    h *= 1000003;
    h ^= (parentId >>> 32) ^ parentId;
    h *= 1000003;
    h ^= additionalColor;
    h *= 1000003;
    h ^= allCountInArea;
    h *= 1000003;
    h ^= markedCountInArea;
    h *= 1000003;
    h ^= allCountInMode;
    h *= 1000003;
    h ^= markedCountInMode;
    return h;
  }

}
