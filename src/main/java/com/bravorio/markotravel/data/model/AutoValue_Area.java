/*
 * Concrete immutable area holding the four values passed through Area.create. The constructor
 * checks both titles for null before storing them, so equals and hashCode can call methods on them
 * without further checks. Equality and hashing both use every field, which keeps equal areas at
 * equal hashes.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Area extends Area {

  private final long id;
  private final String title;
  private final String localizedTitle;
  private final boolean free;

  AutoValue_Area(
      long id,
      String title,
      String localizedTitle,
      boolean free) {
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (localizedTitle == null) {
      throw new NullPointerException("Null localizedTitle");
    }
    this.localizedTitle = localizedTitle;
    this.free = free;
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
  public boolean free() {
    return free;
  }

  @Override
  public String toString() {
    return "Area{"
        + "id=" + id
        + ", title=" + title
        + ", localizedTitle=" + localizedTitle
        + ", free=" + free
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Area implementation and reads its values through the accessors rather than its
    // fields.
    if (o instanceof Area) {
      Area that = (Area) o;
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.free == that.free());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into the int hash by XORing its high and low halves; the compound
    // assignment narrows the result to int.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    // Uses the same two constants as Boolean.hashCode for true and false.
    h ^= free ? 1231 : 1237;
    return h;
  }

}
