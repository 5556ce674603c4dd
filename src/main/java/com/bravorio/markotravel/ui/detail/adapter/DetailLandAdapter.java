/*
 * Shows one land's detail page as a fixed list of four or five rows: a title row with a flag, a
 * category row, a header, an optional regions-map row and a region row. getItemViewType maps each
 * position to a row kind, onCreateViewHolder inflates the matching layout and wires clicks, and
 * onBindViewHolder fills every row from the single shared land. setLand must be called before the
 * list is laid out, because getItemCount, getItemViewType and the click handlers all read mLand.
 * Clicks go into subjects that callers observe through the three get...Clicks methods.
 */
package com.bravorio.markotravel.ui.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.land.LandForDetail;
import com.bravorio.markotravel.di.ApplicationContext;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class DetailLandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; HEADER is built by the default branch of
     * onCreateViewHolder.
     */
    private static final int LAND = 0;
    private static final int CATEGORY = 1;
    private static final int REGIONS_MAP = 2;
    private static final int REGION = 3;
    private static final int HEADER = 4;

    @ApplicationContext
    @Inject
    Context mContext;

    private LandForDetail mLand;

    /**
     * A PublishSubject emits a click only to subscribers present at that moment, so callers should
     * subscribe before the user can tap.
     */
    private PublishSubject<String> mOnTitleClickSubject = PublishSubject.create();
    private PublishSubject<View> mOnCategoryClickSubject = PublishSubject.create();
    private PublishSubject<String> mOnRegionsMapClickSubject = PublishSubject.create();

    @Inject
    public DetailLandAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LAND: {
                final View land = inflater.inflate(R.layout.land_detail_title_item, parent, false);
                holder = new LandViewHolder(mContext, land);
                // mLand is read at click time, so a land set later through setLand is reported
                // without rebuilding the holder.
                holder.itemView.setOnClickListener(v -> mOnTitleClickSubject.onNext(mLand.localizedTitle()));
                break;
            }
            case CATEGORY: {
                final View category = inflater.inflate(R.layout.land_detail_simple_2_item, parent, false);
                holder = new TwoElementsViewHolder(mContext, category, TwoElementsViewHolder.TYPE_CATEGORY);
                // The title view is found once here, and that same view object is emitted on every
                // click of this row.
                final View title = holder.itemView.findViewById(R.id.title);
                holder.itemView.setOnClickListener(v -> mOnCategoryClickSubject.onNext(title));
                break;
            }
            case REGIONS_MAP: {
                final View regions = inflater.inflate(R.layout.land_detail_regions_map_item, parent, false);
                holder = new RegionsMapViewHolder(mContext, regions);
                // Emits the plain title, not the localized one the title row reports.
                holder.itemView.setOnClickListener(v -> mOnRegionsMapClickSubject.onNext(mLand.title()));
                break;
            }
            case REGION: {
                final View region = inflater.inflate(R.layout.land_detail_simple_2_item, parent, false);
                holder = new TwoElementsViewHolder(mContext, region, TwoElementsViewHolder.TYPE_REGION);
                break;
            }
            default: {
                final View header = inflater.inflate(R.layout.land_detail_header_item, parent, false);
                holder = new HeaderViewHolder(header);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case REGIONS_MAP:
            case REGION:
            case CATEGORY:
            case LAND: {
                // These four holders implement BindableViewHolder and each reads the part of the
                // land it shows.
                final BindableViewHolder bindHolder = (BindableViewHolder) holder;
                bindHolder.bind(mLand);
                break;
            }
            case HEADER: {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The header text is a fixed string resource and does not depend on the land.
                String title = mContext.getString(R.string.extra);
                headerHolder.bindTitle(title);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0: {
                viewType = LAND;
                break;
            }
            case 1: {
                viewType = CATEGORY;
                break;
            }
            case 2: {
                viewType = HEADER;
                break;
            }
            // Positions 3 and up: with a map the rows are 0 title, 1 category, 2 header, 3 map, 4
            // region; without one, position 3 is the region and the count stops at 4.
            default: {
                viewType = REGION;
                if (mLand.hasMap())
                    switch (position) {
                        case 3: {
                            viewType = REGIONS_MAP;
                            break;
                        }
                    }
            }
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One extra row for the regions map when the land has one; mLand must already be set here.
        return mLand.hasMap() ? 5 : 4;
    }

    public void setLand(LandForDetail land) {
        mLand = land;
    }

    public Observable<String> getTitleClicks() {
        return mOnTitleClickSubject.asObservable();
    }

    public Observable<View> getCategoryClicks() {
        return mOnCategoryClickSubject.asObservable();
    }

    public Observable<String> getRegionsMapClicks() {
        return mOnRegionsMapClickSubject.asObservable();
    }
}
