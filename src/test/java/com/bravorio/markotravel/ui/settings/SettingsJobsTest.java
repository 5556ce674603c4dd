/*
 * Robolectric tests of the settings jobs: the settings rows, country lists, rendering colours and
 * thickness, category colours, language and region maps. A main screen created in setUp runs the
 * import first, and the language test later watches it being recreated. Navigation is done by
 * clicking rows. current idles the main looper and checks which fragment holds the container, and
 * row scrolls until a holder exists. events subscribes to the settings bus, so tests can check
 * each RenderOptionChange's type and value.
 */
package com.bravorio.markotravel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.TestUtil;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogFragment;
import com.bravorio.markotravel.ui.settings.lists.ListsFragment;
import com.bravorio.markotravel.ui.settings.maps.MapsActivity;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorFragment;
import com.bravorio.markotravel.util.ParseUtil;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The settings jobs as a user runs them, after the first-run import of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The region maps expected in the maps screen. Their count, 4, is also the number the settings
     * row reports.
     */
    private static final List<String> MAP_TITLES = Arrays.asList("USA", "Canada", "Australia",
            "Russia");

    private Application mApp;
    private PreferenceHelper mPrefs;
    /**
     * Kept so that the language test can detect the main screen's recreation as a change of
     * instance.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void importMapData() {
        mApp = RuntimeEnvironment.getApplication();
        // Created only: the import runs and the main screen adds its map and info list.
        mMain = Robolectric.buildActivity(MainActivity.class).create();
        mPrefs = new PreferenceHelper(mApp);
        // The map fragment appearing marks that the import has finished.
        TestUtil.waitUntil(() -> mMain.get().getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment_container) != null);
    }

    // J9
    @Test
    public void settingsRowsShowActiveListAndMapsCountAndOpenTheirOptions() {
        // Index 3 follows the order of the descriptions array in the next test (UN, sovereign,
        // populated, dependent), so row 0 must name dependent territories.
        mPrefs.setListOfCountries(3);
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        RecyclerView rows = list(current(activity, SettingsFragment.class));
        String mapsInfo = mApp.getString(R.string.maps_count, MAP_TITLES.size());
        // The maps count arrives asynchronously, so the test waits for it before checking the
        // other rows.
        TestUtil.waitUntil(() -> mapsInfo.equals(text(row(rows, 1), R.id.settings_info)));
        assertEquals(mApp.getString(R.string.dependent_territories),
                text(row(rows, 0), R.id.settings_info));
        assertEquals(Arrays.asList(mApp.getString(R.string.list_of_countries),
                mApp.getString(R.string.maps), mApp.getString(R.string.map_rendering),
                mApp.getString(R.string.language), mApp.getString(R.string.countries_from_photos)),
                texts(rows, R.id.settings_title));

        row(rows, 0).performClick();
        current(activity, ListsFragment.class);
        activity.onBackPressed();
        // Going back rebuilds the settings fragment's view, so its list is fetched again; the
        // earlier RecyclerView is no longer shown.
        RecyclerView back = list(current(activity, SettingsFragment.class));
        row(back, 2).performClick();
        current(activity, RenderingFragment.class);
        activity.onBackPressed();
        RecyclerView again = list(current(activity, SettingsFragment.class));

        // The maps row starts an activity instead of replacing the fragment.
        row(again, 1).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), maps.getComponent().getClassName());
        row(again, 3).performClick();
        // The language dialog is shown through a fragment transaction, which is committed only
        // when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LanguageDialog")
                instanceof LanguageDialogFragment);
    }

    // J10
    @Test
    public void listTapMakesItActiveAndReloadsTheWorldMap() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Subscribes before any click so that no event is missed.
        List<RenderOptionChange> events = events(activity);
        row(list(current(activity, SettingsFragment.class)), 0).performClick();
        RecyclerView lists = list(current(activity, ListsFragment.class));
        TestUtil.waitUntil(() -> lists.getAdapter().getItemCount() == 6);
        // Nothing has been chosen in this test, so the first list is the active one.
        assertEquals(Arrays.asList(true, false, false, false, false, false), radios(lists));
        int[] descriptions = {R.string.un_member_states_desc, R.string.sovereign_states_desc,
                R.string.populated_territories_desc, R.string.dependent_territories_desc,
                R.string.distant_territories_desc, R.string.travelers_club_desc};
        for (int i = 0; i < 6; i++) {
            String description = text(row(lists, i), R.id.list_description);
            // Removing "%s" from the description format leaves the fixed prefix, and the rest must
            // parse as a positive count. For example, the prefix followed by 193 passes, while a
            // non-numeric tail throws NumberFormatException.
            String prefix = mApp.getString(descriptions[i]).replace("%s", "");
            assertTrue(description, description.startsWith(prefix)
                    && Integer.parseInt(description.substring(prefix.length())) > 0);
        }

        row(lists, 5).performClick();
        assertEquals(5, mPrefs.getListOfCountries());
        assertEquals(Arrays.asList(false, false, false, false, false, true), radios(lists));
        // A single tap posts exactly one event: type 4 (list) with value 5, the chosen index.
        assertEquals(1, events.size());
        assertEquals(4, events.get(0).getType());
        assertEquals(5, events.get(0).getValue());

        // The settings list names the new list on return.
        activity.onBackPressed();
        RecyclerView rows = list(current(activity, SettingsFragment.class));
        String title = mApp.getString(R.string.travelers_club);
        // The row text is reloaded asynchronously when the settings screen returns.
        TestUtil.waitUntil(() -> title.equals(text(row(rows, 0), R.id.settings_info)));
    }

    // J11
    @Test
    public void renderingColoursAndThicknessAreStoredAndPosted() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        List<RenderOptionChange> events = events(activity);
        row(list(current(activity, SettingsFragment.class)), 2).performClick();
        RecyclerView options = list(current(activity, RenderingFragment.class));
        // The rendering screen has five rows. Row 0's swatch shows the stored land colour.
        TestUtil.waitUntil(() -> options.getAdapter().getItemCount() == 5);
        assertEquals(mPrefs.getLandColor(), swatch(row(options, 0)));

        // Border colour is row 3 and event type 2.
        row(options, 3).performClick();
        // The latest dialog is taken as the support AlertDialog that holds the colour picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) dialog.findViewById(R.id.color_picker);
        // The picker opens on the stored border colour.
        assertEquals(mPrefs.getBorderColor(), picker.getColor());
        picker.setColor(0xFF123456);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal and the list update that the positive button posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF123456, mPrefs.getBorderColor());
        assertEquals(0xFF123456, swatch(row(options, 3)));
        // The border colour produces a single type-2 event carrying the new colour.
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getType());
        assertEquals(0xFF123456, events.get(0).getValue());

        // The user moves the thickness bar one step up from the stored tenths.
        SeekBar seekBar = (SeekBar) row(options, 4).findViewById(R.id.thickness_seekbar);
        int stored = mPrefs.getBorderThickness();
        assertEquals(stored, seekBar.getProgress());
        // One right key press moves the bar by its key increment. The value is stored at once and
        // posted as a second event, type 3.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int moved = seekBar.getProgress();
        assertTrue(moved > stored);
        assertEquals(moved, mPrefs.getBorderThickness());
        assertEquals(2, events.size());
        assertEquals(3, events.get(1).getType());
        assertEquals(moved, events.get(1).getValue());
    }

    // J11, category colours
    @Test
    public void categoryColourIsPickedInItsDialogAndStored() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        row(list(current(activity, SettingsFragment.class)), 2).performClick();
        RecyclerView options = list(current(activity, RenderingFragment.class));
        TestUtil.waitUntil(() -> options.getAdapter().getItemCount() == 5);
        row(options, 2).performClick();
        RecyclerView categories = list(current(activity, CategoriesColorFragment.class));
        // The seven categories are looked up by their localized title instead of a fixed position,
        // so their order does not matter.
        TestUtil.waitUntil(() -> categories.getAdapter().getItemCount() == 7);
        String visited = ParseUtil.getLocalization(mApp, "en").get("visited");
        int position = texts(categories, R.id.rendering_title).indexOf(visited);

        row(categories, position).performClick();
        // The picker dialog opens asynchronously, so the test waits until it is the latest dialog
        // and is showing.
        TestUtil.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) dialog.findViewById(R.id.color_picker)).setColor(0xFF654321);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list follows the stored colour; a new screen reads it back.
        TestUtil.waitUntil(() -> swatch(row(categories, position)) == 0xFF654321);
        // Going back and reopening builds a new categories fragment, which must read the stored
        // colour.
        activity.onBackPressed();
        RecyclerView reopened = list(current(activity, RenderingFragment.class));
        TestUtil.waitUntil(() -> reopened.getAdapter().getItemCount() == 5);
        row(reopened, 2).performClick();
        RecyclerView fresh = list(current(activity, CategoriesColorFragment.class));
        TestUtil.waitUntil(() -> fresh.getAdapter().getItemCount() == 7
                && swatch(row(fresh, position)) == 0xFF654321);
    }

    @Test
    public void restoredRenderingScreenStillOpensCategoryColours() {
        // setup runs create through visible, so the settings list is already shown.
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        row(list(current(controller.get(), SettingsFragment.class)), 2).performClick();
        current(controller.get(), RenderingFragment.class);

        // Rotation: the fragment manager brings the rendering screen back on its own.
        controller.recreate();
        RecyclerView options = list(current(controller.get(), RenderingFragment.class));
        TestUtil.waitUntil(() -> options.getAdapter().getItemCount() == 5);
        row(options, 2).performClick();
        current(controller.get(), CategoriesColorFragment.class);
    }

    // J12
    @Test
    public void languagePickStoresRetitlesAndRecreatesMainScreenInRussian() {
        // The stored language is set first, so English is known to be the checked entry.
        mPrefs.setLang("en");
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        row(list(current(activity, SettingsFragment.class)), 3).performClick();
        LanguageDialogFragment dialog = current(activity, LanguageDialogFragment.class, "LanguageDialog");
        RecyclerView languages = list(dialog);
        TestUtil.waitUntil(() -> languages.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("English", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"),
                texts(languages, R.id.text_view));
        assertTrue(radio(row(languages, 0), R.id.radio_button));
        assertFalse(radio(row(languages, 1), R.id.radio_button));

        // The current main activity is kept, so its replacement can be noticed after the pick.
        MainActivity before = mMain.get();
        row(languages, 1).performClick();
        assertEquals("ru", mPrefs.getLang());
        // Choosing the second language stores "ru" and recreates the main screen as a new
        // instance.
        TestUtil.waitUntil(() -> mMain.get() != before);

        Map<String, String> ru = ParseUtil.getLocalization(mApp, "ru");
        Spinner modes = (Spinner) mMain.get().findViewById(R.id.mode_spinner);
        // The first mode in the recreated main screen's spinner must be the expected escaped
        // title.
        assertEquals("\u0420\u0435\u0433\u0438\u043e\u043d", modes.getAdapter().getItem(0));

        // Screens opened now are in Russian, and category titles come from localizable_ru.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = list(current(settings, SettingsFragment.class));
        assertEquals("\u042f\u0437\u044b\u043a", text(row(rows, 3), R.id.settings_title));
        row(rows, 2).performClick();
        RecyclerView options = list(current(settings, RenderingFragment.class));
        TestUtil.waitUntil(() -> options.getAdapter().getItemCount() == 5);
        row(options, 2).performClick();
        RecyclerView categories = list(current(settings, CategoriesColorFragment.class));
        TestUtil.waitUntil(() -> categories.getAdapter().getItemCount() == 7);
        // Category titles must come from the "ru" localization map, looked up by the key
        // "visited".
        assertTrue(texts(categories, R.id.rendering_title).contains(ru.get("visited")));
    }

    // J15
    @Test
    public void mapsListsRegionMapsWithFlagsAndATapOpensThatMap() {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        RecyclerView maps = list(fragment);
        // The list fills asynchronously, so the test waits until there is one row per expected
        // map.
        TestUtil.waitUntil(() -> maps.getAdapter().getItemCount() == MAP_TITLES.size());
        Map<String, String> en = ParseUtil.getLocalization(mApp, "en");
        List<String> shown = texts(maps, R.id.map_title);
        for (int i = 0; i < MAP_TITLES.size(); i++) {
            // Each row must have a flag drawable loaded.
            assertNotNull(((ImageView) row(maps, i).findViewById(R.id.flag)).getDrawable());
        }

        row(maps, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The extra key is found by building an intent with a dummy title and taking the first key
        // of its extras.
        String title = MainActivity.newIntent(mApp, "x").getExtras().keySet().iterator().next();
        String areaTitle = opened.getStringExtra(title);
        assertTrue(MAP_TITLES.contains(areaTitle));
        // The intent carries the raw area title, while the row at position 2 shows that title's
        // "en" localization.
        assertEquals(en.get(areaTitle), shown.get(2));
    }

    /**
     * Collects every RenderOptionChange posted on the settings fragment's bus, in post order, for
     * tests to read after their clicks.
     */
    private static List<RenderOptionChange> events(SettingsActivity activity) {
        List<RenderOptionChange> events = new ArrayList<>();
        current(activity, SettingsFragment.class).mEventBus
                .filteredObservable(RenderOptionChange.class).subscribe(events::add);
        return events;
    }

    private static <T extends Fragment> T current(SettingsActivity activity, Class<T> type) {
        // Idling first commits pending fragment transactions. The assertion message shows the
        // fragment actually found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return type.cast(fragment);
    }

    private static <T extends Fragment> T current(SettingsActivity activity, Class<T> type,
                                                  String tag) {
        // Dialog fragments are not in the container, so they are found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return type.cast(fragment);
    }

    private static RecyclerView list(Fragment fragment) {
        // Each settings screen, including the language dialog, keeps its list under the same
        // recycler_view id.
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Off-screen positions have no holder, so the list is scrolled first and then waited on
        // until that position is laid out.
        list.scrollToPosition(position);
        TestUtil.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean radio(View row, int id) {
        return ((RadioButton) row.findViewById(id)).isChecked();
    }

    /**
     * Reads every position in adapter order, scrolling each one into view through row.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    private static List<Boolean> radios(RecyclerView list) {
        List<Boolean> radios = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            radios.add(radio(row(list, i), R.id.radio_button));
        }
        return radios;
    }

    private static int swatch(View row) {
        // The swatch is read from the row's background, which must be a ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.color_view).getBackground()).getColor();
    }
}
