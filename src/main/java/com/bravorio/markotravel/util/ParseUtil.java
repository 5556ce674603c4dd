/*
 * Loads bundled raw resources, a line-based localization table and property-list files, and turns
 * plist dictionaries into Area, Region and Land models. The map from getLocalization is passed to
 * each parse method to look up a localized title by its untranslated title, and parsePlist yields
 * the NSDictionary nodes those methods read. Every model is created with id 0, while the region,
 * type and area ids the caller passes link a record to its parents.
 */
package com.bravorio.markotravel.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.bravorio.markotravel.data.model.Area;
import com.bravorio.markotravel.data.model.Land;
import com.bravorio.markotravel.data.model.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import timber.log.Timber;

public class ParseUtil {

    /**
     * Looks up the raw resource localizable_<lang>. If it does not exist, the id is 0 and
     * openRawResource throws Resources.NotFoundException, which the IOException handler does not
     * catch. Read errors are logged, and whatever was read up to that point is returned.
     */
    public static Map<String, String> getLocalization(@NonNull Context context, @NonNull String lang) {
        int id = context.getResources().getIdentifier("localizable_" + lang, "raw", context.getPackageName());
        Map<String, String> localization = new HashMap<>();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(id);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                // Strips every semicolon and double quote, then splits on " = ". For example, the
                // line "Europe" = "Evropa"; becomes the pair Europe → Evropa. Lines that don't
                // yield exactly two parts are skipped, and a repeated key keeps its last value.
                String[] encodedPair = currentLine.replaceAll(";|\"", "").split(" = ");
                if (encodedPair.length == 2) {
                    localization.put(encodedPair[0], encodedPair[1]);
                }
            }
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
        return localization;
    }

    /**
     * Returns null when reading or parsing fails. A root that is not a dictionary makes the cast
     * throw ClassCastException, which is not caught.
     */
    public static NSDictionary parsePlist(@NonNull Context context, int id) {
        NSDictionary root = null;
        try (InputStream in = context.getResources().openRawResource(id)) {
            root = (NSDictionary) PropertyListParser.parse(in);
        } catch (IOException | ParserConfigurationException |
                ParseException | PropertyListFormatException |
                SAXException e) {
            Timber.e(e);
        }
        return root;
    }

    public static Area parseArea(@NonNull NSDictionary areaDict, @NonNull Map<String, String> localization) {
        // The keys title and free must be present, or get returns null and toJavaObject throws.
        // Unlike regions and lands, the localized title stays null when the map has no entry for
        // it.
        String title = (String) areaDict.get("title").toJavaObject();
        String titleLocalized = localization.get(title);
        boolean free = (Boolean) areaDict.get("free").toJavaObject();
        return Area.create(0L, title, titleLocalized, free);
    }

    public static Region parseRegion(@NonNull NSDictionary regionDict,
                                     long areaId,
                                     @NonNull Map<String, String> localization) {
        String title = (String) regionDict.get("title").toJavaObject();
        String titleLocalized = localization.get(title);
        titleLocalized = titleLocalized == null ? title : titleLocalized;
        String colorString = (String) regionDict.get("colorString").toJavaObject();
        int color = ColorUtil.parseColorString(colorString);
        return Region.create(0L, title, titleLocalized, color, areaId);
    }

    public static Land parseLand(@NonNull NSDictionary landDict,
                                 long regionId,
                                 long typeId,
                                 long areaId,
                                 @NonNull Map<String, String> localization) {
        String title = (String) landDict.get("title").toJavaObject();
        String titleLocalized = localization.get(title);
        titleLocalized = titleLocalized == null ? title : titleLocalized;
        int administrativeUnit = 0;
        // The type key is optional, and administrativeUnit stays 0 when it is absent.
        NSObject typeObject = landDict.get("type");
        if (typeObject != null) {
            administrativeUnit = (Integer) typeObject.toJavaObject();
        }
        String code = (String) landDict.get("code").toJavaObject();
        // The localized title is passed twice, once upper-cased with the default locale and once
        // as is.
        return Land.create(0L, title, titleLocalized.toUpperCase(), titleLocalized, administrativeUnit,
                code, regionId, typeId, areaId);
    }
}
