/*
 * Feeds a list of categories to a RecyclerView, one row each with a colored icon, a title and a
 * reorder handle. Pressing a row's handle asks the OnStartDragListener to begin a drag. Each drag
 * step calls onCategoryMove to reorder the list. The holder's onItemSelected and onItemClear
 * record the start and end positions, so one [from, to] pair is published per drag. Row clicks
 * publish the bound Category, and both streams are exposed as read-only Observables.
 */
package com.bravorio.markotravel.ui.categories.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;
import com.bravorio.markotravel.di.ApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesHolder>
  implements CategoriesAdapterTouchHelper {

    @ApplicationContext @Inject Context mContext;

    private List<Category> mCategories = new ArrayList<>();
    private OnStartDragListener mOnStartDragListener;
    /**
     * Shared by all holders: the adapter position of the row whose drag began, written in
     * onItemSelected and read in onItemClear.
     */
    private int mFromPos;
    private PublishSubject<Integer[]> mOnCategoryMove = PublishSubject.create();
    private PublishSubject<Category> mOnCategoryClickSubject = PublishSubject.create();

    @Inject
    public CategoriesAdapter() {
    }

    @Override
    public CategoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoriesHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriesHolder holder, int position) {
        Category category = mCategories.get(position);
        holder.bindCategory(category);

        // Only ACTION_DOWN on the handle starts a drag, and returning false leaves the event
        // unconsumed; the listener is set on every bind, so a recycled holder replaces its old
        // one.
        holder.mReorder.setOnTouchListener((view, event) -> {

            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                if (mOnStartDragListener != null) {
                    mOnStartDragListener.onStartDrag(holder);
                }
            }

            return  false;
        });

        // The lambda captures the Category bound here, so a click publishes the item from this
        // holder's latest bind.
        holder.itemView.setOnClickListener(view -> mOnCategoryClickSubject.onNext(category));
    }



    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    @Override
    public void onCategoryMove(int fromPosition, int toPosition) {
        // Moves one item by swapping it with its neighbour step by step, shifting the items in
        // between by one: moving 1 to 3 swaps (1,2) then (2,3), so the item ends at 3 and the old
        // items at 2 and 3 land at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mCategories, i, i + 1);
            }
        }
        else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mCategories, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);
    }

    public void setCategories(List<Category> categories) {
        // Keeps the given list itself, so later moves reorder the caller's list in place; no
        // change notification is sent here.
        mCategories = categories;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setOnStartDragListener(OnStartDragListener onStartDragListener) {
        this.mOnStartDragListener = onStartDragListener;
    }

    public Observable<Integer[]> getCategoryMoves() {
        return mOnCategoryMove.asObservable();
    }

    public Observable<Category> getCategoryClicks() {
        return mOnCategoryClickSubject.asObservable();
    }

    class CategoriesHolder extends RecyclerView.ViewHolder implements CategoryHolderTouchHelper {

        @BindView(R.id.category_color) ImageView mColorIcon;
        @BindView(R.id.category_title) TextView mTitle;
        @BindView(R.id.category_reorder) ImageView mReorder;

        CategoriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {
            // Captures the start position that onItemClear pairs with the end position in the
            // emitted [from, to] array.
            mFromPos = getAdapterPosition();
        }

        @Override
        public void onItemClear() {
            int toPos = getAdapterPosition();
            mOnCategoryMove.onNext(new Integer[] {
              mFromPos, toPos
            });
        }

        void bindCategory(Category category) {

            String title = category.title();
            mTitle.setText(title);

            Drawable background = mColorIcon.getBackground();
            // The color is applied only when the icon's background is a GradientDrawable; any
            // other background is left as is.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(category.color());
            }

        }
    }
}
