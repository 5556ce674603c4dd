/*
 * Concrete immutable category built by Category.create, holding an id, code, title, color, order
 * and modified flag. The constructor rejects a null code or title, so the other methods can
 * dereference them freely. toString, equals and hashCode each cover all six values, so two
 * categories that differ only in order or modified are unequal.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Category extends Category {

  private final long id;
  private final String code;
  private final String title;
  private final int color;
  private final int order;
  private final boolean modified;

  AutoValue_Category(
      long id,
      String code,
      String title,
      int color,
      int order,
      boolean modified) {
    this.id = id;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.color = color;
    this.order = order;
    this.modified = modified;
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
  public int color() {
    return color;
  }

  @Override
  public int order() {
    return order;
  }

  @Override
  public boolean modified() {
    return modified;
  }

  @Override
  public String toString() {
    return "Category{"
        + "id=" + id
        + ", code=" + code
        + ", title=" + title
        + ", color=" + color
        + ", order=" + order
        + ", modified=" + modified
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Category implementation is compared through its accessors.
    if (o instanceof Category) {
      Category that = (Category) o;
      return (this.id == that.id())
           && (this.code.equals(that.code()))
           && (this.title.equals(that.title()))
           && (this.color == that.color())
           && (this.order == that.order())
           && (this.modified == that.modified());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field, so field order changes the
    // result; the long id is folded to 32 bits by XORing its halves.
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    // The int color and order are XORed in unchanged, sign bit included.
    h ^= color;
    h *= 1000003;
    h ^= order;
    h *= 1000003;
    h ^= modified ? 1231 : 1237;
    return h;
  }

}
