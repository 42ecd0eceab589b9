/* The app's adapter wrapper that puts header views above another adapter's rows. Headers take
 * the first positions, span the full width in grid and staggered layouts, and the wrapped
 * adapter sees its own positions. Callers notify the wrapper itself after data changes. */
package com.leo.auction.adapter.recycleview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.leo.auction.adapter.recycleview.base.ViewHolder;

/**
 * Puts header views in front of an inner adapter's rows. Headers live in a SparseArray keyed by
 * their own view type, and the key is HEADER_TYPE_BASE plus the order in which each header was
 * added. Positions below the header count go to the headers, and every other position is shifted
 * down by that count and passed to the inner adapter. Full width is handled per layout manager:
 * for a GridLayoutManager the span lookup is replaced when the wrapper is attached, and for a
 * StaggeredGridLayoutManager the header's layout params are replaced at bind time.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The inner adapter's view types must stay below this value, because onCreateViewHolder checks
    // the header map first. An inner row of type 100000 would receive a header view.
    private static final int HEADER_TYPE_BASE = 100000;

    // With two headers the keys are 100000 and 100001, so keyAt(position) gives each header its
    // type.
    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;
    // Stays null until the wrapper is attached; fitHeader then treats the layout as non-staggered.
    private RecyclerView mRecyclerView;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    // Appends the header at the next position and type without notifying, so the RecyclerView sees
    // it only after the caller notifies.
    public void addHeaderView(View view) {
        mHeaderViews.put(HEADER_TYPE_BASE + mHeaderViews.size(), view);
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return mHeaderViews.keyAt(position);
        }
        // With one header, wrapper position 3 becomes inner position 2.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only header types are in the map, so any other type falls through to the inner adapter.
        View header = mHeaderViews.get(viewType);
        if (header == null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        // Each header has its own type, so its single View instance is what this holder wraps.
        return new ViewHolder(parent.getContext(), header);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // A header receives no data; only its layout params are adjusted so that it spans the
            // width.
            fitHeader(holder.itemView);
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    // Keeps the header's height and makes it span the full width. In a staggered layout it swaps
    // in full-span params; anywhere else it adds params only when the header has none.
    private void fitHeader(View header) {
        RecyclerView.LayoutManager layoutManager =
                mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        ViewGroup.LayoutParams old = header.getLayoutParams();
        // WRAP_CONTENT is used when the header has no params yet. For example, a header whose
        // params have height 200 keeps 200 in the new params.
        int height = old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (old instanceof StaggeredGridLayoutManager.LayoutParams
                    && ((StaggeredGridLayoutManager.LayoutParams) old).isFullSpan()) {
                return;
            }
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setFullSpan(true);
            header.setLayoutParams(params);
        } else if (old == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so that fitHeader can read the layout manager at bind time.
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager is read only once, here, so it must be set on the RecyclerView before
        // this wrapper is set as its adapter.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The previous lookup is still used for non-header rows, and it is passed the
            // wrapper's position, not the shifted one.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position)) {
                        // A header takes every span; with 3 columns it returns 3.
                        return gridManager.getSpanCount();
                    }
                    return oldLookup.getSpanSize(position);
                }
            });
        }
    }
}
