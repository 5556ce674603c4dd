/*
 * Concrete immutable map made only of three strings, a title, a localized title and a code, built
 * by Map.create. Each string must be non-null, or the constructor throws NullPointerException
 * naming it. With no id, two maps with equal strings are equal and share a hash.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Map extends Map {

  private final String title;
  private final String localizedTitle;
  private final String code;

  AutoValue_Map(
      String title,
      String localizedTitle,
      String code) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (localizedTitle == null) {
      throw new NullPointerException("Null localizedTitle");
    }
    this.localizedTitle = localizedTitle;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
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
  public String code() {
    return code;
  }

  @Override
  public String toString() {
    return "Map{"
        + "title=" + title
        + ", localizedTitle=" + localizedTitle
        + ", code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Map) {
      Map that = (Map) o;
      // Equality is by the string content of all three values against any Map implementation.
      return (this.title.equals(that.title()))
           && (this.localizedTitle.equals(that.localizedTitle()))
           && (this.code.equals(that.code()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each string in declaration order, multiplies by 1000003 and then XORs
    // in that string's hash.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= localizedTitle.hashCode();
    h *= 1000003;
    h ^= code.hashCode();
    return h;
  }

}
