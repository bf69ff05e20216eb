/*
 * Abstract RecyclerView adapter that appends up to two extra rows after the subclass's data: an
 * optional empty-state view and, when enabled at construction, a load-more footer. Subclasses
 * supply the data count, the data view types and the holders for data and footer rows. This class
 * maps positions to the three row kinds, makes the footer span a full row on grid and staggered
 * layouts, and watches scrolling so it can call the load-more listener once the footer is fully
 * visible. The loading flag blocks further calls until resetLoading clears it.
 */
package com.mm.android.commonlib.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected OnLoadMoreListener loadMoreListener;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected boolean loadMoreEnabled = true;
    /**
     * Set to true when loadMore fires and cleared only by resetLoading; while it is set, loadMore
     * does nothing.
     */
    protected boolean loading;
    /**
     * Set by the position argument of whichever of the three listener setters ran last, and passed
     * on as the position argument of onLoadMore.
     */
    protected int loadMoreThreshold;
    protected boolean showLoadMoreFooter;
    private View emptyView;

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids take the first branch. Any other
     * layout manager, or none, yields -1, which keeps the load-more checks from passing.
     */
    private int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span; the smallest one is the earliest
            // visible row.
            return minValue(((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null));
        }
        return -1;
    }

    private int maxValue(int[] values) {
        int maxValue = values[0];
        for (int value : values) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    private int minValue(int[] values) {
        int minValue = values[0];
        for (int value : values) {
            if (value < minValue) {
                minValue = value;
            }
        }
        return minValue;
    }

    /**
     * notifyDataSetChanged runs before the listener, so the footer is rebound while loading is
     * already true.
     */
    private void loadMore() {
        if (!loading && loadMoreEnabled && loadMoreListener != null) {
            loading = true;
            notifyDataSetChanged();
            loadMoreListener.onLoadMore(true, loadMoreThreshold);
        }
    }

    protected abstract int getDataCount();

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // Uses completely visible positions, so load more waits until the last row is fully on
            // screen.
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return maxValue(((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null));
        }
        return -1;
    }

    public BaseRecyclerAdapter(Context context, boolean showLoadMoreFooter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showLoadMoreFooter = showLoadMoreFooter;
    }

    /**
     * The footer is tested before the empty view, and 100 and 200 are reserved view types.
     * getDataViewType must return other values, or data rows will be created and bound as footer
     * or empty rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 100;
        }
        if (isEmptyViewPosition(position)) {
            return 200;
        }
        return getDataViewType(position);
    }

    public boolean isEmptyViewPosition(int position) {
        // The empty row sits after all data rows and just before the footer. For example, with 3
        // data rows and a footer, getItemCount is 5, the empty row is position 3 and the footer is
        // position 4.
        if (emptyView == null) return false;
        return showLoadMoreFooter ?
                (position == getItemCount() - 2) : (position == getItemCount() - 1);
    }

    public boolean isFooterPosition(int position) {
        return showLoadMoreFooter && (position == getItemCount() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager is read at attach time, so it must be set on the RecyclerView before
        // this adapter is. In a grid, the footer then takes a whole row and every other row takes
        // one span.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }

        addLoadMoreScrollListener(recyclerView, layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 200) {
            // The empty view fills the list only while there is no data
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // The cast above relies on setEmptyView having checked for RecyclerView.LayoutParams.
            // When data is present, the empty row stays in the list but collapses to zero size and
            // is set to GONE.
            layoutParams.height = getDataCount() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            layoutParams.width = getDataCount() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            holder.itemView.setVisibility(getDataCount() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        if (holder.getItemViewType() == 100) {
            bindFooterViewHolder((BaseViewHolder) holder, position);
            return;
        }
        bindDataViewHolder((BaseViewHolder) holder, position);
    }

    protected abstract void bindFooterViewHolder(BaseViewHolder holder, int position);

    protected abstract void bindDataViewHolder(BaseViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 200) {
            return new BaseViewHolder(emptyView);
        }

        if (viewType == 100) {
            return createFooterViewHolder(parent, viewType);
        }

        return createDataViewHolder(parent, viewType);
    }

    protected abstract BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // StaggeredGridLayoutManager has no span lookup, so the footer is made full-span through
        // its layout params when it is attached.
        if (isFooterPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Examples with 4 data rows: footer and empty view give 6, footer alone gives 5, empty
        // view alone gives 5, and neither gives 4.
        if (showLoadMoreFooter) {
            return (emptyView == null) ? getDataCount() + 1 : getDataCount() + 2;
        } else {
            return (emptyView == null) ? getDataCount() : getDataCount() + 1;
        }
    }

    private void addLoadMoreScrollListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        // Without a footer, no scroll listener is added, so load more never triggers.
        if (showLoadMoreFooter)
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires when scrolling stops, the first row has been scrolled past (first
                    // visible position above 0) and the last item, the footer, is fully visible. A
                    // list short enough to show position 0 and the footer together never triggers.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && findFirstVisiblePosition(layoutManager) > 0
                            && findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
                        loadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Applies the same test during scrolling, limited to dy > 0 so that only
                    // downward movement triggers it.
                    if (findFirstVisiblePosition(layoutManager) > 0
                            && dy > 0 && findLastVisiblePosition(layoutManager) + 1 == getItemCount()) {
                        loadMore();
                    }
                }
            });
    }

    public void setEmptyView(View emptyView) {
        // Required because onBindViewHolder casts the empty view's params to
        // RecyclerView.LayoutParams.
        if (!(emptyView.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            throw new IllegalArgumentException("The emptyView you set should has a LayoutParams of RecyclerView.LayoutParams!");
        }
        this.emptyView = emptyView;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnItemClickListener(int position, OnItemClickListener onItemClickListener) {
        this.loadMoreThreshold = position;
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(int position, OnItemLongClickListener onItemLongClickListener) {
        this.loadMoreThreshold = position;
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnLoadMoreListener(int position, OnLoadMoreListener listener) {
        this.loadMoreThreshold = position;
        this.loadMoreListener = listener;
    }

    protected abstract int getDataViewType(int position);

    /**
     * This is the only place loading is cleared; until it runs, no further onLoadMore call is
     * made.
     */
    public void resetLoading() {
        this.loading = false;
        notifyDataSetChanged();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private SparseArray<View> views;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            views = new SparseArray<>();
        }

        @SuppressWarnings({"unchecked"})
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(boolean loading, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, int id);
    }
}
