// Stand-in for the header-decor library (ca.barrenechea.header-decor), which no registry serves:
// only the members this app calls, written from its callers.
package ca.barrenechea.widget.recyclerview.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose items sit under two levels of headers drawn by DoubleHeaderDecoration: a header
 * and, below it, a sub header. Adjacent positions with the same id share one header (or sub
 * header); a new header always starts a new sub header.
 */
public interface DoubleHeaderAdapter<H extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> {

    /**
     * The id of the top header above the item at this adapter position.
     */
    long getHeaderId(int position);

    /**
     * The id of the sub header above the item at this adapter position.
     */
    long getSubHeaderId(int position);

    H onCreateHeaderHolder(ViewGroup parent);

    S onCreateSubHeaderHolder(ViewGroup parent);

    /**
     * Binds the header of the group that holds the item at this adapter position.
     */
    void onBindHeaderHolder(H holder, int position);

    /**
     * Binds the sub header of the group that holds the item at this adapter position.
     */
    void onBindSubHeaderHolder(S holder, int position);
}
