/*
 * Feeds a sticky-header grid of local media files, loading each thumbnail with Glide and grouping
 * items by the header id each item carries. mFileCheckes holds one check flag per entry of
 * mFileDatas, so the two lists must stay index-aligned. In edit mode, tapping an item whose type
 * shares a bit with mEditType toggles its flag, and the listener is told whether every flag is
 * set. Outside edit mode, taps open details and long presses go to the listener. Callers then read
 * the checked items with getSelectedData or delete them with removeData.
 */
package com.android.dahua.localfilemodule.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.localfilemodule.R;
import com.android.business.entity.FileDataInfo;
import com.android.dahua.localfilemodule.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private LayoutInflater mInflater;
    private List<FileDataInfo> mFileDatas;
    /**
     * One flag per entry of mFileDatas at the same index; initCheckList, notifyData and removeData
     * keep both lists the same length, which every index lookup in this class depends on.
     */
    private List<Boolean> mFileCheckes;
    private Context mContext;
    private boolean mIsEdit;
    private LocalFileListener mListener;
    /**
     * Bit mask ANDed with each item's type; an item is selectable only when the result is
     * non-zero.
     */
    private int mEditType;




    /**
     * The list is stored by reference, so removeData later removes entries from the caller's own
     * list; it must be non-null here because initCheckList reads its size.
     */
    public LocalFileGridAdapter(Context mContext, List<FileDataInfo> mDataInfoList,LocalFileListener mListener) {
        this.mContext=mContext;
        this.mFileDatas=mDataInfoList;
        mInflater= LayoutInflater.from(mContext);
        mFileCheckes = new ArrayList<>();
        this.mListener = mListener;
        initCheckList();
    }

    @Override
    public int getCount() {
        return (mFileDatas == null) ? 0 : mFileDatas.size();
    }

    @Override
    public Object getItem(int mPosition) {
        // The position wraps around the list size, e.g. position 7 in a five-item list returns
        // item 2.
        return mFileDatas.get(mPosition % mFileDatas.size());
    }

    @Override
    public long getItemId(int mIndex) {
        return 0;
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_media_layout,parent,false);
            holder = new GridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Example: an item of type 2 with mEditType 3 gives 2 & 3 = 2, so the choice overlay
        // shows; with mEditType 1 it gives 0, so the overlay stays hidden.
        holder.layout_choice.setVisibility((mIsEdit&&(
                (mFileDatas.get(position).getItemType()&mEditType)>0))
                ? View.VISIBLE : View.GONE);
        if (mIsEdit) {
            // Recycled views keep their old selected state, so it is reset on every bind; outside
            // edit mode the overlay is hidden and all flags were cleared by setmIsEdit(false).
            holder.img_choice.setSelected(mFileCheckes.get(position));
        }

        // Photos (type 1) load their own path. Every other type has each "dav" in the whole path
        // replaced with "jpg", not only the extension.
        if (mFileDatas.get(position).getItemType()== 1){
            holder.layout_video.setVisibility(View.INVISIBLE);
            Glide.with(mContext).
                    load(mFileDatas.get(position).getStrFilePath()).into(holder.img_nail);
        }else {
            Glide.with(mContext).
                    load(mFileDatas.get(position).getStrFilePath().replaceAll("dav","jpg"))
                    .into(holder.img_nail);
            holder.layout_video.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, so a recycled view always acts on the position
        // it currently shows.
        holder.img_nail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsEdit) {
                    if ((mFileDatas.get(position).getItemType()&mEditType)>0) {
                        mFileCheckes.set(position, !mFileCheckes.get(position));
                        notifyDataSetChanged();
                        //判断一下是否全部选中
                        for (boolean bool : mFileCheckes) {
                            if (!bool) {
                                mListener.onUiUpdate(false);
                                return;
                            }
                        }
                        mListener.onUiUpdate(true);
                    }
                } else {
                    mListener.gotoBrowseDetails(position);
                }

            }
        });
        holder.img_nail.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (!mIsEdit) {
                    mListener.onLongClick(position);
                }

                // Returning true consumes the long press, so a normal click is not delivered after
                // it.
                return true;
            }
        });

        return convertView;
    }


    @Override
    public long getHeaderId(int position) {
        return mFileDatas.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GridHeaderHolder holder = null;
        if (null==convertView) {
            convertView = mInflater.inflate(R.layout.item_header_time_layout, parent, false);
            holder = new GridHeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridHeaderHolder) convertView.getTag();
        }
        // The header text is the file name of the item at the given position.
        holder.tx_header_time.setText(mFileDatas.get(position).getStrFileName());
        return convertView;
    }

    public int getmEditType() {
        return mEditType;
    }

    /***
     * 判断是哪种类型的删除
     */
    public void setmEditType(int mEditType) {
        this.mEditType = mEditType;

    }



    public boolean isEdit() {
        return mIsEdit;
    }

    private void clearCheckes() {
        for (int i = 0; i <mFileCheckes.size() ; i++) {
            mFileCheckes.set(i,false);
        }
    }

    private void choiceAll() {
        for (int i = 0; i <mFileCheckes.size() ; i++) {
            if ((mFileDatas.get(i).getItemType()&mEditType)>0) {
                mFileCheckes.set(i,true);
            }
        }
    }

    /**
     * Entering edit mode keeps the current flags, which are all false after a previous exit or a
     * reload.
     */
    public void setmIsEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
        if (!mIsEdit) {
            clearCheckes();
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all sets only the items that pass the mEditType test; clearing resets every flag.
     */
    public void setAllChoice(boolean isall) {
        if (isall) {
            choiceAll();
        } else {
            clearCheckes();
        }
        notifyDataSetChanged();
    }


    public void removeData() {
        // Walking from the end means removing index i never shifts an index still to be visited,
        // e.g. flags [true, false, true] remove index 2 and then index 0. The file is deleted from
        // disk before the entry is dropped. No change notification is sent, so the caller must
        // refresh the grid.
        for (int i =mFileCheckes.size()-1; i >=0 ; i--) {
            if (mFileCheckes.get(i)) {
                File file = new File(mFileDatas.get(i).getStrFilePath());
                if (file.exists()) {
                    file.delete();
                }
                mFileDatas.remove(i);
                mFileCheckes.remove(i);
            }
        }
    }

    public List<FileDataInfo> getSelectedData() {
        List<FileDataInfo> list = new ArrayList<>();
        // Walking backwards returns the checked items in reverse grid order.
        for (int i =mFileCheckes.size()-1; i >=0 ; i--) {
            if (mFileCheckes.get(i)) {
                list.add(mFileDatas.get(i));
            }
        }
        return list;
    }

    private void initCheckList() {
        for (int i = 0; i <mFileDatas.size() ; i++) {
            mFileCheckes.add(false);
        }
    }

    public void notifyData(List<FileDataInfo> mFileList) {
        mFileDatas = mFileList;
        // A new list resets every selection to unchecked, with one flag per new item.
        mFileCheckes.clear();
        initCheckList();
        notifyDataSetChanged();
    }

    class GridItemHolder {
        ImageView img_nail;
        RelativeLayout layout_video;
        RelativeLayout layout_choice;
        ImageView img_choice;

        public GridItemHolder(View v) {
            img_nail = (ImageView) v.findViewById(R.id.img_nail);
            layout_video = (RelativeLayout) v.findViewById(R.id.layout_video);
            layout_choice = (RelativeLayout) v.findViewById(R.id.layout_choice);
            img_choice = (ImageView) v.findViewById(R.id.img_choice);
        }

    }


    class GridHeaderHolder {
        TextView tx_header_time;

        public GridHeaderHolder(View v) {
            tx_header_time = (TextView) v.findViewById(R.id.tx_header_time);
        }
    }

    public interface LocalFileListener {
        void  onUiUpdate(boolean isSelectAll);
        void  onLongClick(int position);
        void gotoBrowseDetails(int position);
    }




}
