/*
 * Shows the map rendering settings as a list of five rows and lets the user change them. Once the
 * views exist, the fragment attaches the presenter, which reads the stored values and calls back
 * showPreferences. That call fills the adapter and subscribes to row clicks and thickness changes.
 * A click on a colour row asks the presenter for the stored colour, and the presenter calls back
 * showDialog. Saving in that dialog stores the colour through the presenter, updates the row and
 * posts a RenderOptionChange on the event bus. The categories row opens another screen through the
 * OptionScreenShowable.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.event.RenderOptionChange;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.ui.settings.OptionScreenShowable;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorFragment;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;
import com.bravorio.markotravel.view.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class RenderingFragment extends BaseFragment implements RenderingFragmentMvpView {

  public static final String DETAIL_OPTION_TAG = "DetailOption";

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @Inject
  RenderingAdapter mAdapter;

  @Inject
  RenderingFragmentPresenter mPresenter;

  @Inject
  RxEventBus mEventBus;

  /**
   * Set from outside through setShowable and used only to open the categories screen, so it must
   * be set before that row is clicked.
   */
  private OptionScreenShowable mShower;
  private Subscription mClicksSubscription;
  private Subscription mThicknessSubscription;
  /**
   * The open colour dialog, kept so that dismissDialog and onDestroyView can close it.
   */
  private AlertDialog mDialog;

  public static RenderingFragment newInstance() {
    return new RenderingFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onViewCreated uses the presenter and the adapter.
    getAppComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.recycler_view_8dp_padding, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound before the presenter attaches, and the presenter attaches before
    // loadPreferences. loadPreferences checks that a view is attached and at once calls back
    // showPreferences, which touches mRecyclerView.
    ButterKnife.bind(this, view);
    mPresenter.attachView(this);
    mPresenter.loadPreferences();
  }

  @Override
  public void onDestroyView() {
    // Stop click and thickness handling, close a colour dialog and detach before the views go
    // away, so no callback reaches a destroyed view.
    RxUtil.unsubscribe(mClicksSubscription);
    RxUtil.unsubscribe(mThicknessSubscription);
    if (mDialog != null) {
      mDialog.dismiss();
    }
    mPresenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void showPreferences(int landColor, int waterColor, int borderColor, int borderThickness) {
    setupAdapter();
    // Row order fixes the positions that the click switch and the dialog listeners rely on: 0
    // land, 1 water, 2 categories, 3 border colour, 4 border thickness. The categories row carries
    // 0 because it has no single value.
    List<RenderingItem> items = new ArrayList<>();
    items.add(new RenderingItem(getString(R.string.color_land), landColor));
    items.add(new RenderingItem(getString(R.string.color_water), waterColor));
    items.add(new RenderingItem(getString(R.string.colors_categories), 0));
    items.add(new RenderingItem(getString(R.string.color_border), borderColor));
    items.add(new RenderingItem(getString(R.string.thickness_border), borderThickness));
    mAdapter.setItems(items);
    mAdapter.notifyDataSetChanged();

    // For the land, water and border rows the presenter reads the stored colour and calls back
    // showDialog, using the row position as the type. Any position not listed throws.
    mClicksSubscription = mAdapter.getItemClicks().subscribe(position -> {
      switch (position) {
        case 0:
          mPresenter.getLandColor();
          break;
        case 1:
          mPresenter.getWaterColor();
          break;
        case RenderingAdapter.POSITION_CATEGORIES:
          CategoriesColorFragment fragment = CategoriesColorFragment.newInstance();
          mShower.showScreen(fragment);
          break;
        case 3:
          mPresenter.getBorderColor();
          break;
        default:
          throw new UnsupportedOperationException("Unknown position: " + position);
      }
    });

    // A thickness change is stored and broadcast at once, with no dialog. On the bus, thickness
    // uses option code 3.
    mThicknessSubscription = mAdapter.getThicknessChanges().subscribe(progress -> {
      mPresenter.setBorderThickness(progress);
      RenderOptionChange optionChange = new RenderOptionChange(3, progress);
      mEventBus.post(optionChange);
    });
  }

  @Override
  public void showDialog(int type, int value) {
    // The type is the row position (0 land, 1 water, 3 border) and the value is the colour the
    // picker starts from. Each save listener reads the picker when Save is pressed and stores the
    // colour through the presenter, which also calls dismissDialog. It then replaces only that row
    // and posts the change.
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity());
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_color, null);
    final ColorPickerView colorPicker = (ColorPickerView) view.findViewById(R.id.color_picker);
    colorPicker.setColor(value);
    int titleResId;
    DialogInterface.OnClickListener listener;
    switch (type) {
      case 0:
        titleResId = R.string.color_land;
        listener = (dialog, which) -> {
          int color = colorPicker.getColor();
          mPresenter.setLandColor(color);
          RenderingItem item = new RenderingItem(getString(R.string.color_land), color);
          mAdapter.setItem(0, item);
          mAdapter.notifyItemChanged(0);
          RenderOptionChange optionChange = new RenderOptionChange(0, color);
          mEventBus.post(optionChange);
        };
        break;
      case 1:
        titleResId = R.string.color_water;
        listener = (dialog, which) -> {
          int color = colorPicker.getColor();
          mPresenter.setWaterColor(color);
          RenderingItem item = new RenderingItem(getString(R.string.color_water), color);
          mAdapter.setItem(1, item);
          mAdapter.notifyItemChanged(1);
          RenderOptionChange optionChange = new RenderOptionChange(1, color);
          mEventBus.post(optionChange);
        };
        break;
      case 3:
        titleResId = R.string.color_border;
        listener = (dialog, which) -> {
          int color = colorPicker.getColor();
          mPresenter.setBorderColor(color);
          RenderingItem item = new RenderingItem(getString(R.string.color_border), color);
          mAdapter.setItem(3, item);
          mAdapter.notifyItemChanged(3);
          // The bus code for border colour is 2, while its row position and dialog type are 3. The
          // two numberings differ and must not be mixed up.
          RenderOptionChange optionChange = new RenderOptionChange(2, color);
          mEventBus.post(optionChange);
        };
        break;
      default:
        throw new UnsupportedOperationException("Unknown type: " + type);
    }
    mDialog = builder.setTitle(titleResId)
        .setCancelable(true)
        .setView(view)
        .setPositiveButton(R.string.save, listener)
        .setNegativeButton(R.string.cancel, null)
        .create();
    mDialog.show();
  }

  @Override
  public void dismissDialog() {
    mDialog.dismiss();
  }

  public void setShowable(OptionScreenShowable shower) {
    mShower = shower;
  }

  private void setupAdapter() {
    // A new layout manager and the injected adapter are attached on each showPreferences call.
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(mAdapter);
  }
}
