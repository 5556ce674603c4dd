package com.bravorio.markotravel.ui.lands;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.data.model.land.LandForChange;
import com.bravorio.markotravel.data.model.land.LandForSelect;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Lands of one area with a check box each, grouped under sticky region headers (the lands come
 * sorted by region). A land is shown checked when it is in any category but not-visited. The
 * pending changes the activity reports through putLandTo…/removeLandFrom… override that: a land
 * pending addition shows checked in the visited category, one pending removal unchecked in the
 * not-visited category. They are kept by land id, so they survive a new list from a search.
 */
class SelectLandsAdapter extends RecyclerView.Adapter<SelectLandsAdapter.LandViewHolder>
        implements StickyHeaderAdapter<SelectLandsAdapter.HeaderViewHolder> {

    @ApplicationContext @Inject Context mContext;

    private List<LandForSelect> mLands = new ArrayList<>();
    private Category mVisitedCategory;
    private Category mNotVisitedCategory;
    private final Set<Long> mLandsToAdd = new HashSet<>();
    private final Set<Long> mLandsToRemove = new HashSet<>();
    private final PublishSubject<LandForChange> mCheckedChangesSubject = PublishSubject.create();
    private final PublishSubject<String> mCountryClicksSubject = PublishSubject.create();

    @Inject
    SelectLandsAdapter(DataManager dataManager) {
        // Dagger's factory hands the DataManager in; the rows need only what setLands gives.
    }

    @Override
    public LandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_lands_item, parent, false);
        return new LandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LandViewHolder holder, int position) {
        LandForSelect land = mLands.get(position);
        holder.bind(land, isChecked(land));
        // A click has already toggled the box, so its new state is the one reported.
        holder.mCheckBox.setOnClickListener(v -> mCheckedChangesSubject.onNext(
                LandForChange.create(land.id(), land.title(), land.localizedTitle(), land.areaId(),
                        land.regionId(), land.categoryId(), holder.mCheckBox.isChecked())));
        holder.itemView.setOnClickListener(v -> mCountryClicksSubject.onNext(land.code()));
    }

    @Override
    public int getItemCount() {
        return mLands.size();
    }

    /**
     * One header per region.
     */
    @Override
    public long getHeaderId(int position) {
        return mLands.get(position).regionId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_lands_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        LandForSelect land = mLands.get(position);
        holder.mTitle.setText(land.regionTitle());
        holder.mColor.setBackgroundColor(land.regionColor());
    }

    private boolean isChecked(LandForSelect land) {
        if (mLandsToAdd.contains(land.id())) {
            return true;
        }
        if (mLandsToRemove.contains(land.id())) {
            return false;
        }
        return land.categoryId() != mNotVisitedCategory.id();
    }

    void setLands(List<LandForSelect> lands) {
        // Nothing is notified here: the caller refreshes the list.
        mLands = lands;
    }

    void setVisitedCategory(Category category) {
        mVisitedCategory = category;
    }

    void setNotVisitedCategory(Category category) {
        mNotVisitedCategory = category;
    }

    void putLandToAdd(LandForChange land) {
        mLandsToAdd.add(land.id());
        notifyLandChanged(land.id());
    }

    void removeLandFromAdd(LandForChange land) {
        mLandsToAdd.remove(land.id());
        notifyLandChanged(land.id());
    }

    void putLandToRemove(LandForChange land) {
        mLandsToRemove.add(land.id());
        notifyLandChanged(land.id());
    }

    void removeLandFromRemove(LandForChange land) {
        mLandsToRemove.remove(land.id());
        notifyLandChanged(land.id());
    }

    Observable<LandForChange> getCheckedChanges() {
        return mCheckedChangesSubject.asObservable();
    }

    /**
     * Emits the code of the land whose row was tapped.
     */
    Observable<String> getCountryClicks() {
        return mCountryClicksSubject.asObservable();
    }

    /**
     * Rebinds the land's row, if the current list shows it, so its box and category follow the
     * pending state.
     */
    private void notifyLandChanged(long landId) {
        for (int i = 0; i < mLands.size(); i++) {
            if (mLands.get(i).id() == landId) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    class LandViewHolder extends RecyclerView.ViewHolder {

        final ImageView mFlag;
        final TextView mTitle;
        final View mCategoryColor;
        final TextView mCategoryTitle;
        final CheckBox mCheckBox;

        LandViewHolder(View itemView) {
            super(itemView);
            mFlag = (ImageView) itemView.findViewById(R.id.land_flag);
            mTitle = (TextView) itemView.findViewById(R.id.land_title);
            mCategoryColor = itemView.findViewById(R.id.land_category_color);
            mCategoryTitle = (TextView) itemView.findViewById(R.id.land_category);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.land_checkbox);
        }

        void bind(LandForSelect land, boolean checked) {
            // A land without a flag drawable shows none rather than a recycled row's flag.
            mFlag.setImageResource(ResourceUtil.getFlagResourceId(mContext, land.code()));
            mTitle.setText(land.localizedTitle());
            mCheckBox.setChecked(checked);
            String categoryTitle = land.categoryTitle();
            int categoryColor = land.categoryColor();
            if (mLandsToAdd.contains(land.id())) {
                categoryTitle = mVisitedCategory.title();
                categoryColor = mVisitedCategory.color();
            } else if (mLandsToRemove.contains(land.id())) {
                categoryTitle = mNotVisitedCategory.title();
                categoryColor = mNotVisitedCategory.color();
            }
            mCategoryTitle.setText(categoryTitle);
            mCategoryColor.setBackgroundColor(categoryColor);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        final View mColor;
        final TextView mTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mColor = itemView.findViewById(R.id.region_color);
            mTitle = (TextView) itemView.findViewById(R.id.region_title);
        }
    }
}
