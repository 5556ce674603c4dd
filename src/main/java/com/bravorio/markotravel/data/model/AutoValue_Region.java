/*
 * Concrete immutable region built by Region.create, holding an id, two titles, a packed color int
 * and the id of its area. Only the two titles are checked for null; the color and area id are
 * stored as given. equals and hashCode use all five values, so the area link is part of a region's
 * identity.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Region extends Region {

  private final long id;
  private final String title;
  private final String localizedTitle;
  private final int color;
  private final long areaId;

  AutoValue_Region(
      long id,
      String title,
      String localizedTitle,
      int color,
      long areaId) {
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (localizedTitle == null) {
      throw new NullPointerException("Null localizedTitle");
    }
    this.localizedTitle = localizedTitle;
    // The color is stored unchecked, so any int is accepted even though the factory marks it
    // ColorInt.
    this.color = color;
    this.areaId = areaId;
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
  public int color() {
    return color;
  }

  @Override
  public long areaId() {
    return areaId;
  }

  @Override
  public String toString() {
    return "Region{"
        + "id=" + id
        + ", title=" + title
        + ", localizedTitle=" + localizedTitle
        + ", color=" + color
        + ", areaId=" + areaId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Region) {
      Region that = (Region) o;
      // Compares against any Region implementation through its accessors: titles by content, and
      // the id, color and area id by value.
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.color == that.color())
           && (this.areaId == that.areaId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= color;
    h *= 1000003;
    // areaId is folded to 32 bits the same way as id, by XORing its high and low halves.
    h ^= (areaId >>> 32) ^ areaId;
    return h;
  }

}
