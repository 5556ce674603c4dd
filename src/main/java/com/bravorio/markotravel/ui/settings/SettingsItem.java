/*
 * Holds one settings row: an icon resource id, a title and an info text, set once in the
 * constructor and exposed only through getters.
 */
package com.bravorio.markotravel.ui.settings;

class SettingsItem {

    private int mIconId;
    private String mTitle;
    private String mInfo;

    SettingsItem(int iconId, String title, String info) {
        mIconId = iconId;
        mTitle = title;
        mInfo = info;
    }

    int getIconId() {
        return mIconId;
    }

    String getTitle() {
        return mTitle;
    }

    public String getInfo() {
        return mInfo;
    }
}
