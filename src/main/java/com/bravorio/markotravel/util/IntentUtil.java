package com.bravorio.markotravel.util;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.Locale;

public class IntentUtil {

    /**
     * A search in the Wikipedia of the app's language, since titles are shown localized.
     */
    public static Intent createWikiSearch(@NonNull String query) {
        String url = "https://" + Locale.getDefault().getLanguage()
                + ".wikipedia.org/wiki/Special:Search?search=" + Uri.encode(query);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Sends the JPEG and the text to the one app whose package is given.
     */
    public static Intent createShareIntent(@NonNull String packageName, @NonNull File image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
