/*
 * A Robolectric test that renders the real launcher activity on a fixed 360x640dp xxhdpi screen
 * with native graphics. It reports on that screen through stdout and a PNG file. It depends on the
 * launched layout containing the views loading_frame_layout, add_land_fab, toolbar, mode_spinner
 * and lands_info_recyclerview.
 */
package com.bravorio.markotravel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=Start` plays the host's part. It launches the app through the
 * manifest's launcher intent, waits for the first-run import, prints what the
 * main screen shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest at run time, so the test follows whichever
        // activity is declared as the entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible before the
        // wait begins.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Ready means the loading frame is gone and the add button exists and is visible; the null
        // check keeps the condition from throwing while the button is not yet in the hierarchy.
        TestUtil.waitUntil(() -> activity.findViewById(R.id.loading_frame_layout).getVisibility() == View.GONE
                && activity.findViewById(R.id.add_land_fab) != null
                && activity.findViewById(R.id.add_land_fab).getVisibility() == View.VISIBLE);

        View root = activity.getWindow().getDecorView();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        Spinner spinner = (Spinner) activity.findViewById(R.id.mode_spinner);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Toolbar menu items: " + toolbar.getMenu().size());
        System.out.println("Mode spinner: " + spinner.getSelectedItem());
        ViewGroup info = (ViewGroup) activity.findViewById(R.id.lands_info_recyclerview);
        System.out.println("Info list: " + info.getChildCount() + " marked lands shown");
        printTexts(info, "  ");

        // The bitmap is sized to the laid-out decor view, so the picture covers the whole window,
        // including the toolbar.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * A depth-first walk that prints the text of each non-empty TextView in child order; empty
     * TextViews and other plain views are skipped.
     */
    private static void printTexts(ViewGroup group, String indent) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
                System.out.println(indent + ((TextView) child).getText());
            } else if (child instanceof ViewGroup) {
                printTexts((ViewGroup) child, indent);
            }
        }
    }
}
