/*
 * Land record with six immutable properties plus a checked flag. Since the setter is private, only
 * create in this class can change the flag.
 */
package com.bravorio.markotravel.data.model.land;

public abstract class LandForChange {

  private boolean checked;

  public abstract long id();

  public abstract String title();

  public abstract String localizedTitle();

  public abstract long areaId();

  public abstract long regionId();

  public abstract long categoryId();

  public static LandForChange create(
      long id,
      String title,
      String localizedTitle,
      long areaId,
      long regionId,
      long categoryId,
      boolean checked) {
    // The flag is set after construction, and the concrete class's equals and hashCode ignore it.
    LandForChange land = new AutoValue_LandForChange(id, title, localizedTitle, areaId, regionId, categoryId);
    land.setChecked(checked);
    return land;
  }

  public boolean isChecked() {
    return checked;
  }

  private void setChecked(boolean checked) {
    this.checked = checked;
  }
}
