/*
 * List adapter for account names, where each row's root is a HorizontalScrollView that holds the
 * name and a delete label beyond it. Swiping a row left pages it right to reveal the delete label.
 * One touch listener is shared by every row and remembers the single open row in mScrollView, so
 * the next touch-down anywhere closes it first. Tapping a name moves the selection mark and
 * redraws the list. Tapping delete passes that row's string to the LeftMenuDeleteListener, which
 * must be registered before any delete is tapped.
 */
package com.mm.dss.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends BaseAdapter
{
    private List<String> accountsData;
    private Context mCtx;
    /**
     * Row currently swiped open, or null when none is; written by the touch listener and cleared
     * on the next touch-down.
     */
    public HorizontalScrollView mScrollView;
    /**
     * Width forced onto each name TextView; a full-screen value keeps the delete label off-screen
     * until the row is swiped.
     */
    private int mItemWidth;
    /**
     * Minimum leftward finger travel, in pixels, on ACTION_UP before a row opens.
     */
    private static final int DRAGDISTANCE = 20;
    /**
     * Starts at 0 (the int default), so the first row is shown as selected until another is
     * picked.
     */
    private int mSelectedIndex;
    private ScrollViewScrollImpl mScrollImpl;
    private LeftMenuDeleteListener mLeftDeleteListener;

    private onItemCheckedListener IOnItemCheckedListener;

    /**
     * <br/>
     * 标 题: 添加账号条目勾选回调监听器<br/>
     * 
     */
    public interface onItemCheckedListener
    {
        /**
         *  [条目被选中 回调函数] <br/>
         * 
         * @param data
         */
        void onItemChecked(String data);
    }

    /**
     * 
     * <br/>
     * 标 题: 滚动位移实现回调监听器<br/>
     * 
     */
    private class ScrollViewScrollImpl implements View.OnTouchListener
    {
        /**
         * Shared by all rows because a single listener instance is attached to each one.
         */
        private float startX = 0;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    // While a row is open, this touch only closes it; returning true consumes the
                    // event so the touched row does not begin a swipe.
                    if (null != mScrollView)
                    {
                        scrollView(mScrollView, View.FOCUS_LEFT);
                        Log.i("chnllist", "FOCUS_LEFT");
                        mScrollView = null;
                        return true;
                    }
                    startX = event.getX();
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                    HorizontalScrollView scrollView = (HorizontalScrollView) v;
                    float endX = event.getX();
                    // Opens only on a leftward drag longer than DRAGDISTANCE: start 200, end 150
                    // gives 200 > 170, so the row opens; end 190 gives 200 > 210 false, so it
                    // snaps back.
                    if (startX > endX + DRAGDISTANCE)
                    {
                        startX = 0;
                        scrollView(scrollView, View.FOCUS_RIGHT);
                        mScrollView = scrollView;
                        // Returning false still lets the scroll view run its own touch handling.
                        return false;
                    }
                    // Any shorter or rightward drag pages the row back to the start, hiding the
                    // delete label again.
                    scrollView(scrollView, View.FOCUS_LEFT);
                    break;
                }
                default:
                {
                    break;
                }
            }

            return false;
        }
    }

    /**
     * @return mSelectedIndex
     */
    public int getSelectedIndex()
    {
        return mSelectedIndex;
    }

    /**
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex)
    {
        this.mSelectedIndex = selectedIndex;
    }

    class ViewHolder
    {
        HorizontalScrollView scrollView;
        TextView text;
        TextView deleteTxt;
    }

    public AccountsAdapter(Context ctx, int itemWidth)
    {
        this.mCtx = ctx;
        this.mItemWidth = itemWidth;
        this.accountsData = new ArrayList<String>();
        mScrollImpl = new ScrollViewScrollImpl();
    }

    public void setData(List<String> accountsData)
    {
        // Replaces the list reference without redrawing; the caller has to call
        // notifyDataSetChanged afterwards.
        this.accountsData = accountsData;
    }

    @Override
    public int getCount()
    {
        return this.accountsData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return accountsData.get(position);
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
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_manager_account, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.account_username_txt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The width is reapplied on every bind because recycled rows come back through this same
        // path.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.text.setLayoutParams(params);
        holder.text.setText(accountsData.get(position));
        // 选中账号 勾
        holder.text.setSelected(position == mSelectedIndex);
        // Relies on the inflated layout's root being a HorizontalScrollView; the cast fails
        // otherwise.
        holder.scrollView = (HorizontalScrollView) convertView;
        holder.scrollView.setOnTouchListener(mScrollImpl);
        holder.deleteTxt = (TextView) convertView.findViewById(R.id.accountslv_item_delete_txt);
        // Click listeners are set again on each bind so that a recycled row captures its current
        // position rather than an earlier one.
        holder.deleteTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mLeftDeleteListener.onLeftMenuDelete(accountsData.get(position));
            }
        });

        holder.text.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                setSelectedIndex(position);
                // Redrawing makes every visible row re-evaluate setSelected against the new index.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static void scrollView(final HorizontalScrollView view, final int parameter)
    {
        // Posting defers pageScroll until after the current touch event has been handled, rather
        // than scrolling in the middle of it.
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                view.pageScroll(parameter);
            }
        });
    }

    public void setOnLeftMenuDeleteListener(LeftMenuDeleteListener listener)
    {
        mLeftDeleteListener = listener;
    }

    public interface LeftMenuDeleteListener
    {
        public void onLeftMenuDelete(String data);
    }

}
