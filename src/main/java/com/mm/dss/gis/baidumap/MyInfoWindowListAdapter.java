/*
 * Backs a list view of map markers, showing each marker's channel name read from the MyGeoPoint
 * stored under its "geopoint" extra. The marker list is held by reference, not copied, so later
 * changes to it appear once the adapter is notified. Each row's text view is tagged with its
 * marker, and a selection listener can be stored through setListener.
 */
package com.mm.dss.gis.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.mm.dss.R;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.List;

public class MyInfoWindowListAdapter extends BaseAdapter
{

    List<Marker> marker = null;
    Context context = null;

    class MyViewHolder
    {
        private TextView textView;
        private ImageView ivIcon;
    }

    TextView mBaiduMapChannelItem = null;

    public MyInfoWindowListAdapter(Context context, List<Marker> marker)
    {
        this.context = context;
        this.marker = marker;
    }

    MarkerListItemListener markerListener = null;

    public void setListener(MarkerListItemListener markerListener)
    {
        this.markerListener = markerListener;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return marker != null ? marker.size() : 0;
    }

    @Override
    public Object getItem(int iIndex)
    {
        return marker != null ? marker.get(iIndex) : null;
    }

    @Override
    public long getItemId(int iIndex)
    {
        // The position doubles as the id, so ids change whenever the list order does.
        return iIndex;
    }

    @Override
    public View getView(int iIndex, View view, ViewGroup arg2)
    {

        MyViewHolder viewHolder;
        // Rows are inflated once and then reused; the holder kept in the view's tag saves a
        // findViewById on every bind.
        if (view == null)
        {
            viewHolder = new MyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.baidumap_channel_list_simpleitem, null, false);
            viewHolder.textView = (TextView) view.findViewById(R.id.baidumap_simpleitem_channel);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MyViewHolder) view.getTag();
        }

        // A null entry leaves a recycled row showing its previous text and tag.
        Marker m = marker.get(iIndex);
        if (m != null)
        {
            MyGeoPoint geopoint = m.getExtraInfo().getParcelable("geopoint");
            ChannelEntity channelEntity = geopoint.getChannelEntity();
            viewHolder.textView.setText(channelEntity.getName().toString());
            viewHolder.textView.setTag(m);
        }

        return view;
    }

    public interface MarkerListItemListener
    {
        public void onSelectedMarkerClick(Marker marker);
    }
}
