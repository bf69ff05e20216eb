/*
 * Binds a list of strings to one-line text rows for a selection list. The row at mSelectIndex is
 * marked selected. When an online-index list is set, rows whose index is in it are drawn black and
 * all others grey; without that list, every row is grey only when the selection is -1. The caller
 * sets the selection and the online list before the list view binds rows.
 */
package com.mm.dss.facedetect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectDialogAdapter extends BaseAdapter
{
	private List<String> dataList;
	private int mSelectIndex;
	private List<Integer> onLineList;
	private Context mContext;
	public FaceDetectDialogAdapter(Context context, ArrayList<String> list){
		dataList = list;
		this.mContext = context;
	}
	
	public int getSelectIndex()
	{
		return mSelectIndex;
	}

	public void setSelectIndex(int mSelectIndex)
	{
		this.mSelectIndex = mSelectIndex;
	}
	public List<Integer> getOnLineList() {
		return onLineList;
	}
	public void setOnLineList(ArrayList<Integer> onLineList) {
		this.onLineList = onLineList;
	}
	@Override
    public int getCount() {
		return dataList.size();
    }
	
	@Override
	public Object getItem(int position) {
	    return dataList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
	    // The row id is simply its position.
	    return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder viewHolder;
	    if (convertView == null){
	        convertView = LayoutInflater.from(mContext).inflate(R.layout.face_detect_dialog_item, null);
	        viewHolder = new ViewHolder();
	        viewHolder.mTextView = (TextView) convertView.findViewById(R.id.name);
	        convertView.setTag(viewHolder);
	    } else {
	        viewHolder = (ViewHolder) convertView.getTag();
	    }
	    viewHolder.mTextView.setText(dataList.get(position));
	    // Only the row at mSelectIndex is marked selected; with -1, no row is.
	    viewHolder.mTextView.setSelected(position == mSelectIndex);
	    if(onLineList != null && onLineList.size()>0){
			// Each row is first reset to grey and then turned black if its index is listed.
			// Resetting matters because recycled rows carry the color of the row they showed
			// before.
			viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.background_gray));
			for(Integer it :onLineList){
				if(it == position){
					viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
				}
			}
		}else{
			// With no online list and a real selection, the color is left unchanged, so a recycled
			// row keeps its earlier color.
			if(mSelectIndex == -1)
			  viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.background_gray));
		}
	    return convertView;
	}

	class ViewHolder{
		TextView mTextView;
	}

}
