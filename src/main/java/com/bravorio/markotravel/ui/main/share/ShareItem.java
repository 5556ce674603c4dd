package com.bravorio.markotravel.ui.main.share;

import android.graphics.drawable.Drawable;

/**
 * One app offered in the share sheet: its label, icon and the package the share intent goes to.
 */
public class ShareItem {

    private final String mTitle;
    private final Drawable mIcon;
    private final String mPackageName;

    public ShareItem(String title, Drawable icon, String packageName) {
        mTitle = title;
        mIcon = icon;
        mPackageName = packageName;
    }

    public String getTitle() {
        return mTitle;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
