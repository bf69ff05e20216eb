/*
 * Supplies a grid or list of module entries, each an icon and a title, to the BaseRecyclerAdapter
 * base class, which calls the getDataCount, createDataViewHolder, getDataViewType and
 * bindDataViewHolder hooks. The layoutMode chosen at construction decides which item layout every
 * row inflates, and all rows share one view type. Clicks are forwarded to the base class's
 * onItemClickListener with the tapped position.
 */
package com.talberel.mainpagemodule.mainpage.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberel.mainpagemodule.R;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;

import java.util.List;

public class ModuleAdapter extends BaseRecyclerAdapter
{
	private List<ModuleItem> items;

	private LayoutInflater inflater;

	private Context context;

	/**
	 * 0 selects the main item layout; any other value selects the sub-item layout.
	 */
	private int layoutMode = 0;

	private boolean visible = true;

	public ModuleAdapter(Context context, int layoutMode, List<ModuleItem> items)
	{
		super(context, false);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutMode = layoutMode;
	}

	@Override
	protected int getDataCount()
	{
		// The constructor's list is read directly, so it must not be null.
		return items.size();
	}

	@Override
	protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType)
	{
		BaseViewHolder viewHolder;
		View view;
		if (layoutMode == 0)
		{
			view = inflater.inflate(R.layout.fragment_main_view_item, parent, false);
		}
		else
		{
			view = inflater.inflate(R.layout.fragment_main_view_sub_item, parent, false);
		}
		viewHolder = new ModuleViewHolder(view);
		return viewHolder;

	}

	@Override
	protected int getDataViewType(int position)
	{
		// Every row has a single view type, so one adapter never mixes holders from the two
		// layouts.
		return 0;
	}

	@Override
	protected void bindDataViewHolder(BaseViewHolder holder, final int position)
	{
		ModuleViewHolder moduleViewHolder = (ModuleViewHolder) holder;
		// Each row reads iconRes and title straight from the ModuleItem at the same position.
		moduleViewHolder.icon.setImageResource(items.get(position).iconRes);
		moduleViewHolder.nameView.setText(items.get(position).title);
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (onItemClickListener != null)
				{
					onItemClickListener.onItemClick(position, loadMoreThreshold);
				}
			}
		});
	}

	@Override
	protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType)
	{
		return null;
	}

	@Override
	protected void bindFooterViewHolder(BaseViewHolder viewHolder, int position)
	{

	}

	/**
	 * Entry data. The constructor's key argument is an icon drawable resource id, and route is
	 * handed back through getRoute without being used by this adapter.
	 */
	public static class ModuleItem
	{
		private String title;

		private int iconRes;

		private String route;

		public ModuleItem(int key, String name, String route)
		{
			this.iconRes = key;
			this.title = name;
			this.route = route;
		}

		public String getRoute()
		{
			return route;
		}
	}

	class ModuleViewHolder extends BaseViewHolder
	{
		private TextView nameView;

		private ImageView icon;

		public ModuleViewHolder(View view)
		{
			super(view);
			icon = (ImageView) view.findViewById(R.id.ivModuleIcon);
			nameView = (TextView) view.findViewById(R.id.tvModuleName);
		}
	}
}
