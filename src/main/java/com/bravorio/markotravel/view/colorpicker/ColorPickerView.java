/*
 * A compound view that inflates a layout with a swatch, three sliders and three value labels, and
 * lets the user pick an opaque RGB colour. The fields mRed, mGreen and mBlue hold the current
 * channels. setColor and each slider listener write them and then call update, which pushes all
 * three values to the swatch, labels and sliders so every widget shows the same colour. getColor
 * rebuilds the colour from those fields with alpha fixed at 255, and init wires the widgets and
 * starts at the GREEN constant.
 */
package com.bravorio.markotravel.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.Locale;

public class ColorPickerView extends RelativeLayout {

    /**
     * Tint colours for the matching slider and label; GREEN is also the colour the picker starts
     * with.
     */
    private static final int RED = Color.parseColor("#F44336");
    private static final int GREEN = Color.parseColor("#4CAF50");
    private static final int BLUE = Color.parseColor("#2196F3");

    /**
     * Current channel values. They are the only state getColor reads, so the widgets are never
     * queried for the colour.
     */
    private int mRed;
    private int mGreen;
    private int mBlue;

    private View mColorView;
    private AppCompatSeekBar mRedSeekBar;
    private AppCompatSeekBar mGreenSeekBar;
    private AppCompatSeekBar mBlueSeekBar;
    private TextView mRedComponent;
    private TextView mGreenComponent;
    private TextView mBlueComponent;

    public ColorPickerView(Context context) {
        super(context);
        init();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Keeps only the red, green and blue channels and discards any alpha in color, so 0x80FF0000
     * reads back from getColor as 0xFFFF0000.
     */
    public void setColor(int color) {
        mRed = Color.red(color);
        mGreen = Color.green(color);
        mBlue = Color.blue(color);
        update(mRed, mGreen, mBlue);
    }

    public int getColor() {
        return Color.argb(255, mRed, mGreen, mBlue);
    }

    /**
     * Every view must be looked up before setColor runs at the end, because update writes to all
     * of them.
     */
    private void init() {
        inflate(getContext(), R.layout.color_picker_view, this);
        mColorView = findViewById(R.id.color_view);
        mRedSeekBar = (AppCompatSeekBar) findViewById(R.id.red_seekbar);
        mGreenSeekBar = (AppCompatSeekBar) findViewById(R.id.green_seekbar);
        mBlueSeekBar = (AppCompatSeekBar) findViewById(R.id.blue_seekbar);
        mRedComponent = (TextView) findViewById(R.id.red_textview);
        mRedComponent.setTextColor(RED);
        mGreenComponent = (TextView) findViewById(R.id.green_textview);
        mGreenComponent.setTextColor(GREEN);
        mBlueComponent = (TextView) findViewById(R.id.blue_textview);
        mBlueComponent.setTextColor(BLUE);

        setupSeekbar(mRedSeekBar, RED);
        setupSeekbar(mGreenSeekBar, GREEN);
        setupSeekbar(mBlueSeekBar, BLUE);

        // Each listener stores its channel and then refreshes the whole view; the values come back
        // to it through update's setProgress calls.
        mRedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRed = progress;
                update(mRed, mGreen, mBlue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mGreenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mGreen = progress;
                update(mRed, mGreen, mBlue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBlueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBlue = progress;
                update(mRed, mGreen, mBlue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setColor(GREEN);
    }

    /**
     * SRC_IN recolours both the track and the thumb with the tint while keeping their shapes.
     */
    private void setupSeekbar(AppCompatSeekBar seekBar, int tintColor) {
        seekBar.getProgressDrawable().setColorFilter(tintColor,
                PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(tintColor,
                PorterDuff.Mode.SRC_IN);
    }

    private void update(int red, int green, int blue) {
        int color = Color.argb(255, red, green, blue);
        mColorView.setBackgroundColor(color);
        mRedComponent.setText(String.format(Locale.US, "%d", red));
        mGreenComponent.setText(String.format(Locale.US, "%d", green));
        mBlueComponent.setText(String.format(Locale.US, "%d", blue));
        // setProgress can fire the listeners, which store the value the field already holds and
        // call update again. This nesting stops because a slider does not report a progress equal
        // to its current one.
        mRedSeekBar.setProgress(red);
        mGreenSeekBar.setProgress(green);
        mBlueSeekBar.setProgress(blue);
    }
}
