/*
 * Shows folders and channels in one flattened list, all folders first and then the channels.
 * Folder rows get a folder cover. Channel rows get a PTZ or a normal icon based on the stored
 * channel type, and a name color based on the live state looked up through ChannelModuleProxy.
 * Callers set both lists with setData and then call notifyDataSetChanged.
 */
package com.talberel.favoritecomponent.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.exception.BusinessException;
import com.talberel.favoritecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class MixedFavoriteAdapter extends BaseAdapter {

    private Context context;
    private List<FolderDBO> folders = new ArrayList<FolderDBO>();
    private List<ChannelDBO> channels = new ArrayList<ChannelDBO>();

    public MixedFavoriteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither list may be null, since getCount and getItem call size on both.
     */
    public void setData(List<FolderDBO> folders, List<ChannelDBO> channels) {
        this.folders = folders;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        // For example, 2 folders and 3 channels give 5 rows.
        return folders.size() + channels.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions below the folder count map to folders and the rest are shifted down by it;
        // with 2 folders, position 3 returns channels.get(1).
        if (position < folders.size()) {
            return folders.get(position);
        }
        return channels.get(position - folders.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A channel row whose live lookup yields nothing keeps the text color it already had. Folder
     * rows never set a color.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MixedViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pad_favorites_folder, null);
            holder = new MixedViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MixedViewHolder) convertView.getTag();
        }
        Object obj = getItem(position);
        if (obj != null) {
            if (obj instanceof FolderDBO) {
                FolderDBO folder = (FolderDBO) obj;
                holder.nameView.setText(folder.getFolderName());
                holder.coverView.setImageResource(R.mipmap.play_online_pad_full_favorite_normal);
            } else {
                ChannelDBO channel = (ChannelDBO) obj;
                ChannelInfo info = null;
                // A failed lookup is printed and otherwise ignored, so the row still shows its
                // icon and name.
                try {
                    info = ChannelModuleProxy.getInstance().getChannelBySn(channel.getChannelId());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                //根据通道类型显示封面
                if (TextUtils.equals(channel.getChannelType(), ChannelInfo.CameraType.CameraPtz.toString())) {
                    holder.coverView.setImageResource(R.drawable.common_channel_icon_ptz);
                } else {
                    holder.coverView.setImageResource(R.drawable.common_channel_icon_normal);
                }
                if (info != null) {
                    // An online channel uses the white color resource, and any other state uses
                    // grey.
                    holder.nameView.setTextColor(info.getState() == ChannelInfo.ChannelState.Online ? context.getResources().getColor(R.color.bg_color_ffffff) : context.getResources().getColor(R.color.text_color_c4c4c4));
                }
                holder.nameView.setText(channel.getChannelName());
            }
        }
        return convertView;
    }

    private class MixedViewHolder {
        private TextView nameView;
        private ImageView coverView;

        public MixedViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.favorite_folder_name);
            coverView = (ImageView) v.findViewById(R.id.favorite_folder_cover);
        }
    }
}
