/*
 * Shows file entries as image thumbnails in a RecyclerView, followed by one extra trailing cell
 * that only shows a text label. Binding loads each entry's path with Glide and toggles a flag icon
 * by item type. Every cell, including the trailing one, sends clicks through one shared listener
 * to an optional OnItemClickListener, which receives only the clicked view. A nested decoration
 * adds left and right margins to each item.
 */
package com.talberel.settingcomponet.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.android.business.entity.FileDataInfo;
import com.talberel.settingcomponet.R;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder>{


    private List<FileDataInfo> files;
    private Context context;

    private OnItemClickListener listener;

    /**
     * All holders share this one instance, and it reads the listener field at click time, so a
     * listener set after cells exist still works; clicks before that are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onItemClick(v);
            }
        }
    };

    public FileListAdapter(Context context,List<FileDataInfo> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // A position at or past files.size() can only be the extra cell added by getItemCount.
        if (position<files.size()){
            FileDataInfo file = files.get(position);
            // Holders are recycled, so both branches must reset the label and flag visibility.
            holder.allText.setVisibility(View.GONE);
            if (file.getItemType()==16){
                holder.flag.setVisibility(View.VISIBLE);
                // replaceAll treats "dav" as a regex and replaces every occurrence in the path,
                // not only the extension.
                Glide.with(context).load(file.getStrFilePath().replaceAll("dav","jpg")).into(holder.image);
            }else {
                holder.flag.setVisibility(View.GONE);
                Glide.with(context).load(file.getStrFilePath()).into(holder.image);
            }
        }else {
            // trailing "find all" item
            holder.flag.setVisibility(View.GONE);
            holder.allText.setVisibility(View.VISIBLE);
            // Clears the image so a recycled thumbnail does not stay behind the label.
            holder.image.setImageResource(0);
        }



    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_local_file,viewGroup,false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // With 3 files this returns 4, the last being the trailing cell; an empty list shows no
        // cells at all.
        if (files.size()>0){
            return files.size()+1;
        }else {
            return 0;
        }

    }

    class FileViewHolder extends  RecyclerView.ViewHolder{
        ImageView image;
        TextView allText;
        ImageView flag;
        public FileViewHolder(View itemView) {
            super(itemView);
            allText = itemView.findViewById(R.id.find_all);
            image = itemView.findViewById(R.id.iv_img);
            flag = itemView.findViewById(R.id.iv_flag);
            itemView.setOnClickListener(clickListener);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v);
    }

    /**
     * 默认条目间隔
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public ItemSpacingDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // A view being removed reports a negative position and gets no offsets.
            if (position < 0) {
                return;
            }

            // Only the horizontal sides are set, so neighbouring items end up 2 × margin apart.
            outRect.left = margin;
            outRect.right = margin;


        }
    }




}
