/*
 * Holds one selectable list entry: its title, its description text, and whether it is the chosen
 * entry. The fields are set only in the constructor and are read through getters.
 */
package com.bravorio.markotravel.ui.settings.lists;

class ListItem {

    private String mTitle;
    private String mDescription;
    private boolean mActive;

    ListItem(String title, String description, boolean active) {
        mTitle = title;
        mDescription = description;
        mActive = active;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isActive() {
        return mActive;
    }

}
