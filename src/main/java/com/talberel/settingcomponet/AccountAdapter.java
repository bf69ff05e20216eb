/*
 * Backs a list of saved accounts with one row per UserDBInfo, showing its username and address. A
 * check icon appears on the row whose address-plus-username key equals selectedKey. setAccounts
 * replaces the list and redraws it. setSelectedKey only stores the key, so it shows on the next
 * redraw. Rows are recycled through a holder kept in each row view's tag.
 */
package com.talberel.settingcomponet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.UserDBInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private Context context;
    private List<UserDBInfo> accounts = new ArrayList<>();
    /**
     * Matched against getAddress() followed directly by getUsername(), with no separator.
     */
    private String selectedKey;

    public AccountAdapter(Context context, List<UserDBInfo> accountList) {
        this.context = context;
        this.accounts = accountList;
    }

    /**
     * This does not call notifyDataSetChanged, so set the key before setAccounts or before the
     * list is first drawn.
     */
    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }
    public void setAccounts(List<UserDBInfo> accountList){
        accounts = accountList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return accounts != null ? accounts.size(): 0;
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AccountAdapter.AccountViewHolder accountViewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused and its views are rebound below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_switchaccount, null);
            accountViewHolder = new AccountViewHolder(view);
            view.setTag(accountViewHolder);
        } else {
            accountViewHolder = (AccountViewHolder) view.getTag();
        }
        UserDBInfo accountInfo = accounts.get(i);
        accountViewHolder.nameView.setText(accountInfo.getUsername());
        accountViewHolder.addressView.setText(accountInfo.getAddress());
        String accountId = accountInfo.getAddress() + accountInfo.getUsername();
        if (accountId.equals(selectedKey)) {
            accountViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            accountViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        return view;
    }

    private class AccountViewHolder {
        private TextView nameView;
        private TextView addressView;
        private ImageView selectedIcon;

        public AccountViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.txt_name);
            addressView = (TextView) convertView.findViewById(R.id.txt_ip);
            selectedIcon = (ImageView)convertView.findViewById(R.id.iv_selected);
        }
    }
}
