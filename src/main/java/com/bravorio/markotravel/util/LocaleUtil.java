/*
 * Switches both the process default locale and the given context's resource configuration to one
 * language code, so that later lookups through those resources use that language.
 */
package com.bravorio.markotravel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.util.Locale;

public class LocaleUtil {

    /**
     * Makes the language code the default locale and the locale of the context's resources.
     */
    @SuppressWarnings("deprecation")
    public static void updateLocale(@NonNull Context context, @NonNull String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Starts from a copy of the current configuration, so the locale is the only setting
        // changed; updateConfiguration is the deprecated call that the warning suppression covers.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
