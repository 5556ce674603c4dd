/*
 * Shows one area's map in an interactive SVG view and keeps it in step with rendering options.
 * newInstance stores the map resource, area title and mode in the arguments, and onCreate copies
 * them into fields after injection. onViewCreated binds the view, attaches the presenter and asks
 * it for the area's lands. The presenter answers through showMap, which applies colors, thickness,
 * lands and the map resource. RenderOptionChange events from the bus restyle the view directly or,
 * for type 4, switch the map and reload; onDestroyView ends both the presenter link and the bus
 * subscription.
 */
package com.bravorio.markotravel.ui.main.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.data.model.land.LandForMap;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.util.ResourceUtil;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;
import com.bravorio.markotravel.view.svg.SVGInteractiveView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class MapFragment extends BaseFragment implements MapFragmentMvpView {

    private static final String ARG_AREA_RESOURCE_ID = "area_resource_id";
    private static final String ARG_AREA_TITLE = "area_title";
    private static final String ARG_ACTIVE_MODE = "active_mode";

    /**
     * Held so onDestroyView can end the bus subscription started in onViewCreated.
     */
    private Subscription mEventBusSubscription;
    /**
     * Raw resource of the SVG map, read by showMap, so it must be set before a load result
     * arrives.
     */
    private int mResourceId;
    private String mAreaTitle;
    /**
     * Passed to every loadLandsInfo call; the presenter accepts only 0 and 1 and throws on
     * anything else.
     */
    private int mMode;

    @Inject MapFragmentPresenter mPresenter;

    @Inject RxEventBus mEventBus;

    @BindView(R.id.map_interactive_view) SVGInteractiveView mSVGInteractiveView;

    /**
     * Stores the values in the argument bundle rather than in fields, so the system can rebuild
     * the fragment with the same area after recreation.
     */
    public static MapFragment newInstance(int resourceId, String areaTitle, int mode) {
        Bundle args = new Bundle();
        args.putInt(ARG_AREA_RESOURCE_ID, resourceId);
        args.putString(ARG_AREA_TITLE, areaTitle);
        args.putInt(ARG_ACTIVE_MODE, mode);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter and event bus exist before any view callback uses
        // them.
        getAppComponent().inject(this);

        Bundle args = getArguments();
        mResourceId = args.getInt(ARG_AREA_RESOURCE_ID);
        mAreaTitle = args.getString(ARG_AREA_TITLE);
        mMode = args.getInt(ARG_ACTIVE_MODE);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before attachView and the load, because showMap writes to
        // mSVGInteractiveView.
        ButterKnife.bind(this, view);
        mPresenter.attachView(this);
        mPresenter.loadLandsInfo(mAreaTitle, mMode);

        // Each option carries a type and an int value; types 0 to 2 set one color and redraw at
        // once without reloading the lands.
        mEventBusSubscription = mEventBus.filteredObservable(RenderOptionChange.class)
                .subscribe(option -> {
                    switch (option.getType()) {
                        case 0:
                            mSVGInteractiveView.setLandColor(option.getValue());
                            mSVGInteractiveView.invalidate();
                            break;
                        case 1:
                            mSVGInteractiveView.setWaterColor(option.getValue());
                            mSVGInteractiveView.invalidate();
                            break;
                        case 2:
                            mSVGInteractiveView.setBorderColor(option.getValue());
                            mSVGInteractiveView.invalidate();
                            break;
                        // For example, a value of 25 gives a border thickness of 2.5f.
                        case 3:
                            // thickness is stored in tenths
                            mSVGInteractiveView.setBorderThickness(option.getValue() / 10f);
                            mSVGInteractiveView.invalidate();
                            break;
                        case 4:
                            // another map resource was chosen: reload the SVG and the lands
                            // Only World areas switch maps and titles: value 5 selects "World324"
                            // and any other value "World". Other areas keep their own map and
                            // title.
                            if (mAreaTitle.contains("World")) {
                                if (option.getValue() == 5) {
                                    mAreaTitle = "World324";
                                } else {
                                    mAreaTitle = "World";
                                }
                                // The resource follows the option value, not the new title, so
                                // ResourceUtil's mapping decides which map is drawn.
                                mResourceId = ResourceUtil.getMapId(option.getValue());
                                // Kept in the arguments too, so a recreated fragment shows them.
                                getArguments().putInt(ARG_AREA_RESOURCE_ID, mResourceId);
                                getArguments().putString(ARG_AREA_TITLE, mAreaTitle);
                                // updateRaw swaps the map right away; showMap later calls setRaw
                                // with the same id once the reloaded lands arrive.
                                mSVGInteractiveView.updateRaw(mResourceId);
                            }
                            // Runs for every area, so a non-World area reloads its lands with its
                            // unchanged title and map.
                            mPresenter.loadLandsInfo(mAreaTitle, mMode);
                            break;
                        // Any type outside 0 to 4 is rejected with an exception.
                        default:
                            throw new UnsupportedOperationException("Unknown option type: "
                                    + option.getType());
                    }
                });
    }

    @Override public void onDestroyView() {
        // The presenter is detached and the bus subscription ended before the view is torn down,
        // so neither writes to a view that is gone.
        mPresenter.detachView();
        RxUtil.unsubscribe(mEventBusSubscription);
        super.onDestroyView();
    }

    /**
     * Called by the presenter on the main thread; borderThickness arrives already divided by 10.
     */
    @Override public void showMap(List<LandForMap> landForMaps, int landColor, int waterColor,
            int borderColor, float borderThickness) {
        mSVGInteractiveView.setLandColor(landColor);
        mSVGInteractiveView.setWaterColor(waterColor);
        mSVGInteractiveView.setBorderColor(borderColor);
        mSVGInteractiveView.setBorderThickness(borderThickness);
        mSVGInteractiveView.setLands(landForMaps);
        mSVGInteractiveView.setRaw(mResourceId);
    }

    /**
     * Reloads at once, so it needs the view created and the presenter attached.
     */
    public void setMode(int mode) {
        mMode = mode;
        mPresenter.loadLandsInfo(mAreaTitle, mMode);
    }

    /**
     * Snapshot of the current map for sharing, produced by the SVG view.
     */
    public Bitmap getViewBitmap() {
        return mSVGInteractiveView.getBitmapForShare();
    }
}
