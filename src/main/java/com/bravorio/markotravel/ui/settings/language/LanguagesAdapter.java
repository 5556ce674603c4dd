/*
 * RecyclerView adapter for the language list. Each row shows a title and a radio button checked
 * from the item's selected flag. Tapping a row emits that item's code through a PublishSubject,
 * which callers read through getClicks. setActive and setNotActive swap in a copy of an item with
 * the flag changed but do not notify the RecyclerView, so a row shows the change only once it is
 * rebound.
 */
package com.bravorio.markotravel.ui.settings.language;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravorio.markotravel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder> {

    private List<LanguageItem> mItems = new ArrayList<>();
    /**
     * A PublishSubject emits only to current subscribers, so clicks made before anyone subscribes
     * are lost.
     */
    private PublishSubject<String> mClicksSubject = PublishSubject.create();

    @Inject
    LanguagesAdapter() {

    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_language_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = mItems.get(position);
        holder.bind(item);
        // The listener captures the item bound at this moment, so a click reports that item's
        // code.
        holder.itemView.setOnClickListener(v -> mClicksSubject.onNext(item.getCode()));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setLanguages(List<LanguageItem> items) {
        // Stores the caller's list itself, not a copy, so later setActive and setNotActive calls
        // change that same list.
        this.mItems = items;
    }

    Observable<String> getClicks() {
        return mClicksSubject.asObservable();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view) TextView mTitle;
        @BindView(R.id.radio_button) RadioButton mSelect;

        LanguageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(LanguageItem item) {
            mTitle.setText(item.getTitle());
            mSelect.setChecked(item.isSelected());
        }
    }

    /**
     * The position must lie inside the list, or get throws IndexOutOfBoundsException.
     */
    void setActive(int position) {
        LanguageItem item = mItems.get(position);
        LanguageItem newItem = new LanguageItem(item.getTitle(), item.getCode(), true);
        mItems.set(position, newItem);
    }

    void setNotActive(int position) {
        LanguageItem item = mItems.get(position);
        LanguageItem newItem = new LanguageItem(item.getTitle(), item.getCode(), false);
        mItems.set(position, newItem);
    }
}
