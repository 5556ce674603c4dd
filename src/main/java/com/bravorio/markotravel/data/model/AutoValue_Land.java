/*
 * Concrete immutable land built by Land.create, holding nine values: an id, three title strings, a
 * type, a code, and three ids that link it to a region, a category and a parent. The constructor
 * checks the four strings in parameter order and throws NullPointerException naming the first null
 * one. equals, hashCode and toString cover all nine fields, so two lands are equal only when every
 * id, string and the type match.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Land extends Land {

  private final long id;
  private final String title;
  private final String searchTitle;
  private final String localizedTitle;
  private final int type;
  private final String code;
  private final long regionId;
  private final long categoryId;
  private final long parentId;

  AutoValue_Land(
      long id,
      String title,
      String searchTitle,
      String localizedTitle,
      int type,
      String code,
      long regionId,
      long categoryId,
      long parentId) {
    this.id = id;
    // The checks run between assignments, so an exception stops construction and no partly filled
    // land is returned.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (searchTitle == null) {
      throw new NullPointerException("Null searchTitle");
    }
    this.searchTitle = searchTitle;
    if (localizedTitle == null) {
      throw new NullPointerException("Null localizedTitle");
    }
    this.localizedTitle = localizedTitle;
    this.type = type;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.regionId = regionId;
    this.categoryId = categoryId;
    this.parentId = parentId;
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
  public String searchTitle() {
    return searchTitle;
  }

  @Override
  public String localizedTitle() {
    return localizedTitle;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String code() {
    return code;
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
  public long parentId() {
    return parentId;
  }

  @Override
  public String toString() {
    return "Land{"
        + "id=" + id
        + ", title=" + title
        + ", searchTitle=" + searchTitle
        + ", localizedTitle=" + localizedTitle
        + ", type=" + type
        + ", code=" + code
        + ", regionId=" + regionId
        + ", categoryId=" + categoryId
        + ", parentId=" + parentId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Land) {
      Land that = (Land) o;
      // Matches any Land implementation; strings are compared by content, and ids and type by
      // value.
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.searchTitle.equals(that.searchTitle()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.type == that.type())
           && (this.code.equals(that.code()))
           && (this.regionId == that.regionId())
           && (this.categoryId == that.categoryId())
           && (this.parentId == that.parentId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order: the running hash is multiplied by 1000003, then the
    // field is XORed in, with each long folded to 32 bits by XORing its halves. Reordering the
    // steps changes every hash, but the result stays consistent with equals as long as all nine
    // fields remain.
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= searchTitle.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= type;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    // The three link ids are folded the same way as id; for example, regionId 7 contributes 7
    // because its high half is zero.
    h ^= (regionId >>> 32) ^ regionId;
    h *= 1000003;
    h ^= (categoryId >>> 32) ^ categoryId;
    h *= 1000003;
    h ^= (parentId >>> 32) ^ parentId;
    return h;
  }

}
