/*
 * Row model for the language list: a visible title, a code used for matching and click reporting,
 * and a selected flag that can change after construction.
 */
package com.bravorio.markotravel.ui.settings.language;

class LanguageItem {
    private String mTitle;
    private String mCode;
    private boolean mSelected;

    LanguageItem(String title, String code, boolean selected) {
        this.mTitle = title;
        this.mCode = code;
        this.mSelected = selected;
    }

    String getTitle() {
        return mTitle;
    }

    String getCode() {
        return mCode;
    }

    boolean isSelected() {
        return mSelected;
    }

    void setSelected(boolean selected) {
        this.mSelected = selected;
    }

}
