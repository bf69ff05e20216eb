/*
 * Grid adapter for the home page's module cells. Each cell is drawn from a MainPageModuleItemData
 * holding an icon resource, a display name and a module type string, which callers read back
 * through getItem to decide what to open.
 */
package com.mm.dss.mainpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;

import java.util.List;

/**
 * The module cells of the home page (icon and name); a cell's module type tells what it opens.
 */
public class MainPageModuleAdapter extends BaseAdapter {

    /**
     * Immutable cell data. The adapter reads the icon and name directly, and only the module type
     * has a getter for other classes.
     */
    public static class MainPageModuleItemData {
        private final int iconResId;
        private final String moduleType;
        private final String name;

        public MainPageModuleItemData(int iconResId, String moduleType, String name) {
            this.iconResId = iconResId;
            this.moduleType = moduleType;
            this.name = name;
        }

        public String getModuleType() {
            return moduleType;
        }
    }

    private final Context context;
    private final List<MainPageModuleItemData> items;

    public MainPageModuleAdapter(Context context, List<MainPageModuleItemData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero cells. getItem still needs a non-null list and
        // a position in range.
        return items == null ? 0 : items.size();
    }

    @Override
    public MainPageModuleItemData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_page_module, parent, false);
        }
        MainPageModuleItemData item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.main_module_icon)).setImageResource(item.iconResId);
        ((TextView) convertView.findViewById(R.id.main_module_name)).setText(item.name);
        return convertView;
    }
}
