/*
 * Backs the rendering settings list with two row kinds chosen by position: POSITION_THICKNESS gets
 * a seek bar holder, and every other position gets an option holder that shows a title and, except
 * at POSITION_CATEGORIES, a colour swatch. Option taps go out through mClicksSubject as adapter
 * positions. Seek bar moves made by the user are first written back into mItems and then go out
 * through mThicknessSubject as tenths. The owner supplies rows with setItems or replaces one with
 * setItem and must trigger redraws itself.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Rows of the rendering screen in RenderingFragment's order: colour rows show their colour, the
 * category colours row opens a screen, and the last row holds the border thickness seek bar.
 */
class RenderingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These positions are fixed, so the list passed to setItems must put the category colours row
     * at index 2 and the thickness row at index 4, or rows get the wrong holder or swatch.
     */
    static final int POSITION_CATEGORIES = 2;
    static final int POSITION_THICKNESS = 4;

    private static final int TYPE_OPTION = 0;
    private static final int TYPE_THICKNESS = 1;

    private List<RenderingItem> mItems = new ArrayList<>();
    private PublishSubject<Integer> mClicksSubject = PublishSubject.create();
    private PublishSubject<Integer> mThicknessSubject = PublishSubject.create();

    @Inject
    RenderingAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        return position == POSITION_THICKNESS ? TYPE_THICKNESS : TYPE_OPTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_THICKNESS) {
            return new ThicknessHolder(
                    inflater.inflate(R.layout.rendering_thickness_item, parent, false));
        }
        return new OptionHolder(inflater.inflate(R.layout.rendering_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RenderingItem item = mItems.get(position);
        if (holder instanceof ThicknessHolder) {
            ((ThicknessHolder) holder).bind(item);
        } else {
            ((OptionHolder) holder).bind(item, position != POSITION_CATEGORIES);
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the tap happens, not captured at bind, so the emitted
                // value is the row's place at that moment; NO_POSITION, as during a removal, emits
                // nothing.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mClicksSubject.onNext(adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setItems(List<RenderingItem> items) {
        mItems = items;
    }

    /**
     * Replaces the row in the caller's own list, so that list must support set.
     */
    void setItem(int position, RenderingItem item) {
        mItems.set(position, item);
    }

    /**
     * Positions of the tapped option rows; the thickness row emits none.
     */
    Observable<Integer> getItemClicks() {
        return mClicksSubject.asObservable();
    }

    /**
     * The thickness in tenths, each time the user moves the seek bar.
     */
    Observable<Integer> getThicknessChanges() {
        return mThicknessSubject.asObservable();
    }

    private static String formatThickness(int tenths) {
        // Locale.US keeps the decimal separator a dot in any app language: 25 tenths gives 2.5 and
        // 7 gives 0.7.
        return String.format(Locale.US, "%.1f", tenths / 10f);
    }

    static class OptionHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;
        private final View mColor;

        OptionHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.rendering_title);
            mColor = itemView.findViewById(R.id.color_view);
        }

        void bind(RenderingItem item, boolean showColor) {
            mTitle.setText(item.getTitle());
            // Holders are reused across rows, so visibility is set in both branches; setting it in
            // one branch only would leave a stale state on a reused holder.
            if (showColor) {
                mColor.setVisibility(View.VISIBLE);
                mColor.setBackgroundColor(item.getValue());
            } else {
                mColor.setVisibility(View.GONE);
            }
        }
    }

    class ThicknessHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;
        private final TextView mValue;
        private final SeekBar mSeekBar;

        ThicknessHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.rendering_title);
            mValue = (TextView) itemView.findViewById(R.id.thickness_value);
            mSeekBar = (SeekBar) itemView.findViewById(R.id.thickness_seekbar);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label follows every progress change, whether it comes from the user or
                    // from bind.
                    mValue.setText(formatThickness(progress));
                    // Binding sets the stored value, which is no change to report.
                    if (fromUser) {
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // Writing the new value back into mItems means a later rebind of this
                            // row restores what the user set, not the value from setItems.
                            mItems.set(adapterPosition,
                                    new RenderingItem(mItems.get(adapterPosition).getTitle(), progress));
                        }
                        // The value is still emitted when the row has no adapter position; only
                        // the write-back is skipped.
                        mThicknessSubject.onNext(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        void bind(RenderingItem item) {
            mTitle.setText(item.getTitle());
            // If setProgress triggers onProgressChanged, fromUser is false there, so binding emits
            // nothing; the label is also set on the next line because an unchanged value triggers
            // no callback.
            mSeekBar.setProgress(item.getValue());
            mValue.setText(formatThickness(item.getValue()));
        }
    }
}
