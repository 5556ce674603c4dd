// Stand-in for the header-decor library (ca.barrenechea.header-decor), which no registry serves:
// only the members this app calls, written from its callers.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the adapter's headers, each with its sub header below it, above the first item of each
 * group. The topmost visible item's header stays pinned to the top of the list with its sub header
 * under it, until the next group pushes them out: a new sub header pushes only the sub header (it
 * slides under the header), a new header pushes both. Header views are built and bound once per
 * id and then reused until the cache is cleared.
 */
public class DoubleHeaderDecoration extends RecyclerView.ItemDecoration {

    private final DoubleHeaderAdapter mAdapter;
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();
    private final Map<Long, RecyclerView.ViewHolder> mSubHeaderCache = new HashMap<>();
    /**
     * The list this decoration last laid out or drew, where findHeaderViewUnder looks.
     */
    private RecyclerView mParent;

    public DoubleHeaderDecoration(DoubleHeaderAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Drops the built header and sub header views, so the next layout binds them afresh.
     */
    public void clearDoubleHeaderCache() {
        mHeaderCache.clear();
        mSubHeaderCache.clear();
    }

    /**
     * The top header view drawn at this point of the list, or null when none is drawn there.
     */
    public View findHeaderViewUnder(float x, float y) {
        if (mParent == null) {
            return null;
        }
        List<Placed> placed = place(mParent);
        // Later placements are drawn over earlier ones, so they are hit first.
        for (int i = placed.size() - 1; i >= 0; i--) {
            Placed p = placed.get(i);
            if (p.header && x >= p.left && x < p.left + p.view.getWidth()
                    && y >= p.top && y < p.top + p.view.getHeight()) {
                return p.view;
            }
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        mParent = parent;
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (position != RecyclerView.NO_POSITION) {
            if (isFirstInSubGroup(position)) {
                top += getSubHeader(parent, position).getHeight();
            }
            if (isFirstInGroup(position)) {
                top += getHeader(parent, position).getHeight();
            }
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        mParent = parent;
        for (Placed p : place(parent)) {
            canvas.save();
            canvas.translate(p.left, p.top);
            p.view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Where each header and sub header goes for the list's current children, in drawing order.
     */
    private List<Placed> place(RecyclerView parent) {
        List<Placed> placed = new ArrayList<>();
        boolean first = true;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean startsSubGroup = isFirstInSubGroup(position);
            // Below the topmost item only the first item of a sub group draws headers.
            if (!first && !startsSubGroup) {
                continue;
            }
            boolean startsGroup = isFirstInGroup(position);
            View header = getHeader(parent, position);
            View subHeader = getSubHeader(parent, position);
            int left = child.getLeft();
            int subTop = (int) child.getY() - subHeader.getHeight();
            int headerTop = subTop - header.getHeight();
            if (first) {
                first = false;
                headerTop = startsGroup ? Math.max(0, headerTop) : 0;
                subTop = startsSubGroup ? Math.max(headerTop + header.getHeight(), subTop)
                        : headerTop + header.getHeight();
                View next = nextSubGroupStart(parent, i);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    int nextSubTop = (int) next.getY() - getSubHeader(parent, nextPosition).getHeight();
                    if (isFirstInGroup(nextPosition)) {
                        int nextHeaderTop = nextSubTop - getHeader(parent, nextPosition).getHeight();
                        int overlap = subTop + subHeader.getHeight() - nextHeaderTop;
                        if (overlap > 0) {
                            headerTop -= overlap;
                            subTop -= overlap;
                        }
                    } else if (subTop + subHeader.getHeight() > nextSubTop) {
                        subTop = nextSubTop - subHeader.getHeight();
                    }
                }
                placed.add(new Placed(subHeader, left, subTop, false));
                placed.add(new Placed(header, left, headerTop, true));
            } else {
                placed.add(new Placed(subHeader, left, subTop, false));
                if (startsGroup) {
                    placed.add(new Placed(header, left, headerTop, true));
                }
            }
        }
        return placed;
    }

    private View nextSubGroupStart(RecyclerView parent, int from) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isFirstInSubGroup(position)) {
                return child;
            }
        }
        return null;
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    private boolean isFirstInSubGroup(int position) {
        return isFirstInGroup(position)
                || mAdapter.getSubHeaderId(position - 1) != mAdapter.getSubHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderHolder(parent);
            mAdapter.onBindHeaderHolder(holder, position);
            measure(parent, holder.itemView);
            mHeaderCache.put(key, holder);
        }
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private View getSubHeader(RecyclerView parent, int position) {
        long key = mAdapter.getSubHeaderId(position);
        RecyclerView.ViewHolder holder = mSubHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.onCreateSubHeaderHolder(parent);
            mAdapter.onBindSubHeaderHolder(holder, position);
            measure(parent, holder.itemView);
            mSubHeaderCache.put(key, holder);
        }
        return holder.itemView;
    }

    private static void measure(RecyclerView parent, View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static final class Placed {
        final View view;
        final int left;
        final int top;
        final boolean header;

        Placed(View view, int left, int top, boolean header) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.header = header;
        }
    }
}
