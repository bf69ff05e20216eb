/*
 * Binds a module cell. The icon comes from the module's extras under the key "ICON" (the enum
 * constant's name), and the title gets the given mark after a space.
 */
package com.talberel.mainpagemodule.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.mainpagemodule.R;

/** One module cell: its ICON image and title, with an optional mark ("+" or "-") after the title. */
class ModuleViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView name;

    private ModuleViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.ivModuleIcon);
        name = itemView.findViewById(R.id.tvModuleName);
    }

    static ModuleViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ModuleViewHolder(inflater.inflate(R.layout.fragment_main_view_item, parent, false));
    }

    void bind(TabConfig config, String mark) {
        Integer iconRes = config.getExtras() == null ? null : config.getExtras().get(ComponentMode.ICON.toString());
        // A missing map, a missing entry or a value of 0 all clear the image, so a recycled cell
        // never keeps another module's icon.
        if (iconRes != null && iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setImageDrawable(null);
        }
        // For example, title "Video" with mark "-" shows "Video -"; a null mark shows the title
        // alone.
        name.setText(mark == null ? config.getTitle() : config.getTitle() + " " + mark);
    }
}
