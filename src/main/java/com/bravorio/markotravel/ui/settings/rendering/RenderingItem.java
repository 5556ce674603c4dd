/*
 * One list row: a title plus an int that is a colour, the border thickness, or 0 for the
 * categories row.
 */
package com.bravorio.markotravel.ui.settings.rendering;

class RenderingItem {
  private String mTitle;
  private int mValue;

  RenderingItem(String title, int value) {
    mTitle = title;
    mValue = value;
  }

  public String getTitle() {
    return mTitle;
  }

  public int getValue() {
    return mValue;
  }
}
