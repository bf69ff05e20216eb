/*
 * Auto-advances the pager. Attaching starts a handler loop whose first tick comes after 30 ms and
 * later ticks every 3 seconds; each tick increments index and shows page index % count. Detaching
 * stops the loop and resets index.
 */
package com.mm.dss.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyHeadViewpager extends ViewPager{
	
    private boolean mIsAttachToWindow;
    private int count = 0;
    public MyHeadViewpager(Context context)
    {
        super(context);
    }
    
    public MyHeadViewpager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        mIsAttachToWindow = true;
        mHandler.sendEmptyMessageDelayed(0, 30);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mIsAttachToWindow = false;
        if (mHandler.hasMessages(0))
        {
            mHandler.removeMessages(0);
        }
        // Resetting means the next attach starts again from page 1 % count.
        index = 0;
    }

    private int index = 0;
    private Handler mHandler = new Handler()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    // With count 3, ticks show pages 1, 2, 0, 1 and so on; the first page shown is
                    // 1, not 0.
                    index++;
                    // no pages yet: skip the switch but keep cycling
                    if (count > 0)
                    {
                        int curPos = (index) % count;
                        MyHeadViewpager.this.setCurrentItem(curPos);
                    }
                    if (mIsAttachToWindow)
                    {
                        mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
                    
                    }
                    break;
                    
            }
        }
    };

    /**
     * Takes effect on the next tick; 0 or less pauses switching while the loop keeps running.
     */
    public void setPagerCount(int count) {
    	this.count = count;
    }
}
