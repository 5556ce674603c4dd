package com.bravorio.markotravel.ui.main;

import static com.bravorio.markotravel.TestUtil.waitUntil;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.view.svg.SVGInteractiveView;
import com.bravorio.markotravel.view.svg.SVGPath;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * Starts the main screen through the real app and reaches into it the way the screen's own code
 * does.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /**
     * Starts the activity (a null intent is the launcher's) and waits until the first-run import
     * is done, the map is drawn and the info list has its data.
     *
     * The import is let finish before the first layout: Robolectric's spinner reports
     * setSelection to the listener at once (a device does not when the position is unchanged), so
     * an import ending after the first layout would look like a user's pick to the screen's
     * skip-the-first-callback guard.
     */
    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).create();
        MainActivity activity = controller.get();
        waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment_container) != null);
        controller.start().postCreate(null).resume().visible();
        waitUntil(() -> {
            View fab = activity.findViewById(R.id.add_land_fab);
            return fab != null && fab.getVisibility() == View.VISIBLE && !paths(activity).isEmpty();
        });
        return controller;
    }

    /**
     * The app's own singleton DataManager, as the screen's presenter holds it.
     */
    public static DataManager dataManager(MainActivity activity) {
        return (DataManager) field(MainActivityPresenter.class, "mDataManager", activity.mPresenter);
    }

    /**
     * Moves the land into the category with this code, as the land detail screen does.
     */
    public static void mark(MainActivity activity, String landCode, String categoryCode) {
        DataManager dataManager = dataManager(activity);
        LandForDetail land = dataManager.getLandForDetail(landCode).toBlocking().first();
        dataManager.updateLandCategory(land, category(activity, categoryCode).id())
                .toBlocking().first();
    }

    public static Category category(MainActivity activity, String categoryCode) {
        for (Category category : dataManager(activity).getCategories().toBlocking().first()) {
            if (category.code().equals(categoryCode)) {
                return category;
            }
        }
        throw new AssertionError("no category " + categoryCode);
    }

    public static RecyclerView infoList(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.lands_info_recyclerview);
    }

    /**
     * Waits until the info list shows exactly these rows (land titles, top to bottom).
     */
    public static void waitForRows(MainActivity activity, String... titles) {
        waitUntil(() -> {
            RecyclerView list = infoList(activity);
            if (list.getAdapter().getItemCount() != titles.length || list.getChildCount() < titles.length) {
                return false;
            }
            for (int i = 0; i < titles.length; i++) {
                android.widget.TextView title =
                        (android.widget.TextView) list.getChildAt(i).findViewById(R.id.land_title);
                if (!titles[i].contentEquals(title.getText())) {
                    return false;
                }
            }
            return true;
        });
    }

    public static int fillColor(MainActivity activity, String landCode) {
        for (SVGPath path : paths(activity)) {
            if (path.getId().equals(landCode)) {
                return path.getFillColor();
            }
        }
        throw new AssertionError("no path " + landCode);
    }

    @SuppressWarnings("unchecked")
    public static List<SVGPath> paths(MainActivity activity) {
        View view = activity.findViewById(R.id.map_interactive_view);
        return view == null ? Collections.emptyList()
                : (List<SVGPath>) field(SVGInteractiveView.class, "mPaths", view);
    }

    static Object field(Class<?> type, String name, Object target) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
