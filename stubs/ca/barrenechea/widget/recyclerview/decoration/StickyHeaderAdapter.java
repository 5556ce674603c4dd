// Stand-in for the header-decor library (ca.barrenechea.header-decor), which no registry serves:
// only the members this app calls, written from its callers.
package ca.barrenechea.widget.recyclerview.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose items are grouped under headers drawn by StickyHeaderDecoration. Adjacent
 * positions with the same header id share one header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * The id of the header above the item at this adapter position.
     */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Binds the header of the group that holds the item at this adapter position.
     */
    void onBindHeaderViewHolder(T holder, int position);
}
