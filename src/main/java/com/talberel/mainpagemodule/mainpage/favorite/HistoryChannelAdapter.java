/*
 * Shows a RecyclerView list of recently played channels, with one extra row in front that holds an
 * empty-state message. getItemCount adds that row to the channel count, and getItemViewType gives
 * position 0 type 1 and every other position type 0. onCreateViewHolder and onBindViewHolder then
 * pick the holder class from that type. A channel at adapter position p is channels[p - 1], and
 * the same offset is removed before the click listener is told the index. The empty row is always
 * present, but it shrinks to zero size and hides itself whenever the list has channels.
 */
package com.talberel.mainpagemodule.mainpage.favorite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import com.android.business.entity.ChannelInfo;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.talberel.mainpagemodule.R;

import java.io.File;
import java.util.List;

public class HistoryChannelAdapter extends RecyclerView.Adapter
{
	private Context context;

	private boolean showEmpty;

	/**
	 * Stored by reference and not copied, so the caller's later changes to this list show up after
	 * a notify call.
	 */
	private List<ChannelInfo> channels;

	private OnChannelClickListener listener;

	public HistoryChannelAdapter(Context context, List<ChannelInfo> channels)
	{
		this.context = context;
		this.channels = channels;
	}

	public void setOnChannelClickListener(OnChannelClickListener listener)
	{
		this.listener = listener;
	}

	public void setShowEmpty(boolean showEmpty)
	{
		this.showEmpty = showEmpty;
	}

	@Override
	public int getItemCount()
	{
		// A null list still yields one row, the empty-state view. For example, 3 channels give 4
		// rows, and positions 1 to 3 map to channels 0 to 2.
		if (channels != null)
			return channels.size() + 1;
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		int type = holder.getItemViewType();
		if (type == 0)
		{
			boolean isOnline;
			ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
			// Subtract one to skip the empty-state row at position 0.
			ChannelInfo channel = channels.get(position - 1);

			String channelCoverPath = RecentChannelManager.getInstance(context).getCoverPath(context, channel.getChnSncode());
			File coverFile = new File(channelCoverPath);
			// The file's last-modified time is the Glide signature, so a rewritten cover gets a
			// new cache key and is reloaded instead of served from cache. With no file, the
			// bundled default cover is shown.
			if (coverFile.exists())
			{
				long lastModifiedTime = coverFile.lastModified();
				Glide.with(context).load(coverFile)
						.signature(new StringSignature(String.valueOf(lastModifiedTime)))
						.into(channelViewHolder.cover);
			}
			else
				Glide.with(context).load(R.mipmap.bg_channel_default_cover)
						.into(channelViewHolder.cover);

			// Any state other than Online is drawn as offline, with a greyed name and a visible
			// offline badge.
			isOnline = channel.getState() == ChannelInfo.ChannelState.Online;
			channelViewHolder.nameText.setTextColor(isOnline ? context.getResources().getColor(R.color.text_color_212020) :
					context.getResources().getColor(R.color.text_color_c4c4c4));
			if (!isOnline)
				channelViewHolder.offlineIcon.setVisibility(View.VISIBLE);
			else
				channelViewHolder.offlineIcon.setVisibility(View.GONE);
			channelViewHolder.nameText.setText(channel.getName());

			// The play time comes from an extended attribute stored as a Long and is shown as
			// year/month/day hour:minute:second.
			String playTime = TimeFormatUtil.formatTime((Long) channel.getExtandAttributeValue("recent_play_time"), "yyyy/MM/dd HH:mm:ss");
			channelViewHolder.timeText.setText(playTime);
			channelViewHolder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener receives the index into channels, not the adapter position.
					if (listener != null)
						listener.onItemClick(position - 1);
				}
			});
		}
		else
		{
			EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
			emptyViewHolder.emptyTitle.setText(R.string.main_history_empty);
			emptyViewHolder.emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_common_history_empty, 0, 0);
			// The row is visible only when there are no channels (null or empty); otherwise it is
			// collapsed.
			emptyViewHolder.updateVisibility(channels == null || channels.size() == 0);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder viewHolder;
		// Type 0 is a channel row; any other type gets the empty-state layout.
		if (viewType == 0)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.item_main_history_channel, parent, false);
			viewHolder = new ChannelViewHolder(view);
		}
		else
		{
			View view = LayoutInflater.from(context).inflate(R.layout.main_empty_layout, parent, false);
			viewHolder = new EmptyViewHolder(view);
		}
		return viewHolder;
	}

	// Position 0 holds the empty-state view; channels follow it.
	@Override
	public int getItemViewType(int position)
	{
		return position == 0 ? 1 : 0;
	}

	public interface OnChannelClickListener
	{
		void onItemClick(int position);
	}

	/**
	 * Non-static inner holder for the header row; it resizes its own item view through
	 * updateVisibility.
	 */
	class EmptyViewHolder extends RecyclerView.ViewHolder
	{
		public TextView emptyTitle;

		public EmptyViewHolder(View itemView)
		{
			super(itemView);
			emptyTitle = (TextView) itemView.findViewById(R.id.tx_empty_title);
		}

		public void updateVisibility(boolean isVisible)
		{
			RecyclerView.LayoutParams mp =
					(RecyclerView.LayoutParams) this.itemView.getLayoutParams();
			// Zero width and height together with GONE keep the row from taking space in the list.
			// The changed params are applied again at the end so the new size takes effect.
			if (isVisible)
			{
				mp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
				mp.width = RecyclerView.LayoutParams.MATCH_PARENT;

				this.itemView.setVisibility(View.VISIBLE);
			}
			else
			{
				mp.height = 0;
				mp.width = 0;
				this.itemView.setVisibility(View.GONE);
			}
			this.itemView.setLayoutParams(mp);
		}
	}

	/**
	 * Caches the four views of one channel row, looked up once per inflated view.
	 */
	static class ChannelViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView cover;

		public TextView nameText;

		public ImageView offlineIcon;

		public TextView timeText;

		public ChannelViewHolder(View itemView)
		{
			super(itemView);
			cover = (ImageView) itemView.findViewById(R.id.img_channel_cover);
			offlineIcon = (ImageView) itemView.findViewById(R.id.img_offline);
			nameText = (TextView) itemView.findViewById(R.id.tx_channel_name);
			timeText = (TextView) itemView.findViewById(R.id.tx_preview_time);
		}
	}
}
