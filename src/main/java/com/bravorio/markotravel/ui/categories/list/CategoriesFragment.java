/*
 * Shows the user's categories in a list they can drag to reorder and tap to edit. onCreate injects
 * the presenter and adapter; onViewCreated then binds the views, attaches the presenter, wires the
 * adapter and asks for a load, which comes back through showCategories. Drags in the adapter come
 * out as from/to moves that are handed to the presenter, while taps and the new-category menu item
 * open the edit dialog. onDestroyView undoes this by dropping the adapter subscriptions and
 * detaching the presenter, so a recreated view goes through the same setup again.
 */
package com.bravorio.markotravel.ui.categories.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.ui.base.BaseFragment;
import com.bravorio.markotravel.ui.categories.edit.CategoryEditDialogFragment;
import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesAdapter;
import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesTouchHelperCallback;
import com.bravorio.markotravel.ui.categories.list.adapter.OnStartDragListener;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class CategoriesFragment extends BaseFragment implements CategoriesFragmentMvpView,
        OnStartDragListener {

    /**
     * Set in onCreate by the app component, so these are ready before onViewCreated uses them.
     */
    @Inject
    CategoriesFragmentPresenter mPresenter;
    @Inject
    CategoriesAdapter mAdapter;
    @Inject
    RxEventBus mEventBus;

    @BindView(R.id.categories_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in setupAdapter; onStartDrag relies on it, so drags can only start once the view
     * exists.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Kept so onDestroyView can drop the adapter's move and click streams.
     */
    private Subscription mMovesSubscription;
    private Subscription mClicksSubscription;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the view is created, because onViewCreated uses the
        // presenter and adapter at once.
        getAppComponent().inject(this);
        // Without this the fragment's onCreateOptionsMenu is never called and the new-category
        // action does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mRecyclerView, which setupAdapter needs next.
        ButterKnife.bind(this, view);
        // The view must be attached before loadCategories, whose result is delivered to
        // getMvpView().
        mPresenter.attachView(this);
        setupAdapter();
        // Runs each time the view is created, so a view rebuilt after onDestroyView is filled
        // again.
        mPresenter.loadCategories();
    }

    @Override
    public void onDestroyView() {
        // Detaching cancels any pending load, so no result reaches the view after its views are
        // gone. The adapter outlives the view, so its moves and clicks are dropped too.
        RxUtil.unsubscribe(mMovesSubscription);
        RxUtil.unsubscribe(mClicksSubscription);
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.categories, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_new_category:
                // Passes NEW_CATEGORY_ID in place of an existing category's id.
                showDialog(CategoryEditDialogFragment.NEW_CATEGORY_ID);
                result = true;
                break;
            default:
                // Any other item goes to the base fragment's handling and its return value.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Replaces the whole list and rebinds every row rather than animating single changes.
        mAdapter.setCategories(categories);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter, which got this fragment as its listener in setupAdapter.
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void showDialog(long categoryId) {
        CategoryEditDialogFragment dialog = CategoryEditDialogFragment.newInstance(categoryId);
        // Shown on the activity's fragment manager under a fixed tag.
        dialog.show(getActivity().getSupportFragmentManager(),
                "CategoryEditDialogFragment");

    }

    private void setupAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The callback works on the adapter, so moves made by the touch helper change the
        // adapter's list and feed its moves stream.
        ItemTouchHelper.Callback callback = new CategoriesTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mAdapter.setOnStartDragListener(this);

        // Each move is an int array holding the from and to positions.
        mMovesSubscription = mAdapter.getCategoryMoves().subscribe(move -> {
            int from = move[0];
            int to = move[1];
            // The adapter's list is already in the dropped order; changeCategoryOrder wants the
            // order before the move, so the move is undone on a copy.
            List<Category> categories = new ArrayList<>(mAdapter.getCategories());
            // Example: dragging A from 0 to 2 leaves [B, C, A]; remove(2) takes A and add(0, A)
            // gives back [A, B, C].
            categories.add(from, categories.remove(to));
            mPresenter.changeCategoryOrder(from, to, categories);
        });
        // A tapped row opens the same dialog with that category's id, which edits it.
        mClicksSubscription = mAdapter.getCategoryClicks().subscribe(category -> {
            showDialog(category.id());
        });
    }
}
