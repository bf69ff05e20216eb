/*
 * Turns a plain GridView into a sectioned grid. A HeaderIdAdapter passed to setAdapter is wrapped
 * in a SectionedAdapter. That adapter maps every grid position to a header cell, an invisible
 * filler cell or a real item, so each section starts on a fresh row. The column count recorded in
 * columns drives that mapping, which is rebuilt when the column count or the data changes.
 * HeaderCell stretches across the grid's inner width. FillerCell copies the height of its row's
 * first cell, so rows stay even.
 */
package com.android.dahua.localfilemodule.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid whose items are grouped under header rows: each section of a
 * {@link StickyGridHeadersSimpleAdapter} (a run of equal header ids) starts on a new row with its
 * header drawn across the full width.
 */
public class StickyGridHeadersGridView extends GridView {
    private boolean areHeadersSticky = true;
    /** Set by setNumColumns, which the layout's numColumns reaches during the super constructor (no initializer here: it would run after that and undo it). */
    private int columns;
    private SectionedAdapter sectioned;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAreHeadersSticky(boolean sticky) {
        this.areHeadersSticky = sticky;
    }

    public boolean areHeadersSticky() {
        return areHeadersSticky;
    }

    /**
     * Only positive counts are recorded, so AUTO_FIT (-1) keeps the last known count. A rebuild is
     * needed because the number of filler cells depends on the column count.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        if (numColumns > 0) {
            columns = numColumns;
            if (sectioned != null) {
                sectioned.rebuild();
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The fallback keeps columns at 1 or more, so the modulo and the padding loops in build
        // never work with zero columns.
        if (getNumColumns() > 0) {
            columns = getNumColumns();
        } else if (columns < 1) {
            columns = 1;
        }
        // The raw adapter also serves as the item source, while its StickyGridAdapter wrapper
        // supplies the section counts and header views.
        if (adapter instanceof HeaderIdAdapter) {
            sectioned = new SectionedAdapter(new StickyGridAdapter((HeaderIdAdapter) adapter), adapter);
            super.setAdapter(sectioned);
        } else {
            // Clearing sectioned stops setNumColumns from rebuilding a layout that no longer
            // belongs to this grid.
            sectioned = null;
            super.setAdapter(adapter);
        }
    }

    /** The header view of a section, when its row is on screen. */
    public View getHeaderAt(int section) {
        // Only attached children are searched, so a section whose header row is scrolled off
        // returns null.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof HeaderCell && ((HeaderCell) child).section == section) {
                return ((HeaderCell) child).getChildAt(0);
            }
        }
        return null;
    }

    /** The full-width cell that holds a section's header. */
    private class HeaderCell extends FrameLayout {
        int section;

        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            StickyGridHeadersGridView grid = StickyGridHeadersGridView.this;
            // Before the grid has been laid out its width is 0. The fallback then widens one
            // column's spec to a whole row: 300 px × 3 columns = 900 px.
            int width = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec) * columns;
            }
            // An exact width is forced so the header spans the full row instead of a single
            // column.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell, as high as the first cell of its row: the grid starts the next row below a
     * row's last cell. That first cell is measured before it and sits column children back (the
     * grid adds a row's cells in order, appending when it fills down, from index 0 when it fills up).
     */
    private class FillerCell extends View {
        int column;

        FillerCell(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Until the filler is attached, indexOfChild returns -1, so the index is out of range,
            // getChildAt gives null, and the height is 0.
            View first = StickyGridHeadersGridView.this.getChildAt(StickyGridHeadersGridView.this.indexOfChild(this) - column);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), first == null ? 0 : first.getMeasuredHeight());
        }
    }

    /**
     * Lays the sections out in rows: a header cell plus empty cells fill the header's row, then the
     * section's items, then empty cells to the end of the row.
     */
    private class SectionedAdapter extends BaseAdapter {
        private static final int HEADER = -1;
        private static final int FILLER = -2;
        private final StickyGridAdapter sections;
        private final ListAdapter items;
        /** For each grid position: the item position, or HEADER/FILLER; headers keep their section in sectionOf. */
        private final List<Integer> kinds = new ArrayList<>();
        private final List<Integer> sectionOf = new ArrayList<>();

        SectionedAdapter(StickyGridAdapter sections, ListAdapter items) {
            this.sections = sections;
            this.items = items;
            sections.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                }

                @Override
                public void onInvalidated() {
                    rebuild();
                }
            });
            build();
        }

        void rebuild() {
            build();
            notifyDataSetChanged();
        }

        /**
         * With 3 columns and a section of 4 items, the section gets a header and 2 fillers, then
         * items, then 4 % 3 = 1, so 2 trailing fillers: 9 cells, or 3 full rows. A count divisible
         * by 3 or equal to 0 gets no trailing fillers.
         */
        private void build() {
            kinds.clear();
            sectionOf.clear();
            // The item index runs on across sections, so the items follow the underlying adapter's
            // order, section after section.
            int position = 0;
            for (int s = 0; s < sections.getSectionCount(); s++) {
                add(HEADER, s);
                for (int i = 1; i < columns; i++) {
                    add(FILLER, s);
                }
                int count = sections.getSectionItemCount(s);
                for (int i = 0; i < count; i++) {
                    add(position++, s);
                }
                int rest = count % columns;
                // Starting at columns when rest is 0 skips the padding for a row that is already
                // full.
                for (int i = rest == 0 ? columns : rest; i < columns; i++) {
                    add(FILLER, s);
                }
            }
        }

        private void add(int kind, int section) {
            kinds.add(kind);
            sectionOf.add(section);
        }

        @Override
        public int getCount() {
            return kinds.size();
        }

        @Override
        public Object getItem(int position) {
            int kind = kinds.get(position);
            return kind >= 0 ? items.getItem(kind) : null;
        }

        @Override
        public long getItemId(int position) {
            int kind = kinds.get(position);
            // Headers and fillers report their negative markers as ids, which no item position can
            // take.
            return kind >= 0 ? items.getItemId(kind) : kind;
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types, one for headers and one for fillers, placed after the items' own
            // types. The recycler then never hands a header or filler cell to items.getView.
            return items.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int kind = kinds.get(position);
            if (kind == HEADER) {
                return items.getViewTypeCount();
            }
            if (kind == FILLER) {
                return items.getViewTypeCount() + 1;
            }
            return items.getItemViewType(kind);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled, so header and filler cells cannot be
            // tapped.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return kinds.get(position) >= 0 && items.isEnabled(kinds.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int kind = kinds.get(position);
            int section = sectionOf.get(position);
            if (kind == HEADER) {
                // A recycled cell's current header is offered back for reuse, and the cell's
                // content is swapped only when a different view comes back.
                HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView : new HeaderCell(getContext());
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                View header = sections.getHeaderView(section, old, cell);
                if (header != old) {
                    cell.removeAllViews();
                    cell.addView(header);
                }
                // The section is recorded so getHeaderAt can find this cell.
                cell.section = section;
                return cell;
            }
            if (kind == FILLER) {
                FillerCell filler = convertView instanceof FillerCell ? (FillerCell) convertView : new FillerCell(getContext());
                // Every section is padded to whole rows, so position % columns is the filler's
                // column within its row.
                filler.column = position % columns;
                // Measured again wherever it lands (a header's row or an items' row).
                filler.forceLayout();
                return filler;
            }
            // The item position from kinds is passed on, not the grid position.
            return items.getView(kind, convertView, parent);
        }
    }
}
