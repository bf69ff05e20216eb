/*
 * Feeds a list of user names to a list widget, one text row per name. getView inflates the row
 * layout only when no recycled view is passed in, and keeps the row's TextView in a holder stored
 * as the view's tag, so recycled rows skip the lookup.
 */
package com.mm.dss.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class UserNameAdapter extends BaseAdapter {

    private List<String> userNames;
    private Context context;

    public UserNameAdapter(Context context, List<String> userNames) {
        this.context = context;
        this.userNames = userNames;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from it.
        return userNames == null ? 0 : userNames.size();
    }

    @Override
    public Object getItem(int position) {
        return userNames == null? null : userNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_user_down, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_login_user_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String userName = userNames.get(position);
        holder.nameText.setText(userName);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
