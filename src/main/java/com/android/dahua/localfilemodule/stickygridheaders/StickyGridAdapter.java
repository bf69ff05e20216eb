/*
 * Wraps a HeaderIdAdapter and groups its items into sections by header id, so that a sticky-header
 * grid can ask for section counts and section header views. Item calls pass straight through to
 * the wrapped adapter. The sections array is rebuilt in full whenever that adapter reports a
 * change, before this adapter notifies its own observers.
 */
package com.android.dahua.localfilemodule.stickygridheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickyGridAdapter extends BaseAdapter implements StickyHeaderAdapter {

	private HeaderIdAdapter adapter;
	private Section[] sections;

	public StickyGridAdapter(HeaderIdAdapter adapter) {
		super();
		this.adapter = adapter;
		// The observer is registered before the first build, and from then on the sections stay in
		// step with the wrapped data.
		adapter.registerDataSetObserver(new SectionObserver());
		sections = buildSections(adapter);
	}

    @Override
	public View getHeaderView(int section, View convertView, ViewGroup parent) {
		// A section's header view is the one the wrapped adapter returns for that section's first
		// item position.
		return adapter.getHeaderView(sections[section].getFirstPosition(), convertView, parent);
	}

	@Override
	public int getSectionCount() {
		return sections.length;
	}

	@Override
	public int getSectionItemCount(int section) {
		return sections[section].getItemCount();
	}

	/**
	 * Sections are ordered by the first position of each header id, and every item with an equal
	 * id is counted into that section even when not adjacent. Example: ids [5,5,7,5] give two
	 * sections, one at first position 0 with 3 items and one at first position 2 with 1 item. An
	 * empty adapter gives an empty array.
	 */
	protected Section[] buildSections(HeaderIdAdapter adapter) {
		Map<Long, Section> sectionSet = new HashMap<Long, Section>();
		List<Section> sections = new ArrayList<Section>();
		for (int i = 0; i < adapter.getCount(); i++) {
			long headerId = adapter.getHeaderId(i);
			Section section = sectionSet.get(headerId);
			if (section == null) {
				section = new Section(i);
				sections.add(section);
			}
			section.addItem();
			sectionSet.put(headerId, section);
		}

		return sections.toArray(new Section[sections.size()]);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	private class Section {
		private int firstPosition;
		private int itemCount;

		public Section(int firstPosition) {
			this.firstPosition = firstPosition;
			this.itemCount = 0;
		}

		public int getItemCount() {
			return itemCount;
		}

		public int getFirstPosition() {
			return firstPosition;
		}

		public void addItem() {
			itemCount++;
		}
	}

	private final class SectionObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Rebuilt before notifying, so observers that read section counts see the new data.
			sections = buildSections(adapter);
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			sections = buildSections(adapter);
			notifyDataSetInvalidated();
		}
	}

}
