/*
 * Lists Category rows using the rendering_item layout, each showing the category title and a
 * swatch filled with its colour. setCategories swaps in the caller's list without notifying, so
 * the owner must notify the adapter afterwards. Taps emit the bound category's id through a
 * PublishSubject that getClicks exposes as an Observable.
 */
package com.bravorio.markotravel.ui.settings.rendering.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The categories with their colours. A tap emits the category's id.
 */
class CategoriesColorAdapter extends RecyclerView.Adapter<CategoriesColorAdapter.ColorHolder> {

    private List<Category> mCategories = new ArrayList<>();
    private PublishSubject<Long> mClicksSubject = PublishSubject.create();

    @Inject
    CategoriesColorAdapter() {
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rendering_item, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        Category category = mCategories.get(position);
        holder.bind(category);
        // The id comes from the category bound at this position; a rebind with new data replaces
        // the listener, so a tap reports the row's current category.
        holder.itemView.setOnClickListener(v -> mClicksSubject.onNext(category.id()));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    void setCategories(List<Category> categories) {
        // Keeps the caller's list itself rather than a copy.
        mCategories = categories;
    }

    Observable<Long> getClicks() {
        return mClicksSubject.asObservable();
    }

    static class ColorHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;
        private final View mColor;

        ColorHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.rendering_title);
            mColor = itemView.findViewById(R.id.color_view);
        }

        void bind(Category category) {
            mTitle.setText(category.title());
            // Unlike the option rows in RenderingAdapter, this swatch's visibility is never
            // changed here; the colour int is used directly as the background.
            mColor.setBackgroundColor(category.color());
        }
    }
}
