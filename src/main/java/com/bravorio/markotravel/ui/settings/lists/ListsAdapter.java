/*
 * Shows each list as a title, a description and a radio button, and publishes taps as positions.
 * The owner sets the items and calls setActive and setNotActive to move the check, then notifies
 * the adapter itself, since neither those methods nor setItems notify. The order of the items
 * passed to setItems therefore decides which type each tap means.
 */
package com.bravorio.markotravel.ui.settings.lists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Rows of the lists of countries. Rows follow the list types 0 to 5, so a tap emits the row's
 * position as the chosen list type.
 */
class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.ListHolder> {

    /**
     * setItems replaces this list and setActive and setNotActive edit it in place, so the list
     * given must support set().
     */
    private List<ListItem> mItems = new ArrayList<>();
    private PublishSubject<Integer> mClicksSubject = PublishSubject.create();

    @Inject
    ListsAdapter() {
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.bind(mItems.get(position));
        View.OnClickListener listener = v -> {
            // The position is read at tap time so moves and removals are honoured; NO_POSITION
            // drops the tap.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                mClicksSubject.onNext(adapterPosition);
            }
        };
        holder.itemView.setOnClickListener(listener);
        // The radio gets the same listener so a tap on it also emits the position. Tapping it
        // checks it at once, but the next notified bind resets it from the item.
        holder.mRadio.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    void setItems(List<ListItem> items) {
        mItems = items;
    }

    /**
     * Items are replaced whole, since ListItem has no setters; the caller notifies the change.
     */
    void setActive(int position) {
        ListItem item = mItems.get(position);
        // For example, setActive(2) swaps item 2 for a copy flagged true; the previously active
        // row keeps its flag until setNotActive is called for it.
        mItems.set(position, new ListItem(item.getTitle(), item.getDescription(), true));
    }

    void setNotActive(int position) {
        ListItem item = mItems.get(position);
        mItems.set(position, new ListItem(item.getTitle(), item.getDescription(), false));
    }

    Observable<Integer> getClicks() {
        return mClicksSubject.asObservable();
    }

    static class ListHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;
        private final TextView mDescription;
        final RadioButton mRadio;

        ListHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.list_title);
            mDescription = (TextView) itemView.findViewById(R.id.list_description);
            mRadio = (RadioButton) itemView.findViewById(R.id.radio_button);
        }

        void bind(ListItem item) {
            mTitle.setText(item.getTitle());
            mDescription.setText(item.getDescription());
            // The radio follows the item's flag on every bind, which clears a stale check left by
            // a recycled view.
            mRadio.setChecked(item.isActive());
        }
    }
}
