/*
 * Stores app settings in one private SharedPreferences file and exposes a getter and a setter per
 * key. Every setter writes through apply(), which updates the in-memory values at once and saves
 * to disk asynchronously, so a later getter on this helper sees the new value. Getters fall back
 * to fixed defaults when a key has never been set: grey land, white water and borders, border
 * thickness 1, mode, list and row type 0, false for the flags, and the language from the app's
 * locale string resource.
 */
package com.bravorio.markotravel.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.di.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PreferenceHelper {

    private static final String PREF_FILENAME = "markotravel_pref_file";

    private static final String PREF_DATA_PARSED = "pref_data_parsed";
    private static final String PREF_LAST_VERSION = "pref_last_version";

    private static final String PREF_PREMIUM = "pref_premium";
    private static final String PREF_ACTIVE_MODE = "pref_active_mode";
    private static final String PREF_LIST_OF_COUNTRIES = "pref_list_of_countries";
    private static final String PREF_LAND_COLOR = "pref_land_color";
    private static final String PREF_WATER_COLOR = "pref_water_color";
    private static final String PREF_BORDER_COLOR = "pref_border_color";
    private static final String PREF_BORDER_THICKNESS = "pref_border_thickness";
    private static final String PREF_INFO_ROW_TYPE = "pref_info_row_type";

    private static final String PREF_LANG = "pref_lang";

    /**
     * Opened once in the constructor and shared by every getter and setter.
     */
    private final SharedPreferences mPref;

    /**
     * Kept so getLang can read its default from string resources.
     */
    private final Context mContext;

    @Inject
    public PreferenceHelper(@ApplicationContext Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored flag, false until setDataParsed has run. The stored last version and a
     * fixed version name are only logged; the result depends solely on PREF_DATA_PARSED.
     */
    public boolean isDataParsed() {
        String lastVersion = getLastVersion();
        String versionName = "0.9.66";
        Timber.d("lastVersion = %s, versionName = %s", lastVersion, versionName);
        return mPref.getBoolean(PREF_DATA_PARSED, false);
    }

    public void setDataParsed() {
        mPref.edit().putBoolean(PREF_DATA_PARSED, true).apply();
    }

    public String getLastVersion() {
        // Empty until setLastVersion has run once.
        return mPref.getString(PREF_LAST_VERSION, "");
    }

    /**
     * Stores a fixed version name rather than a value supplied by the caller.
     */
    public void setLastVersion() {
        String versionName = "0.9.66";
        mPref.edit().putString(PREF_LAST_VERSION, versionName).apply();
    }


    public boolean isPremium() {
        return mPref.getBoolean(PREF_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        mPref.edit().putBoolean(PREF_PREMIUM, premium).apply();
    }

    public int getActiveMode() {
        return mPref.getInt(PREF_ACTIVE_MODE, 0);
    }

    public void setActiveMode(int activeMode) {
        mPref.edit().putInt(PREF_ACTIVE_MODE, activeMode).apply();
    }

    public int getListOfCountries() {
        return mPref.getInt(PREF_LIST_OF_COUNTRIES, 0);
    }

    public void setListOfCountries(int list) {
        mPref.edit().putInt(PREF_LIST_OF_COUNTRIES, list).apply();
    }

    public int getLandColor() {
        // Color.parseColor turns the hex string into an ARGB int with full alpha, so the default
        // is opaque grey.
        return mPref.getInt(PREF_LAND_COLOR, Color.parseColor("#CCCCCC"));
    }

    public void setLandColor(int color) {
        mPref.edit().putInt(PREF_LAND_COLOR, color).apply();
    }

    public int getWaterColor() {
        return mPref.getInt(PREF_WATER_COLOR, Color.parseColor("#FFFFFF"));
    }

    public void setWaterColor(int color) {
        mPref.edit().putInt(PREF_WATER_COLOR, color).apply();
    }

    public int getBorderColor() {
        return mPref.getInt(PREF_BORDER_COLOR, Color.parseColor("#FFFFFF"));
    }

    public void setBorderColor(int color) {
        mPref.edit().putInt(PREF_BORDER_COLOR, color).apply();
    }

    public int getBorderThickness() {
        // A thickness of 1 is used until setBorderThickness stores another value.
        return mPref.getInt(PREF_BORDER_THICKNESS, 1);
    }

    public void setBorderThickness(int thickness) {
        mPref.edit().putInt(PREF_BORDER_THICKNESS, thickness).apply();
    }

    public int getInfoRowType() {
        return mPref.getInt(PREF_INFO_ROW_TYPE, 0);
    }

    public void setInfoRowType(int type) {
        mPref.edit().putInt(PREF_INFO_ROW_TYPE, type).apply();
    }


    public void setLang(String lang) {
        mPref.edit().putString(PREF_LANG, lang).apply();
    }
    public String getLang() {
        // The default is read from resources on every call, so it follows the current locale
        // configuration until setLang saves a language.
        return mPref.getString(PREF_LANG, mContext.getString(R.string.locale));
    }


}
