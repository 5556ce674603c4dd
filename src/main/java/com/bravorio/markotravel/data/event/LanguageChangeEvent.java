package com.bravorio.markotravel.data.event;

/**
 * The app's language changed to the given code and the database titles follow it.
 */
public class LanguageChangeEvent {

    public LanguageChangeEvent(String lang) {
        // Listeners reload from the stored language, so the code itself is not kept.
    }
}
