/*
 * Turns settings items into rows with an icon, a title and an optional info line, and reports taps
 * as row positions on a PublishSubject. The owner sets the items, notifies the change itself and
 * maps each emitted position to an option. The order of the items list therefore decides what each
 * position means.
 */
package com.bravorio.markotravel.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The option rows of the settings screen. A tap emits the row's position.
 */
class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsHolder> {

    /**
     * setItems replaces this with the caller's list; until then it is empty, giving zero rows.
     */
    private List<SettingsItem> mItems = new ArrayList<>();
    private PublishSubject<Integer> mClicksSubject = PublishSubject.create();

    @Inject
    SettingsAdapter() {
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_item, parent, false);
        return new SettingsHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        holder.bind(mItems.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays right if
            // rows move. NO_POSITION, returned while the row's place is unknown, for example
            // during a pending full data change, drops the tap.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mClicksSubject.onNext(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setItems(List<SettingsItem> items) {
        mItems = items;
    }

    Observable<Integer> getItemClicks() {
        return mClicksSubject.asObservable();
    }

    static class SettingsHolder extends RecyclerView.ViewHolder {

        private final ImageView mIcon;
        private final TextView mTitle;
        private final TextView mInfo;

        SettingsHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.settings_icon);
            mTitle = (TextView) itemView.findViewById(R.id.settings_title);
            mInfo = (TextView) itemView.findViewById(R.id.settings_info);
        }

        void bind(SettingsItem item) {
            // The icon is a drawable resource id, so it must name an existing resource.
            mIcon.setImageResource(item.getIconId());
            mTitle.setText(item.getTitle());
            // Rows without info show the title alone.
            if (TextUtils.isEmpty(item.getInfo())) {
                mInfo.setVisibility(View.GONE);
            } else {
                mInfo.setVisibility(View.VISIBLE);
                mInfo.setText(item.getInfo());
            }
        }
    }
}
