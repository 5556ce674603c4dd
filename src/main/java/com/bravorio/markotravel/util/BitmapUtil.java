/*
 * Renders a laid-out View into an ARGB_8888 bitmap and writes bitmaps as JPEG files in an images
 * folder under the app's external cache directory. The two methods can be chained to turn a view
 * into a file on disk.
 */
package com.bravorio.markotravel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class BitmapUtil {

    /**
     * The view must already be measured, because its current width and height size the bitmap; a
     * zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap createBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background, the canvas is filled white, so the bitmap holds opaque pixels
            // rather than transparent ones.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static File saveBitmapToJpeg(Context context, Bitmap bitmap) {
        File dir = new File(context.getExternalCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file is named by the current time in milliseconds, so calls made in different
        // milliseconds write different files. The File is returned even when opening the stream
        // failed and was only logged.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, filename);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
            Timber.e(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
        return file;
    }
}
