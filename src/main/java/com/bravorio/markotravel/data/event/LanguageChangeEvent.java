package com.bravorio.markotravel.data.event;

/**
 * The app's language changed to the given code and the database titles follow it.
 */
public class LanguageChangeEvent {

    private final String mLang;

    public LanguageChangeEvent(String lang) {
        mLang = lang;
    }
}
