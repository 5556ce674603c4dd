/*
 * Concrete immutable Info holding two long ids, two int counts and an int type, built by
 * Info.create. No argument is checked: every field is a primitive, so any value, including zero or
 * a negative, is stored as given. equals and hashCode use all five values.
 */
package com.bravorio.markotravel.data.model;

final class AutoValue_Info extends Info {

  private final long areaId;
  private final long regionId;
  private final int areaCount;
  private final int regionCount;
  private final int type;

  AutoValue_Info(
      long areaId,
      long regionId,
      int areaCount,
      int regionCount,
      int type) {
    this.areaId = areaId;
    this.regionId = regionId;
    this.areaCount = areaCount;
    this.regionCount = regionCount;
    this.type = type;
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
  public int areaCount() {
    return areaCount;
  }

  @Override
  public int regionCount() {
    return regionCount;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String toString() {
    return "Info{"
        + "areaId=" + areaId
        + ", regionId=" + regionId
        + ", areaCount=" + areaCount
        + ", regionCount=" + regionCount
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Info) {
      Info that = (Info) o;
      // Compares against any Info through its accessors, using exact equality on every value.
      return (this.areaId == that.areaId())
           && (this.regionId == that.regionId())
           && (this.areaCount == that.areaCount())
           && (this.regionCount == that.regionCount())
           && (this.type == that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Long ids are reduced to int by XORing their high and low halves; for example, areaId (1L <<
    // 32) | 5 contributes 1 ^ 5 = 4 before mixing.
    h ^= (areaId >>> 32) ^ areaId;
    h *= 1000003;
    h ^= (regionId >>> 32) ^ regionId;
    h *= 1000003;
    h ^= areaCount;
    h *= 1000003;
    h ^= regionCount;
    h *= 1000003;
    h ^= type;
    return h;
  }

}
