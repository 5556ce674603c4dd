/*
 * Shows each share item as a row with an icon and a label, and publishes the tapped item through a
 * subject that callers reach via getItemClicks(). setShareItems swaps in the list that
 * getItemCount and onBindViewHolder read, so the caller must notify the adapter afterwards. A
 * subscriber sees only the taps made after it subscribed.
 */
package com.bravorio.markotravel.ui.main.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravorio.markotravel.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The apps of the share sheet, icon and label; a tap emits the item.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    /**
     * Empty at first, so getItemCount is 0 until a list is set; setShareItems keeps the caller's
     * list itself, not a copy.
     */
    private List<ShareItem> mItems = new ArrayList<>();
    private PublishSubject<ShareItem> mClicksSubject = PublishSubject.create();

    /**
     * Nothing is notified here, so the caller refreshes the list.
     */
    public void setShareItems(List<ShareItem> items) {
        mItems = items;
    }

    public Observable<ShareItem> getItemClicks() {
        // asObservable hides the subject, so subscribers cannot push items into it.
        return mClicksSubject.asObservable();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_item, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareItem item = mItems.get(position);
        holder.mIcon.setImageDrawable(item.getIcon());
        holder.mTitle.setText(item.getTitle());
        // The listener captures this bind's item, so a tap emits the item the row showed when it
        // was last bound.
        holder.itemView.setOnClickListener(v -> mClicksSubject.onNext(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mTitle;

        ShareViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.share_icon);
            mTitle = (TextView) itemView.findViewById(R.id.share_title);
        }
    }
}
