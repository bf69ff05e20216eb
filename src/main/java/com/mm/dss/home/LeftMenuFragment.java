/*
 * Shows the home left menu of seven HomeMenuItem entries, keeps one index as the highlighted
 * entry, and reports taps to a registered listener. onCreateView takes the starting index from
 * saved state or else from the arguments, inflates the menu, wires each entry's clicks to onClick
 * and highlights the starting entry. onClick maps the tapped view id to an ITEM_ constant, moves
 * the highlight from the old index to the new one and then notifies the listener. findViewByID
 * turns an index back into its entry, and onSaveInstanceState stores the index so it survives
 * recreation.
 */
package com.mm.dss.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;

public class LeftMenuFragment extends Fragment implements View.OnClickListener
{

    private View                   mRoot;

    private HomeMenuItem           mLiveBtn;
    private HomeMenuItem           mPlayBackBtn;
    private HomeMenuItem           mGISBtn;
    private HomeMenuItem           mFavoratesBtn;
    private HomeMenuItem           mFileManagerBtn;
    private HomeMenuItem           mSettingsBtn;
    private HomeMenuItem           mDebugBtn;

    /**
     * Bundle key used both for the fragment arguments and for the saved instance state.
     */
    public static final String     CURRENT_INDEX     = "current_index";

    /**
     * 实况监视
     */
    public static final int        ITEM_LIVE         = 0;
    /**
     * 录像回放
     */
    public static final int        ITEM_PLAY_BACK    = 1;
    /**
     * GIS
     */
    public static final int        ITEM_GIS          = 2;

    /**
     * 收藏夹
     */
    public static final int        ITEM_FAVORITES    = 3;

    /**
     * 文件管理
     */
    public static final int        ITEM_FILE_MANAGER = 4;

    /**
     * 系统设置
     */
    public static final int        ITEM_SETTINGS     = 5;

    public static final int        ITEM_DEBUG        = 6;

    /**
     * Index of the highlighted entry, one of the ITEM_ constants; it stays 0 (ITEM_LIVE) unless
     * saved state or arguments supply another value.
     */
    private int                    mCurrentIndex;

    LeftMenuFragment$LeftMenuListener mListener;

    /**
     * 为当前fragment添加回调对象
     * 
     * @param listener
     */
    public void setItemSelectedListener(LeftMenuFragment$LeftMenuListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // Without a listener, taps are ignored entirely, so the highlight also stays where it is.
        if (null != mListener)
        {
            // An unknown view id leaves index at 0, so the tap is reported as ITEM_LIVE.
            int index = 0;
            switch (v.getId())
            {
            case R.id.live_item:
                index = ITEM_LIVE;
                break;
            case R.id.play_back_item:
                index = ITEM_PLAY_BACK;
                break;
            case R.id.gis_item:
                index = ITEM_GIS;
                break;
            case R.id.favorites_item:
                index = ITEM_FAVORITES;
                break;
            case R.id.files_item:
                index = ITEM_FILE_MANAGER;
                break;
            case R.id.settings_item:
                index = ITEM_SETTINGS;
                break;
            case R.id.debug_item:
                index = ITEM_DEBUG;
                break;
            default:
                break;
            }
            ((HomeMenuItem) findViewByID(mCurrentIndex)).setItemSelected(false);
            // The old entry is cleared before the index changes. For example, going from 0 to 5
            // clears the live entry, selects the settings entry, and then the listener receives 5.
            mCurrentIndex = index;
            ((HomeMenuItem) findViewByID(mCurrentIndex)).setItemSelected(true);
            mListener.onItemSelected(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Saved state takes priority over arguments, so after recreation the last tapped entry
        // comes back rather than the one first passed in.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(CURRENT_INDEX))
            {
                mCurrentIndex = savedInstanceState.getInt(CURRENT_INDEX);
            }
        }
        else
        {
            Bundle data = getArguments();
            if (data != null)
            {
                // getInt returns 0 when the key is absent, which selects ITEM_LIVE.
                mCurrentIndex = data.getInt(CURRENT_INDEX);
            }
        }
        mRoot = inflater.inflate(R.layout.home_left_menu, null);
        mLiveBtn = (HomeMenuItem) mRoot.findViewById(R.id.live_item);
        mPlayBackBtn = (HomeMenuItem) mRoot.findViewById(R.id.play_back_item);
        mGISBtn = (HomeMenuItem) mRoot.findViewById(R.id.gis_item);
        mFavoratesBtn = (HomeMenuItem) mRoot.findViewById(R.id.favorites_item);
        mFileManagerBtn = (HomeMenuItem) mRoot.findViewById(R.id.files_item);
        mSettingsBtn = (HomeMenuItem) mRoot.findViewById(R.id.settings_item);
        mDebugBtn = (HomeMenuItem) mRoot.findViewById(R.id.debug_item);

        mLiveBtn.setOnClickListener(this);
        mPlayBackBtn.setOnClickListener(this);
        mGISBtn.setOnClickListener(this);
        mFavoratesBtn.setOnClickListener(this);
        mFileManagerBtn.setOnClickListener(this);
        mSettingsBtn.setOnClickListener(this);
        mDebugBtn.setOnClickListener(this);
        
        // The debug entry is hidden but keeps its click listener and still resolves through
        // findViewByID.
        mDebugBtn.setVisibility(View.GONE);
        // Must follow the lookups above, because findViewByID returns the entry fields assigned
        // there.
        setSelected(true,mCurrentIndex);

        return mRoot;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt(CURRENT_INDEX, mCurrentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Marks the entry at index as selected through HomeMenuItem.setItemSelected in every case; it
     * neither clears the previous entry nor changes mCurrentIndex.
     */
    public void setSelected(boolean isSelected, int index)
    {
        ((HomeMenuItem) findViewByID(index)).setItemSelected(true);
    }

    /**
     * Moves the highlight without notifying the listener. It uses View.setSelected, which changes
     * the selected state but not the label size that setItemSelected sets. The null checks cover
     * calls made before onCreateView, while the entry fields are still null; mCurrentIndex is
     * updated either way.
     */
    public void setCurrentIndex(int index)
    {
        View v = findViewByID(mCurrentIndex);
        if (null != v)
        {
            v.setSelected(false);
        }
        mCurrentIndex = index;
        v = findViewByID(mCurrentIndex);
        if (null != v)
        {
            v.setSelected(true);
        }
    }

    /**
     * Maps an ITEM_ index to its entry; any other value, such as -1 or 7, falls back to the live
     * entry.
     */
    private View findViewByID(int index)
    {
        View v = null;
        switch (index)
        {
        case ITEM_LIVE:
            v = mLiveBtn;
            break;
        case ITEM_PLAY_BACK:
            v = mPlayBackBtn;
            break;
        case ITEM_GIS:
            v = mGISBtn;
            break;
        case ITEM_FAVORITES:
            v = mFavoratesBtn;
            break;
        case ITEM_FILE_MANAGER:
            v = mFileManagerBtn;
            break;
        case ITEM_SETTINGS:
            v = mSettingsBtn;
            break;
        case ITEM_DEBUG:
            v = mDebugBtn;
            break;
        default:
            v = mLiveBtn;
            break;
        }
        return v;
    }

}
