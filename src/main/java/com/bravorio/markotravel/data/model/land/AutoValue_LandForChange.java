/*
 * Immutable record of six land properties: id, two titles, and the area, region and category ids.
 * It null-checks the two titles and gives value-based equals, hashCode and toString over those
 * six. The checked flag lives in the LandForChange base and is left out of all three, so two lands
 * that differ only in checked are equal and hash alike.
 */
package com.bravorio.markotravel.data.model.land;

final class AutoValue_LandForChange extends LandForChange {

  private final long id;

  private final String title;

  private final String localizedTitle;

  private final long areaId;

  private final long regionId;

  private final long categoryId;

  /**
   * LandForChange.create calls this and then sets the flag. An instance built through this
   * constructor alone keeps checked at false.
   */
  AutoValue_LandForChange(
      long id,
      String title,
      String localizedTitle,
      long areaId,
      long regionId,
      long categoryId) {
    this.id = id;
    // title is checked before localizedTitle, so when both are null the exception names title.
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
    this.categoryId = categoryId;
  }

  @Override
  public long id() {
    return id;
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
  public long categoryId() {
    return categoryId;
  }

  @Override
  public String toString() {
    return "LandForChange{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "localizedTitle=" + localizedTitle + ", "
        + "areaId=" + areaId + ", "
        + "regionId=" + regionId + ", "
        + "categoryId=" + categoryId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LandForChange) {
      LandForChange that = (LandForChange) o;
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.areaId == that.areaId())
           && (this.regionId == that.regionId())
           && (this.categoryId == that.categoryId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next property's hash, following field order.
    // The four long ids each fold their high and low halves into one int.
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= (areaId >>> 32) ^ areaId;
    h *= 1000003;
    h ^= (regionId >>> 32) ^ regionId;
    h *= 1000003;
    h ^= (categoryId >>> 32) ^ categoryId;
    return h;
  }

}
