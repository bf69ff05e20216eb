/*
 * Adapter that turns favorites folders into list rows, each showing a shortened folder name and a
 * more icon. Rows are recycled through a ViewHolder stored as the view tag. Each bind reattaches
 * the more icon's click handler, which reports the folder's full, untruncated name to the listener
 * given at construction.
 */
package com.mm.dss.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.favorites.data.FavoritesFolder;

import java.util.List;

public class FavoritesFolderListAdapter extends ArrayAdapter<FavoritesFolder> {
    IOnMoreClickListener onMoreClickListener;

    FavoritesFolderListAdapter(Context context, List<FavoritesFolder> folders, IOnMoreClickListener onMoreClickListener) {
        super(context, R.layout.favorites_folder_list_item, folders);
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Trims the name and cuts anything over 18 characters to its first 18 plus an ellipsis, so a
     * 20-character name shows as 21 characters, while a name of 18 or fewer comes back only
     * trimmed. A null name throws.
     */
    public String getForderNameToDisplay(String oldFolderName) {
        String folderNameToDisplay = oldFolderName.toString().trim();
        int strLength = folderNameToDisplay.length();
        if (strLength > 18) {
            folderNameToDisplay = folderNameToDisplay.substring(0, 18) + "...";
        }
        return folderNameToDisplay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.favorites_folder_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
            viewHolder.more = (ImageView) convertView.findViewById(R.id.more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FavoritesFolder folder = getItem(position);
        viewHolder.folderName.setText(getForderNameToDisplay(folder.getFolderName()));
        if (onMoreClickListener != null) {
            // The handler is replaced on every bind so a recycled row reports the folder now at
            // this position rather than the one it first showed.
            viewHolder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMoreClickListener.onMoreClick(folder.getFolderName());
                }
            });
        }
        return convertView;
    }

    interface IOnMoreClickListener {
        void onMoreClick(String folderName);
    }

    class ViewHolder {
        TextView folderName;
        ImageView more;
    }
}
