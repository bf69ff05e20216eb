/*
 * Shows a list of GratingMap layers in a RecyclerView, each row with a cover image and a name. The
 * cover is loaded with Glide from a file found in GratingMapCache under the key made of the map
 * server address, a slash and the item path. When no file is cached, a fixed drawable is used
 * instead. Row clicks pass the bound position to an optional listener, and the cover height is
 * fixed at 50dp using the density given to the constructor.
 */
package com.android.dahua.map.grating;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.GratingMap;
import com.android.dahua.map.R;

import java.io.File;
import java.util.List;

/* *
 * Description:电子地图-图层
 */
public class GratingMapAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GratingMap> items;
    /**
     * Pixels per dp, used only when a row view is created.
     */
    private float density;
    private OnItemClickListener listener;

    public GratingMapAdapter(Context context, List<GratingMap> items, float density) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.density = density;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // This key must be built the same way as the key used when the file was stored in
        // GratingMapCache, or the lookup misses.
        String key = EMapModuleProxy.getInstance().getMapServerAddress() + "/" + items.get(position).getPath();
        File cacheFile = GratingMapCache.getInstance().getFile(key);
        if (cacheFile != null) {
            //有缓存
            Glide.with(context)
                    .load(cacheFile)
                    .into(itemHolder.cover);
        } else {
            // Setting the fallback here also clears the image a recycled row may still show from
            // an earlier item.
            itemHolder.cover.setImageResource(R.drawable.icon_map_type_tiandi);
        }
        itemHolder.name.setText(items.get(position).getName());
        // The listener field is read at click time, so a listener set after binding still gets the
        // call. The position is the one captured at bind time.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_child_map, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        ViewGroup.LayoutParams lp2 = viewHolder.cover.getLayoutParams();
        // Turns 50dp into pixels, and the +0.5 rounds to the nearest pixel, e.g. density 2.0 gives
        // 100.5, which is cut to 100.
        lp2.height = (int) (50 * density + 0.5f);
        viewHolder.cover.setLayoutParams(lp2);
        viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return viewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.img_map_cover);
            name = (TextView) itemView.findViewById(R.id.tx_map_name);
        }

    }

}
