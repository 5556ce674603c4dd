/*
 * Immutable pair of a non-null code and an int color. It equals any other LandForMap with the same
 * code text and color, and its hash is built from those two in that order.
 */
package com.bravorio.markotravel.data.model.land;

final class AutoValue_LandForMap extends LandForMap {

  private final String code;

  private final int color;

  AutoValue_LandForMap(
      String code,
      int color) {
    // A null code throws NullPointerException("Null code"); color has no check.
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.color = color;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public int color() {
    return color;
  }

  @Override
  public String toString() {
    return "LandForMap{"
        + "code=" + code + ", "
        + "color=" + color
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LandForMap) {
      LandForMap that = (LandForMap) o;
      return (this.code.equals(that.code()))
           && (this.color == that.color());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= color;
    return h;
  }

}
