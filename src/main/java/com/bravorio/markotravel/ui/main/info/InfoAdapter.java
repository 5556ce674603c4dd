package com.bravorio.markotravel.ui.main.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.DoubleHeaderAdapter;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.model.land.LandAllInfo;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Marked lands of one area under two sticky headers: the area with its marked and total counts,
 * then the group (region in mode 0, category in mode 1) with its counts. Row type 0 shows the
 * counts as "marked / all", type 1 as a percentage. A row tap emits the land's code; a flag tap
 * emits a PictureClick once the land's own map has been looked up.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.LandViewHolder>
        implements DoubleHeaderAdapter<InfoAdapter.HeaderViewHolder, InfoAdapter.SubHeaderViewHolder> {

    @ApplicationContext
    @Inject
    Context mContext;

    private final DataManager mDataManager;

    private List<LandAllInfo> mLands = new ArrayList<>();
    private int mType;
    private int mMode;

    private PublishSubject<String> mItemClicks = PublishSubject.create();
    private PublishSubject<PictureClick> mPictureClicks = PublishSubject.create();

    @Inject
    public InfoAdapter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    void setType(int type) {
        mType = type;
    }

    int getType() {
        return mType;
    }

    /**
     * 0 titles the sub headers by region, 1 by category. The lands themselves come grouped from
     * the matching query.
     */
    void setMode(int mode) {
        mMode = mode;
    }

    void setLands(List<LandAllInfo> lands) {
        mLands = lands;
    }

    Observable<String> getItemClicks() {
        return mItemClicks.asObservable();
    }

    /**
     * Emits on the main thread.
     */
    Observable<PictureClick> getPictureClicks() {
        return mPictureClicks.asObservable();
    }

    /**
     * The categories of the shown lands, lower case, each once in list order: "visited, lived in".
     */
    String getRelations() {
        List<String> relations = new ArrayList<>();
        for (LandAllInfo land : mLands) {
            String relation = land.categoryTitle().toLowerCase(Locale.getDefault());
            if (!relations.contains(relation)) {
                relations.add(relation);
            }
        }
        return join(relations);
    }

    /**
     * The shown lands' localized titles in list order.
     */
    String getLandsString() {
        List<String> titles = new ArrayList<>();
        for (LandAllInfo land : mLands) {
            titles.add(land.localizedTitle());
        }
        return join(titles);
    }

    @Override
    public LandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_land_item, parent, false);
        return new LandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LandViewHolder holder, int position) {
        LandAllInfo land = mLands.get(position);
        holder.mFlag.setImageResource(ResourceUtil.getFlagResourceId(mContext, land.code()));
        holder.mTitle.setText(land.localizedTitle());
        // In region mode the mark shows the land's category, in category mode its region.
        holder.mMark.setBackgroundColor(land.additionalColor());
        holder.itemView.setOnClickListener(v -> mItemClicks.onNext(land.code()));
        holder.mFlag.setOnClickListener(v -> emitPictureClick(land));
    }

    @Override
    public int getItemCount() {
        return mLands.size();
    }

    @Override
    public long getHeaderId(int position) {
        return mLands.get(position).areaId();
    }

    @Override
    public long getSubHeaderId(int position) {
        return mLands.get(position).paramId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SubHeaderViewHolder onCreateSubHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_sub_header_item, parent, false);
        return new SubHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderHolder(HeaderViewHolder holder, int position) {
        LandAllInfo land = mLands.get(position);
        holder.mTitle.setText(land.areaTitle());
        holder.mCount.setText(formatCount(land.markedCountInArea(), land.allCountInArea()));
    }

    @Override
    public void onBindSubHeaderHolder(SubHeaderViewHolder holder, int position) {
        LandAllInfo land = mLands.get(position);
        holder.mTitle.setText(mMode == 0 ? land.regionTitle() : land.categoryTitle());
        holder.mMark.setBackgroundColor(land.paramColor());
        holder.mCount.setText(formatCount(land.markedCountInMode(), land.allCountInMode()));
    }

    /**
     * Type 0: "3 / 44"; type 1: "7%", rounded, and "0%" when the group is empty.
     */
    private String formatCount(int marked, int all) {
        if (mType == 0) {
            return String.format(Locale.getDefault(), "%d / %d", marked, all);
        }
        int percent = all == 0 ? 0 : Math.round(marked * 100f / all);
        return String.format(Locale.getDefault(), "%d%%", percent);
    }

    /**
     * The land has its own map when an area carries the land's title.
     */
    private void emitPictureClick(LandAllInfo land) {
        //noinspection ResultOfMethodCallIgnored
        mDataManager.getAreaByTitle(land.title())
                .first()
                .map(area -> new PictureClick(area != null, land.title(), land.localizedTitle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPictureClicks::onNext, Timber::e);
    }

    private static String join(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * A tap on a land's flag: the land's title (an area title when it has a map) and its
     * localized title for a search.
     */
    public static class PictureClick {
        private final boolean mHasMap;
        private final String mLandTitle;
        private final String mLandLocalizedTitle;

        PictureClick(boolean hasMap, String landTitle, String landLocalizedTitle) {
            mHasMap = hasMap;
            mLandTitle = landTitle;
            mLandLocalizedTitle = landLocalizedTitle;
        }

        public boolean isHasMap() {
            return mHasMap;
        }

        public String getLandTitle() {
            return mLandTitle;
        }

        public String getLandLocalizedTitle() {
            return mLandLocalizedTitle;
        }
    }

    static class LandViewHolder extends RecyclerView.ViewHolder {
        final ImageView mFlag;
        final TextView mTitle;
        final View mMark;

        LandViewHolder(View itemView) {
            super(itemView);
            mFlag = (ImageView) itemView.findViewById(R.id.flag);
            mTitle = (TextView) itemView.findViewById(R.id.land_title);
            mMark = itemView.findViewById(R.id.land_mark);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mCount;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.header_title);
            mCount = (TextView) itemView.findViewById(R.id.header_count);
        }
    }

    static class SubHeaderViewHolder extends RecyclerView.ViewHolder {
        final View mMark;
        final TextView mTitle;
        final TextView mCount;

        SubHeaderViewHolder(View itemView) {
            super(itemView);
            mMark = itemView.findViewById(R.id.sub_header_mark);
            mTitle = (TextView) itemView.findViewById(R.id.sub_header_title);
            mCount = (TextView) itemView.findViewById(R.id.sub_header_count);
        }
    }
}
