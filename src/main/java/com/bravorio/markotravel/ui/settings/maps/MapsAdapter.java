/*
 * Shows a list of Map rows, each inflated from map_item with a flag looked up by the map's code
 * and the map's localized title. The owner hands in the list with setMaps and must then notify the
 * adapter itself, since setMaps only swaps the reference. Row taps are pushed into a
 * PublishSubject as the map's title, not the localized one, and getClicks exposes them as an
 * Observable.
 */
package com.bravorio.markotravel.ui.settings.maps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Map;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The region maps, each with its country's flag and localized title. A tap emits the map's title.
 */
class MapsAdapter extends RecyclerView.Adapter<MapsAdapter.MapHolder> {

    private final Context mContext;
    private List<Map> mMaps = new ArrayList<>();
    private PublishSubject<String> mClicksSubject = PublishSubject.create();

    @Inject
    MapsAdapter(@ApplicationContext Context context) {
        mContext = context;
    }

    @Override
    public MapHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_item, parent, false);
        return new MapHolder(view);
    }

    @Override
    public void onBindViewHolder(MapHolder holder, int position) {
        Map map = mMaps.get(position);
        holder.bind(map);
        // The listener captures the map bound at this position, and each rebind replaces it, so a
        // tap reports the row's current title; a subscriber only sees taps made after it
        // subscribed.
        holder.itemView.setOnClickListener(v -> mClicksSubject.onNext(map.title()));
    }

    @Override
    public int getItemCount() {
        return mMaps.size();
    }

    void setMaps(List<Map> maps) {
        // Keeps the caller's list itself, not a copy, and notifies nothing; the new rows appear
        // only after the caller notifies the adapter.
        mMaps = maps;
    }

    Observable<String> getClicks() {
        return mClicksSubject.asObservable();
    }

    class MapHolder extends RecyclerView.ViewHolder {

        private final ImageView mFlag;
        private final TextView mTitle;

        MapHolder(View itemView) {
            super(itemView);
            mFlag = (ImageView) itemView.findViewById(R.id.flag);
            mTitle = (TextView) itemView.findViewById(R.id.map_title);
        }

        void bind(Map map) {
            // A land without a flag drawable shows none.
            mFlag.setImageResource(ResourceUtil.getFlagResourceId(mContext, map.code()));
            mTitle.setText(map.localizedTitle());
        }
    }
}
