/*
 * Settings screen for choosing the map provider: a list with two fixed entries ("baidu", "google")
 * and a separate "auto" text option. The choice is stored in AppConfig under "GISMAP_TYPE", which
 * defaults to "auto". onResume reads the stored value, marks "auto" with a right-hand drawable
 * when it is chosen, and passes the value to the adapter, which highlights the matching list row.
 * Picking a list row or the auto text updates the adapter, redraws the list, stores the new value
 * and sets or clears the auto mark.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.view.CommonTitle;

/**
 * <br>
 * 更改地图类型<br>
 * 
 */
public class ChangeGismapTypeActivity extends Activity implements CommonTitle.OnTitleClickListener, AdapterView.OnItemClickListener, View.OnClickListener
{
    private CommonTitle mTitle;
    private ListView mList;
    private GismapTypedapter mAdapter;
    private TextView autoText;
    /**
     * Right-hand radio mark shown beside the auto option only while "auto" is the selection.
     */
    Drawable textRigtnDrawble;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_select_gismap_activity);
        mTitle = (CommonTitle) findViewById(R.id.gismap_title);
        mList = (ListView) findViewById(R.id.gismap_list);		
		autoText = (TextView)findViewById(R.id.autoText);

        mTitle.setOnTitleClickListener(this);
		autoText.setOnClickListener(this);
		
        mAdapter = new GismapTypedapter();
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);
        mList.setDividerHeight(0);
        mList.setDivider(null);

        textRigtnDrawble = getResources().getDrawable(R.drawable.setting_body_radiobutton_n);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so its
        // minimum size is fixed here once for every later call.
        textRigtnDrawble.setBounds(0, 0, textRigtnDrawble.getMinimumWidth(), textRigtnDrawble.getMinimumHeight());
    }

    @Override
    protected void onResume()
    {       
        super.onResume();
		
		// Runs on each return to the screen, so the highlight follows whatever value is currently
		// stored.
		String gisType = AppConfig.getString("GISMAP_TYPE", "auto");
		if (gisType.equals("auto") 
			&& autoText != null && textRigtnDrawble != null)
		{
			autoText.setCompoundDrawables(null, null, textRigtnDrawble, null);
		}
        mAdapter.setSelectedIndex(gisType); // 读取系统存储配置
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		// Choosing a provider clears the auto mark before selecting the row.
		autoText.setCompoundDrawables(null, null, null, null);
        mAdapter.setSelectedIndex(mAdapter.getItem(position));
        mAdapter.notifyDataSetChanged();
        // getItem returns the raw key ("baidu" or "google"), and that key is stored directly.
        AppConfig.putString("GISMAP_TYPE", mAdapter.getItem(position));
    }

    @Override
    public void onCommonTitleClick(int index)
    {
        if (index == 0)
        {
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        // With "auto" selected, neither list row's key matches, so both rows render unselected.
        mAdapter.setSelectedIndex("auto");
        mAdapter.notifyDataSetChanged();
        AppConfig.putString("GISMAP_TYPE", "auto");
		autoText.setCompoundDrawables(null, null, textRigtnDrawble,null);
    }

    class GismapTypedapter extends BaseAdapter
    {
        private final String[] GISMAP_TYPE = { "baidu", "google" };
        /**
         * Stays null until onResume sets it; comparing a row key with null gives false, so no row
         * is highlighted before then.
         */
        private String mSelectedType;

        public String getSelectedIndex()
        {
            return mSelectedType;
        }

        public void setSelectedIndex(String gisType)
        {
            mSelectedType = gisType;
        }

        @Override
        public int getCount()
        {
            return GISMAP_TYPE.length;
        }

        @Override
        public String getItem(int position)
        {
            return GISMAP_TYPE[position];
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;

            if (convertView == null)
            {
                convertView = LayoutInflater.from(ChangeGismapTypeActivity.this).inflate(R.layout.settings_gismap_item, null);

                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.text);
                holder.divider = (ImageView) convertView.findViewById(R.id.setting_gismap_divider);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row gets its label from its key; only the "baidu" row shows its divider, and
            // the "google" row at the bottom hides it.
            if (getItem(position).equals("baidu"))
            {
                holder.text.setText(R.string.settings_select_giamap_baidu);
                holder.divider.setVisibility(View.VISIBLE);
            }

            if (getItem(position).equals("google"))
            {
                holder.text.setText(R.string.settings_select_giamap_google);
                holder.divider.setVisibility(View.INVISIBLE);
            }

            holder.text.setSelected(getItem(position).equals(mSelectedType));

            return convertView;
        }

        class ViewHolder
        {
            TextView text;
            ImageView divider;
        }
    }

}
