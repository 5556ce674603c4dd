/*
 * Immutable record of twelve land properties: the land's ids and titles, its region and category
 * titles, colors and ids, and a parent id. The constructor null-checks the five String properties
 * and stores the seven long and int properties as given. equals, hashCode and toString walk all
 * twelve in declared order.
 */
package com.bravorio.markotravel.data.model.land;

final class AutoValue_LandForSelect extends LandForSelect {

  private final long id;

  private final String code;

  private final String title;

  private final String localizedTitle;

  private final long areaId;

  private final long regionId;

  private final String regionTitle;

  private final int regionColor;

  private final long parentId;

  private final String categoryTitle;

  private final int categoryColor;

  private final long categoryId;

  /**
   * The parameter order differs from LandForDetail: regionTitle comes before regionColor and
   * categoryId is last. An argument list written for one cannot be reused unchanged for the other.
   */
  AutoValue_LandForSelect(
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
    this.id = id;
    // The first null String in parameter order stops construction with a NullPointerException
    // naming it.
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
    this.regionId = regionId;
    if (regionTitle == null) {
      throw new NullPointerException("Null regionTitle");
    }
    this.regionTitle = regionTitle;
    this.regionColor = regionColor;
    // parentId is stored as any long; no value has a special meaning in this class.
    this.parentId = parentId;
    if (categoryTitle == null) {
      throw new NullPointerException("Null categoryTitle");
    }
    this.categoryTitle = categoryTitle;
    this.categoryColor = categoryColor;
    this.categoryId = categoryId;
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
  public long regionId() {
    return regionId;
  }

  @Override
  public String regionTitle() {
    return regionTitle;
  }

  @Override
  public int regionColor() {
    return regionColor;
  }

  @Override
  public long parentId() {
    return parentId;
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
  public long categoryId() {
    return categoryId;
  }

  @Override
  public String toString() {
    return "LandForSelect{"
        + "id=" + id + ", "
        + "code=" + code + ", "
        + "title=" + title + ", "
        + "localizedTitle=" + localizedTitle + ", "
        + "areaId=" + areaId + ", "
        + "regionId=" + regionId + ", "
        + "regionTitle=" + regionTitle + ", "
        + "regionColor=" + regionColor + ", "
        + "parentId=" + parentId + ", "
        + "categoryTitle=" + categoryTitle + ", "
        + "categoryColor=" + categoryColor + ", "
        + "categoryId=" + categoryId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two objects are equal when the other LandForSelect's accessors return the same twelve
    // values, with titles compared by content.
    if (o instanceof LandForSelect) {
      LandForSelect that = (LandForSelect) o;
      return (this.id == that.id())
           && (this.code.equals(that.code()))
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.areaId == that.areaId())
           && (this.regionId == that.regionId())
           && (this.regionTitle.equals(that.regionTitle()))
           && (this.regionColor == that.regionColor())
           && (this.parentId == that.parentId())
           && (this.categoryTitle.equals(that.categoryTitle()))
           && (this.categoryColor == that.categoryColor())
           && (this.categoryId == that.categoryId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is folded in declared order with h = h * 1000003 XOR its hash. For a long such
    // as regionId = 5 the high half is 0, so the term is just 5.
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
    h ^= (areaId >>> 32) ^ areaId;
    h *= 1000003;
    h ^= (regionId >>> 32) ^ regionId;
    h *= 1000003;
    h ^= regionTitle.hashCode();
    h *= 1000003;
    h ^= regionColor;
    h *= 1000003;
    h ^= (parentId >>> 32) ^ parentId;
    h *= 1000003;
    h ^= categoryTitle.hashCode();
    h *= 1000003;
    h ^= categoryColor;
    h *= 1000003;
    // This is the last term: a property appended to the class needs a matching term after it and a
    // matching clause in equals.
    h ^= (categoryId >>> 32) ^ categoryId;
    return h;
  }

}
