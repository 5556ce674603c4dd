/*
 * Maps codes, names and numeric type indices to Android resources. Drawables and strings are found
 * by name at runtime, while raw map files and list titles come from fixed switch tables.
 */
package com.bravorio.markotravel.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.Locale;

public class ResourceUtil {

    /**
     * Turns a code into a drawable name by lower-casing it and replacing hyphens with underscores,
     * so "GB-ENG" becomes gb_eng. Returns 0 when no drawable has that name.
     */
    public static int getFlagResourceId(@NonNull Context context, @NonNull String code) {
        String lowercaseCode = code.toLowerCase(Locale.ROOT).replace("-", "_");
        // "do" is a Java keyword and can't be a resource name, so that flag is named "doo"
        if (lowercaseCode.equals("do")) {
            lowercaseCode = "doo";
        }
        return context.getResources().getIdentifier(lowercaseCode, "drawable",
                context.getPackageName());
    }

    /**
     * The resource named resourceName must exist, because setText with id 0 throws.
     */
    public static void setText(@NonNull Context context, @NonNull TextView textView, @NonNull String resourceName) {
        int resourceId = context.getResources().getIdentifier(resourceName, "string",
                context.getPackageName());
        textView.setText(resourceId);
    }

    /**
     * Accepts mapType 0 to 5 only; any other value throws UnsupportedOperationException instead of
     * returning an unusable id.
     */
    public static int getMapId(int mapType) {
        int mapId;
        switch (mapType) {
            case 0:
                mapId = R.raw.world_un;
                break;
            case 1:
                mapId = R.raw.world_us;
                break;
            case 2:
                mapId = R.raw.world_with_population;
                break;
            case 3:
                mapId = R.raw.world_without_population;
                break;
            case 4:
                mapId = R.raw.world_other;
                break;
            case 5:
                mapId = R.raw.world_travelers_club;
                break;
            default:
                throw new UnsupportedOperationException("Unknown type:" + mapType);
        }
        return mapId;
    }

    /**
     * Accepts listType 0 to 5, with the same range check as getMapId, and returns the resolved
     * title text rather than its resource id.
     */
    public static String getActiveListTitle(@NonNull Context context, int listType) {
        int titleId;
        switch (listType) {
            case 0:
                titleId = R.string.un_member_states;
                break;
            case 1:
                titleId = R.string.sovereign_states;
                break;
            case 2:
                titleId = R.string.populated_territories;
                break;
            case 3:
                titleId = R.string.dependent_territories;
                break;
            case 4:
                titleId = R.string.distant_territories;
                break;
            case 5:
                titleId = R.string.travelers_club;
                break;
            default:
                throw new UnsupportedOperationException("Unknown type:" + listType);
        }
        return context.getString(titleId);
    }
}
