/*
 * Lists channel and device nodes, each row showing a name and a check mark whose state lives in
 * the node attribute keyPrefix plus SELECTED. Tapping the mark flips that attribute, tells the
 * listener and redraws the list. getUnselectedItems reads the same attribute back. The style
 * setters and keyPrefix take effect at the next getView.
 */
package app.grouptree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.talberel.padgrouptreecomponent.R;

import constant.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 树列表适配器
 */
public class GroupTreeAdapter3 extends BaseAdapter {

	private List<DataInfo> items;
	/**
	 * Reused by getUnselectedItems, so a list it returned is emptied and refilled on the next
	 * call.
	 */
	private List<DataInfo> unselectedItems = new ArrayList<>();
	private LayoutInflater inflater;
	private OnCheckedListener listener;
	private Context context;

	private int backgroundColor;
	private int imageResource;
	private int textColor;

	/**
	 * Different prefixes give different attribute keys, so adapters over the same nodes can keep
	 * separate selections.
	 */
	private String keyPrefix = "";

	public GroupTreeAdapter3(Context context, List<DataInfo> list) {
		this.context = context;
		// The adapter works on its own copy, so later changes to the passed list are not seen; a
		// null list gives an empty adapter.
		items = new ArrayList<>();
		if (list != null) {
			items.addAll(list);
		}
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (items == null) {
			return null;
		}
		if (position < 0 || position >= items.size()) {
			return null;
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grouptree_preview, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DataInfo item = items.get(position);
		// Nodes that are neither ChannelInfo nor DeviceInfo keep whatever name the reused row
		// showed before.
		if(item instanceof ChannelInfo){
			ChannelInfo channelInfo = (ChannelInfo) item;
			holder.nameView.setText(channelInfo.getName());
		}
		else if(item instanceof DeviceInfo){
			DeviceInfo deviceInfo = (DeviceInfo) item;
			holder.nameView.setText(deviceInfo.getName());
		}

		holder.lineView.setBackgroundColor(backgroundColor);
		holder.checkView.setImageResource(imageResource);
		holder.nameView.setTextColor(textColor);
		// Every item must carry the selection attribute, since a missing value fails when unboxed.
		holder.checkView.setSelected((Boolean)items.get(position).getExtandAttributeValue(keyPrefix +  ExtraKeys.SELECTED));

		// A new listener is set on each bind, capturing this row's position and item so a reused
		// row acts on the node it now shows.
		holder.checkView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final ImageView checkView = (ImageView) v;
				// Without a listener a tap changes nothing, not even the check mark.
				if (listener != null) {
					checkView.setSelected(!checkView.isSelected());
					items.get(position).setExtandAttributeValue(keyPrefix +  ExtraKeys.SELECTED, checkView.isSelected());
					listener.onChecked(GroupTreeAdapter3.this, item, checkView.isSelected());
					// Redrawing rebinds every visible row from the stored attributes.
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView nameView;
		ImageView checkView;
		ImageView lineView;

		ViewHolder(View computeView) {
			this.nameView = (TextView) computeView
					.findViewById(R.id.txt_name);
			this.checkView = (ImageView) computeView
					.findViewById(R.id.iv_right);
			this.lineView = (ImageView) computeView
					.findViewById(R.id.iv_line);
		}
	}

	public List<DataInfo> getItems() {
		return items;
	}

	public List<DataInfo> getUnselectedItems(){
		unselectedItems.clear();
		for(DataInfo item:this.items){
			Boolean isSelected = (Boolean)item.getExtandAttributeValue(keyPrefix +  ExtraKeys.SELECTED);
			if(!isSelected){
				unselectedItems.add(item);
			}
		}
		return unselectedItems;
	}

	/**
	 * Applies from the next getView or getUnselectedItems on; marks stored under an old prefix are
	 * not carried over.
	 */
	public void setKeyPrefix(String keyPrefix) {
		this.keyPrefix = keyPrefix;
	}

	public void setListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public interface OnCheckedListener {

		void onChecked(GroupTreeAdapter3 adapter, DataInfo item, boolean checked);
	}
}
