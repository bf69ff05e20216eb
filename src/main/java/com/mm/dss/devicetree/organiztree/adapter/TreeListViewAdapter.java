/*
 * Keeps a flat row list with a depth per node, where a node's descendants are always the unbroken
 * run of deeper rows right after it. expand and collapse depend on that layout. Subclasses draw
 * each row, and getView adds a left indent of 16 dp per level. The constructor makes this adapter
 * the list's adapter and tap handler, and it sends taps, adjusted for header rows, to the
 * listener.
 */
package com.mm.dss.devicetree.organiztree.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.business.entity.DataInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of a tree shown in a pull-to-refresh list: the given nodes are the top level; expand inserts
 * a node's children under it (one level deeper, indented), collapse removes everything under it.
 * A tap on a row is passed to the OnClickTreeItemListener, which decides (expand, collapse, pick).
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    public interface OnClickTreeItemListener {
        void onClickTreeItem(DataInfo node, int position);
    }

    protected final Context mContext;
    /** The visible rows, top to bottom. */
    protected final List<DataInfo> mNodes;
    /** Width of the "load more" text, measured once by the subclass (negative until then). */
    protected int loadStrLength = -1;
    /**
     * Maps a node to its depth. Nodes missing from the map are top-level, with depth 0.
     */
    private final Map<DataInfo, Integer> levels = new HashMap<>();
    private final Map<DataInfo, Boolean> expanded = new HashMap<>();
    /**
     * 16 dp converted to pixels. At density 2.0 that is 32 px, so a depth-2 row gets 64 px of left
     * padding.
     */
    private final int indent;

    public TreeListViewAdapter(PullToRefreshListView mTree, Context context, List<DataInfo> datas, int defaultExpandLevel,
                               String type, final OnClickTreeItemListener onClickTreeItemListener) throws IllegalAccessException {
        if (mTree == null || datas == null) {
            throw new IllegalAccessException("a tree needs its list view and its nodes");
        }
        this.mContext = context;
        this.mNodes = datas;
        this.indent = (int) (16 * context.getResources().getDisplayMetrics().density);
        // The adapter attaches itself, so callers must not set a different adapter on the list.
        final ListView list = mTree.getRefreshableView();
        list.setAdapter(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position also counts the list's header views. With one header, a tap at
                // position 3 is row 2, and taps on headers or footers fall outside the range and
                // are ignored.
                int row = position - list.getHeaderViewsCount();
                if (row >= 0 && row < mNodes.size() && onClickTreeItemListener != null) {
                    onClickTreeItemListener.onClickTreeItem(mNodes.get(row), row);
                }
            }
        });
    }

    /** The depth of a row (0 for the given nodes). */
    public int getLevel(DataInfo node) {
        Integer level = levels.get(node);
        return level == null ? 0 : level;
    }

    public boolean isExpanded(DataInfo node) {
        return Boolean.TRUE.equals(expanded.get(node));
    }

    /** Shows the children under the node (replacing those shown before). */
    public void expand(DataInfo node, List<? extends DataInfo> children) {
        // Collapsing first means expanding an open node replaces its children instead of
        // duplicating them.
        collapse(node);
        int at = mNodes.indexOf(node);
        // A node that is not among the visible rows gets no children, but it has already been
        // marked collapsed.
        if (at < 0) {
            return;
        }
        for (DataInfo child : children) {
            levels.put(child, getLevel(node) + 1);
        }
        // Children go directly below the parent, ahead of its next sibling, which keeps the
        // descendant run unbroken.
        mNodes.addAll(at + 1, children);
        expanded.put(node, true);
        notifyDataSetChanged();
    }

    /** Removes the rows under the node. */
    public void collapse(DataInfo node) {
        int at = mNodes.indexOf(node);
        // Marked collapsed even when the node is not visible, so isExpanded is false afterwards in
        // every case.
        expanded.put(node, false);
        if (at < 0) {
            return;
        }
        int level = getLevel(node);
        List<DataInfo> below = new ArrayList<>();
        // Stops at the first row that is not deeper than the node. For rows G(0), D(1), C(2),
        // G2(0), collapsing G removes D and C and keeps G2.
        for (int i = at + 1; i < mNodes.size() && getLevel(mNodes.get(i)) > level; i++) {
            below.add(mNodes.get(i));
        }
        mNodes.removeAll(below);
        // Removed nodes lose their depth and open state, so if they are shown again they start
        // collapsed at the depth they are given then.
        for (DataInfo gone : below) {
            levels.remove(gone);
            expanded.remove(gone);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public DataInfo getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataInfo node = mNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        // Only the left padding is replaced, and the top, right and bottom padding are kept from
        // the row.
        view.setPadding(getLevel(node) * indent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    /** The row of a node. */
    public abstract View getConvertView(DataInfo node, int position, View convertView, ViewGroup parent);

    /** A tap on the row's check mark: toggles the node's selection. */
    public abstract void setCheckImg(DataInfo node);
}
