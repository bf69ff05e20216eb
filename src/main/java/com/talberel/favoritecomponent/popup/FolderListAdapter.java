/*
 * Feeds favorite folder names to a ListView, one item_favorite_list row per folder. The vertical
 * flag picks between a white row with dark text and the vertical icon, or a transparent row with
 * white text and the horizontal icon. The list arrives through setFolders, and callers must call
 * notifyDataSetChanged afterwards.
 */
package com.talberel.favoritecomponent.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.entity.FolderDBO;
import com.talberel.favoritecomponent.R;

import java.util.List;

public class FolderListAdapter extends BaseAdapter {
    private Context context;
    private List<FolderDBO> folders;
    /**
     * Fixed at construction; true gives the white-background style, false the transparent one.
     */
    private boolean vertical;

    public FolderListAdapter(Context context, boolean vertical) {
        this.context = context;
        this.vertical = vertical;
    }

    @Override
    public int getCount() {
        // Reports zero rows until a list has been set.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderDBO getItem(int position) {
        // The position must be within the list and the list must be set; otherwise List.get throws
        // or a NullPointerException occurs.
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list reference as given; nothing redraws until notifyDataSetChanged is
     * called.
     */
    public void setFolders(List<FolderDBO> folders) {
        this.folders = folders;
    }

    /**
     * Reuses the holder stored in the row's tag. Colors and the icon are applied on every bind,
     * not only when the row is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_list, null);
            holder = new FolderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        if (vertical) {
            holder.layout.setBackgroundResource(android.R.color.white);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_414040));
            holder.iconView.setImageResource(R.mipmap.icon_ver_favourite_online);
        } else {
            holder.layout.setBackgroundColor(Color.TRANSPARENT);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_ffffff));
            holder.iconView.setImageResource(R.mipmap.icon_hor_favourite_online);
        }
        holder.nameView.setText(getItem(position).getFolderName());
        return convertView;
    }

    class FolderViewHolder {
        private LinearLayout layout;
        private TextView nameView;
        private ImageView iconView;

        public FolderViewHolder(View v) {
            layout = (LinearLayout) v.findViewById(R.id.favorite_layout);
            nameView = (TextView) v.findViewById(R.id.favorite_name);
            iconView = (ImageView) v.findViewById(R.id.favorite_icon);
        }
    }
}
