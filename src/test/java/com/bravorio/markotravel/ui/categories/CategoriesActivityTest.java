/*
 * Robolectric tests of the categories screen. Before each test, building MainActivity starts the
 * data import, and the test waits for the parsed flag. Each test then opens CategoriesActivity,
 * waits for its seven default rows and drives it through touch events, menu clicks and the edit
 * dialog fragment. Helpers read row titles and colours back from bound view holders, so the
 * assertions check what the screen shows. Reopening the activity after a change proves the change
 * was stored. The paused main looper is advanced explicitly (settle, idle) so that drag animations
 * and posted work run in test time.
 */
package com.bravorio.markotravel.ui.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.TestUtil;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.categories.list.CategoriesActivity;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.util.ParseUtil;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /**
     * Tag used to find the edit dialog fragment in the support fragment manager. findDialog
     * returns null once the dialog is dismissed, which is what save waits for.
     */
    private static final String DIALOG_TAG = "CategoryEditDialogFragment";

    private Application mApp;
    private List<String> mDefaults = new ArrayList<>();

    @Before
    public void importMapData() {
        mApp = RuntimeEnvironment.getApplication();
        // MainActivity's onCreate runs the first-run import (MainActivityPresenter.syncData).
        Robolectric.buildActivity(MainActivity.class).create();
        PreferenceHelper prefs = new PreferenceHelper(mApp);
        // The import finishes asynchronously, so the test blocks here until the preference flag is
        // set. Without this wait the categories could still be missing when a test opens the
        // screen.
        TestUtil.waitUntil(prefs::isDataParsed);
        // Maps category codes to their English titles, so the expectations come from the loaded
        // localization instead of hard-coded text.
        Map<String, String> en = ParseUtil.getLocalization(mApp, "en");
        for (String code : Arrays.asList("not_visited", "lived_in", "planned_to_go",
                "wish_to_visit", "visited", "went_through", "no_way_ever")) {
            mDefaults.add(en.get(code));
        }
    }

    @Test
    public void listsByOrderAndDragSavesTheDroppedOrder() {
        RecyclerView list = open();
        // The first open must show the defaults in the order listed above.
        assertEquals(mDefaults, titles(list));

        // First row dragged down two rows.
        drag(list, 0, 2);
        // Models the drop on a plain list: remove(0) then add(2, …) turns [a, b, c, d] into [b, c,
        // a, d].
        List<String> dropped = new ArrayList<>(mDefaults);
        dropped.add(2, dropped.remove(0));
        assertEquals(dropped, titles(list));
        // A freshly built activity reads the order back, so a match here shows the drop was saved
        // and not only drawn.
        list = open();
        assertEquals(dropped, titles(list));

        // Fourth row dragged up two rows.
        drag(list, 3, 1);
        // Moves index 3 to index 1: [b, c, a, d, e, f, g] becomes [b, d, c, a, e, f, g].
        dropped.add(1, dropped.remove(3));
        assertEquals(dropped, titles(list));
        assertEquals(dropped, titles(open()));
    }

    @Test
    public void editDialogCreatesRenamesRecoloursAndRemoves() {
        RecyclerView list = open();
        CategoriesActivity activity = (CategoriesActivity) list.getContext();

        // The menu item opens the dialog in add mode. Passing null to dialogView means there is no
        // loaded title to wait for.
        shadowOf(activity).clickMenuItem(R.id.action_new_category);
        View dialog = dialogView(activity, null);
        assertEquals(mApp.getString(R.string.add_category), text(dialog, R.id.action_textview));
        // The remove button is hidden while a category is being created.
        assertEquals(View.GONE, dialog.findViewById(R.id.remove_button).getVisibility());
        save(activity, dialog, "Moon", 0xFF112233);
        // Saving is asynchronous. The new category is appended as the eighth row, at adapter
        // position 7.
        TestUtil.waitUntil(() -> titles(list).size() == 8);
        assertEquals("Moon", titles(list).get(7));
        assertEquals(0xFF112233, colorOfRow(list, 7));

        // Rename (with a colour), then a colour alone.
        dialog = tapRow(activity, list, 7, "Moon");
        assertEquals(mApp.getString(R.string.change_category), text(dialog, R.id.action_textview));
        save(activity, dialog, "Mars", 0xFF445566);
        TestUtil.waitUntil(() -> "Mars".equals(titles(list).get(7)));
        assertEquals(0xFF445566, colorOfRow(list, 7));
        dialog = tapRow(activity, list, 7, "Mars");
        // The title is unchanged, so the wait below watches the colour, the only visible
        // difference.
        save(activity, dialog, "Mars", 0xFF778899);
        TestUtil.waitUntil(() -> colorOfRow(list, 7) == 0xFF778899);

        // An empty category is removed after the confirmation.
        dialog = tapRow(activity, list, 7, "Mars");
        dialog.findViewById(R.id.remove_button).performClick();
        // The remove click first opens a confirmation AlertDialog. Only its positive button
        // deletes the category.
        TestUtil.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .performClick();
        TestUtil.waitUntil(() -> titles(list).size() == 7);
        // After the deletion the list matches the defaults again, in their original order.
        assertEquals(mDefaults, titles(list));
    }

    @Test
    public void editDialogRefusesEmptyOrTakenTitleAndRemovingCategoryWithLands() {
        RecyclerView list = open();
        CategoriesActivity activity = (CategoriesActivity) list.getContext();

        shadowOf(activity).clickMenuItem(R.id.action_new_category);
        View dialog = dialogView(activity, null);
        TextInputLayout titleLayout = (TextInputLayout) dialog.findViewById(R.id.title_layout);
        ((EditText) dialog.findViewById(R.id.category_title)).setText("  ");
        dialog.findViewById(R.id.save_button).performClick();
        assertEquals(mApp.getString(R.string.category_title_empty_error), titleLayout.getError());

        ((EditText) dialog.findViewById(R.id.category_title)).setText(mDefaults.get(4));
        dialog.findViewById(R.id.save_button).performClick();
        String exists = mApp.getString(R.string.category_title_exists_error);
        TestUtil.waitUntil(() -> exists.equals(String.valueOf(titleLayout.getError())));
        // A refused title leaves the dialog open.
        assertNotNull(findDialog(activity));
        dialog.findViewById(R.id.cancel_button).performClick();
        // Runs the cancel's posted work. A count of still seven then proves the duplicate was
        // never saved.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, titles(list).size());

        // Left while its title check runs, the dialog takes no late answer: on a device that
        // would be a crash, which the main thread's handler hears here.
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // While this handler is installed, exceptions thrown on the main thread are collected
        // instead of ending the test.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        shadowOf(activity).clickMenuItem(R.id.action_new_category);
        dialog = dialogView(activity, null);
        ((EditText) dialog.findViewById(R.id.category_title)).setText(mDefaults.get(4));
        // The click starts the title check. The dialog is then dismissed before that check can
        // answer.
        dialog.findViewById(R.id.save_button).performClick();
        ((DialogFragment) findDialog(activity)).dismiss();
        // Makes the removal take effect immediately, so the fragment is already gone when the
        // answer arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        try {
            // A real-time sleep gives background work time to finish. settle then runs whatever
            // that work posted to the main looper.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settle(300);
        // The original handler is restored before asserting, so later failures are reported
        // normally.
        main.setUncaughtExceptionHandler(handler);
        assertEquals(Collections.<Throwable>emptyList(), crashes);

        // Every land starts in the first category.
        dialog = tapRow(activity, list, 0, mDefaults.get(0));
        // Removing a category that holds lands shows a toast with the error and leaves the list
        // untouched.
        dialog.findViewById(R.id.remove_button).performClick();
        String landsExist = mApp.getString(R.string.category_info_exists_error);
        TestUtil.waitUntil(() -> landsExist.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mDefaults, titles(list));
    }

    /**
     * setup runs the activity through its full start-up. The wait for exactly seven rows assumes
     * the stored categories are the defaults, and the list's context is that activity, which the
     * tests cast back.
     */
    private RecyclerView open() {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class)
                .setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.categories_recyclerview);
        TestUtil.waitUntil(() -> list.getChildCount() == 7);
        return list;
    }

    /**
     * Loops over the adapter's item count, not the attached children. A position with no bound
     * holder yields null, so a missing row shows up as a null entry instead of a shorter list.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            titles.add(holder == null ? null : text(holder.itemView, R.id.category_title));
        }
        return titles;
    }

    /**
     * Reads the swatch's GradientDrawable background and returns the default colour of its
     * ColorStateList. This assumes the row at that position is bound.
     */
    private static int colorOfRow(RecyclerView list, int position) {
        View icon = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.category_color);
        return ((GradientDrawable) icon.getBackground()).getColor().getDefaultColor();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Presses the row's reorder handle and moves the finger a quarter row past the target row's
     * place (a row swaps once the dragged one passes it), as a user drags.
     */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = row.findViewById(R.id.category_reorder);
        // The touch point is the handle's horizontal centre and the row's vertical middle, both in
        // list coordinates (row offset plus handle offset).
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Each move advances one eighth of a row per row of distance. For example, with 100 px
        // rows, dragging from 0 to 2 gives a step of 25 px, and the ninth move lands 225 px down:
        // two rows plus a quarter.
        float step = (to - from) * row.getHeight() / 8f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, the first at the start point. The 20 ms between moves lets time pass and
        // posted frames run, as they would during a real drag.
        for (int i = 0; i <= 9; i++) {
            settle(20);
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x,
                    y + i * step, 0));
        }
        settle(20);
        long now = SystemClock.uptimeMillis();
        // The finger lifts at the last move's position, nine steps from the start.
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x,
                y + 9 * step, 0));
        // The long settle lets the drop animation and the resulting save finish before any
        // assertion.
        settle(1000);
    }

    /**
     * Advances the paused main looper's clock by millis, running every task that falls due in that
     * time.
     */
    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment findDialog(CategoriesActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
    }

    /**
     * The edit dialog's view once shown, with the title loaded when one is expected.
     */
    private static View dialogView(CategoriesActivity activity, String loadedTitle) {
        // Polls until the fragment exists, its view is created and, when loadedTitle is not null,
        // the title field shows that text. The title arrives after the dialog first appears.
        TestUtil.waitUntil(() -> {
            Fragment f = findDialog(activity);
            return f != null && f.getView() != null && (loadedTitle == null
                    || loadedTitle.equals(text(f.getView(), R.id.category_title)));
        });
        return findDialog(activity).getView();
    }

    private static View tapRow(CategoriesActivity activity, RecyclerView list, int position,
                               String title) {
        // Tapping a row opens the edit dialog for that category. Waiting for its title means the
        // test types only after the load has filled the field.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return dialogView(activity, title);
    }

    private static void save(CategoriesActivity activity, View dialog, String title, int color) {
        ((EditText) dialog.findViewById(R.id.category_title)).setText(title);
        ((ColorPickerView) dialog.findViewById(R.id.color_picker)).setColor(color);
        // After the click, the helper waits only for the dialog to disappear. Callers wait for the
        // list themselves.
        dialog.findViewById(R.id.save_button).performClick();
        TestUtil.waitUntil(() -> findDialog(activity) == null);
    }
}
