/*
 * Supplies the rows for a list of PTZ preset points, each row showing the point's name beside a
 * preset icon. setItems fills the list and clear empties it, while getCount and getItem treat a
 * null list as empty. The isVertical flag is fixed at construction and picks the icon, text color
 * and divider visibility for every row, so one adapter serves one display style.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhplaymodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:预置点个数界面适配器
 */

public class PresetListAdapter extends BaseAdapter{
    private Context context;
    /**
     * Starts empty, but setItems replaces it by reference, so it may become null or be the
     * caller's own list object.
     */
    private List<PtzPrePointInfo> items = new ArrayList<PtzPrePointInfo>();
    private boolean isVertical;

    public PresetListAdapter(Context context,boolean isVertical) {
        this.context = context;
        this.isVertical = isVertical;
    }

    /**
     * Empties the current list in place, which also empties any list handed in through setItems;
     * nothing here refreshes the view, so the caller must call notifyDataSetChanged.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public PtzPrePointInfo getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    public void setItems(List<PtzPrePointInfo> infos) {
        items = infos;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated and its holder stored as the tag only when
        // convertView is null, otherwise the holder kept on the reused view is taken back.
        PresetViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.preset_list_item, null);
            holder = new PresetViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PresetViewHolder) convertView.getTag();
        }

        PtzPrePointInfo info = getItem(position);
        // A null item, as getItem returns for an empty list, shows a blank name instead of
        // failing.
        holder.nameText.setText(info == null?"":info.getName());

        if(isVertical){
            holder.presetImage.setBackgroundResource(R.mipmap.play_online_ver_preset);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_535353));
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.presetImage.setBackgroundResource(R.mipmap.play_online_hor_preset);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_ffffff));
            // INVISIBLE rather than GONE keeps the divider's space in the layout, so the row keeps
            // the same height as in the vertical style.
            holder.divider.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class PresetViewHolder {
        private ImageView presetImage;
        private TextView nameText;
        private View divider;

        public PresetViewHolder(View view) {
            presetImage = (ImageView) view.findViewById(R.id.preset_img);
            nameText = (TextView) view.findViewById(R.id.preset_name);
            divider = view.findViewById(R.id.preset_divider);
        }
    }
}
