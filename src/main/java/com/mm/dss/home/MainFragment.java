/*
 * Builds the home screen: a carousel of guide banners, an eight-cell grid of feature shortcuts,
 * and an area that shows either the embedded alarm event list or a placeholder when no alarms are
 * stored. Every click on the grid, the carousel or the placeholder becomes one of the FRAGMENT_
 * ids and goes to the host's IOnMainFmGridItemClick callback. That callback must be registered
 * through setOnMainFmGridItemClick before the user can tap. Whether the alarm area is shown is
 * rechecked through MSG_ISSHOW messages, which are posted at start, on each resume and whenever
 * EventListFragment reports changed alarm data. The handler ignores these messages while the
 * fragment is paused.
 */
package com.mm.dss.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.litesuits.android.log.Log;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.database.DataService;
import com.mm.dss.database.Database;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.eventlist.EventListFragment;
import com.mm.dss.login.WelcomeActivity;
import com.mm.dss.view.headviewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {
    private RelativeLayout mNoMsgLay;//没有报警信息显示的布局
    private FrameLayout alarmFrameLay;
    private View mRootView;
    /**
     * Ids handed to the host callback to choose the screen to open; grid, carousel and placeholder
     * clicks all use these values, so the host must interpret them the same way.
     */
    private static final int FRAGMENT_LIVEPREVIEW = 1;
    private static final int FRAGMENT_PLAYBACK = 2;
    private static final int FRAGMENT_ALARM = 3;//eventList界面
    private static final int FRAGMENT_GRID_GISMAP = 5;//电子地图界面
    private static final int FRAGMENT_GRID_FACEDETECTOR = 6;//人脸抓拍界面
    private static final int FRAGMENT_GRID_LOCALFILE = 7;//本地文件
    private static final int FRAGMENT_GRID_FAVORITEFOLDER = 8;//常用收藏夹界面
    private static final int FRAGMENT_GRID_ALARMMANAGER = 9;//报警配置的界面

    private ImageView mNoMsgImage;
    /**
     * Last id chosen by a grid click; it starts at 0, and an unmatched position leaves the
     * previous value to be sent again.
     */
    private int mCurrentIndex;

    private static final int MSG_ISSHOW = 1;//判断mNoMsgLay是否要显示
    /**
     * Carousel positions recognised in onImageClick; any other position does nothing.
     */
    private static final int VIEWPAGER_ONE = 1;//入门指南
    private static final int VIEWPAGER_TWO = 2;//报警信息
    private static final int VIEWPAGER_THREE = 3;//人脸抓拍

    /**
     * Parallel to gridsTxtIds: index i of both arrays fills grid cell i, and the order must match
     * the MainGridItemTag positions 0 to 7 that setOnGridClickListener switches on.
     */
    private int[] gridImgIds = new int[]{R.drawable.home_livepreview_n, R.drawable.home_playback_n,
            R.drawable.home_gismap_n, R.drawable.home_facedetector_n, R.drawable.home_localfile_n,
            R.drawable.home_favoritefolders_n, R.drawable.home_alarmevent_n, R.drawable.home_alarmmanager_n};

    private int[] gridsTxtIds = new int[]{R.string.main_grid_preview, R.string.main_grid_playback,
            R.string.main_grid_map, R.string.main_grid_facedetector, R.string.main_grid_localfile,
            R.string.main_grid_favorite, R.string.main_grid_alarmevent, R.string.main_grid_alarmmnger};
    /**
     * Reloaded from the Database singleton on every isShowEventListFm call.
     */
    List<EventMessageDBO> alarmData;
    Database dataBase;

    private IOnMainFmGridItemClick mOnGridItemClick;

    /**
     * True between onPause and onResume; while set, MSG_ISSHOW is ignored so the alarm area is not
     * rebuilt, and onResume posts a fresh check to catch changes that arrived meanwhile.
     */
    private boolean isOnSaveinstance;

    public void setOnMainFmGridItemClick(IOnMainFmGridItemClick onfragmentGridItemClick) {
        this.mOnGridItemClick = onfragmentGridItemClick;
    }

    public interface IOnMainFmGridItemClick {
        void onMainFmGridItemClick(int itemPostion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main, null, false);
        mNoMsgLay = (RelativeLayout) mRootView.findViewById(R.id.alarm_nomsg_relLay);
        alarmFrameLay = (FrameLayout) mRootView.findViewById(R.id.home_eventlist_fragment);
        mNoMsgImage = (ImageView) mRootView.findViewById(R.id.home_eventlist_nomsg_img);
        Log.i("", "MainFragment onCreateView");
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //报警数据变化时重新判断是否显示EventList
        EventListFragment.setOnAlarmDataChangeListener(new EventListFragment.IOnAlarmDataChangeListener() {
            @Override
            public void OnAlarmDataChangeListener() {
                sendMessage(MSG_ISSHOW, 0, 0);
                Log.i("mainfragment", "EventListFragment.OnAlarmDataChangeListener");
            }
        });
        //进入主界面先初始化
        sendMessage(MSG_ISSHOW, 0, 0);
        initHomeContentViews();
        setOnGridClickListener();
        Log.i("", "MainFragment onActivityCreated");
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_ISSHOW:
                if (!isOnSaveinstance)
                    isShowEventListFm();
                break;
            default:
                break;
        }
    }

    /**
     * 处理是否要显示EventList的方法
     */
    public void isShowEventListFm() {
        // The client's messages are fetched only to be logged; the decision below uses the full
        // list from the Database singleton.
        DataService.DataClient dataClient = DataService.getInstance().createDataClient();
        List<EventMessageDBO> msgsClient = dataClient.getEventMessages();
        int alarmDataNum = 0, unReadInfoNum = 0;
        dataBase = Database.getInstance();
        alarmData = dataBase.getEventMessages();//这个msgs是全部的报警信息
        alarmDataNum = alarmData.size();
        // Counts entries whose read flag is false; for example, three stored alarms with two
        // unread give alarmDataNum 3 and unReadInfoNum 2.
        for (EventMessageDBO msgDBO : alarmData) {
            if (!msgDBO.getRead())
                unReadInfoNum++;
        }
        // Only a positive count is reported to the activity, under code 8 with key UnReadNum; with
        // no unread alarms nothing is sent, so a zero count never goes out from here.
        if (unReadInfoNum > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("UnReadNum", unReadInfoNum);
            sendToActivity(8, bundle);
        }

        Log.i("alarmDataNum", "alarmDataNum size = " + alarmDataNum + ","
                + "unReadInfoNum =" + unReadInfoNum + ",msgsClient = " + msgsClient.size());
        // Any stored alarm, read or not, selects the event list; only an empty store shows the
        // placeholder.
        if (alarmDataNum == 0) {//显示这个布局
            alarmFrameLay.setVisibility(View.GONE);
            mNoMsgLay.setVisibility(View.VISIBLE);
        } else {//显示eventlist布局
            alarmFrameLay.setVisibility(View.VISIBLE);
            // A new EventListFragment, flagged with isFromeMain true, is created and swapped into
            // the container on every check, not only when the count changes.
            EventListFragment eventListFragment = new EventListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromeMain",true);
            eventListFragment.setArguments(bundle);
            replaceFragment(R.id.home_eventlist_fragment, eventListFragment);
            mNoMsgLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnSaveinstance = true;
        Log.i("", "MainFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("", "MainFragment onResume");
        isOnSaveinstance = false;
        // Rechecks the alarm area on return and sends code 12, with no bundle, to the activity.
        sendMessage(MSG_ISSHOW, 0, 0);
        sendToActivity(12, null);
    }

    private void initHomeContentViews() {
        TextView alarmNoMsgTxt = (TextView) mRootView.findViewById(R.id.main_alarm_nomsg_txt);
        alarmNoMsgTxt.setText(Html.fromHtml("暂时没有报警信息， "
                + "快点击  <font color = red>这里 </font> 配置报警吧~"));
        // The hint text and the placeholder image both open the alarm configuration screen (id 9)
        // through the host callback, which must already be set because it is called without a null
        // check.
        alarmNoMsgTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGridItemClick.onMainFmGridItemClick(MainFragment.FRAGMENT_GRID_ALARMMANAGER);
            }
        });
        mNoMsgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGridItemClick.onMainFmGridItemClick(MainFragment.FRAGMENT_GRID_ALARMMANAGER);
            }
        });
        initViewPager();
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();//将数据添加进去显示
        // Builds one map per cell, keyed images and texts to match the from array of the
        // SimpleAdapter below; the loop runs over gridImgIds, so gridsTxtIds must be at least as
        // long.
        for (int i = 0; i < gridImgIds.length; i++) {
            Map<String, Object> nMap = new HashMap<String, Object>();
            nMap.put("images", gridImgIds[i]);
            nMap.put("texts", getString(gridsTxtIds[i]));
            dataList.add(nMap);
        }

        //初始化gridview
        GridView gridView = (GridView) mRootView.findViewById(R.id.main_gridview);
        gridView.setAdapter(new SimpleAdapter(getActivity(), dataList, R.layout.grids_item_mainfra,
                new String[]{"images", "texts"}, new int[]{R.id.img_gridview, R.id.txt_gridview}));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {

        // The carousel is added as a child fragment of this one inside viewpager_framelay, and it
        // is configured right after the commit is requested.
        CycleViewPager cycleViewPager = new CycleViewPager();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.viewpager_framelay, cycleViewPager);
        fragmentTransaction.show(cycleViewPager);
        fragmentTransaction.commit();

        cycleViewPager.setCycle(true);
        cycleViewPager.setData(new CycleViewPager.ImageCycleViewListener() {
            @Override
            public void onImageClick(int postion) {
                Log.i("main fm", "position = " + postion);
                // Position 1 opens WelcomeActivity with KEY_FROM_HELP set, position 2 sends the
                // alarm list id 3, and position 3 sends the face capture id 6.
                switch (postion) {
                    case VIEWPAGER_ONE:
                        //进入入门指南
                        Intent introintent = new Intent(getActivity(), WelcomeActivity.class);
                        introintent.putExtra("KEY_FROM_HELP", true);
                        getActivity().startActivity(introintent);
                        break;
                    case VIEWPAGER_TWO:
                        mOnGridItemClick.onMainFmGridItemClick(MainFragment.FRAGMENT_ALARM);
                        break;
                    case VIEWPAGER_THREE:
                        //进入人脸抓拍
                        mOnGridItemClick.onMainFmGridItemClick(MainFragment.FRAGMENT_GRID_FACEDETECTOR);
                    default:
                        break;
                }
            }
        });
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(5000);
    }

    private void setOnGridClickListener() {
        GridView gridView = (GridView) mRootView.findViewById(R.id.main_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Maps the tapped cell position to a screen id and always forwards it; for
                // example, position 6 (ALARMEVENT) gives FRAGMENT_ALARM 3, and a position outside
                // 0 to 7 forwards the previous mCurrentIndex.
                switch (postion) {
                    case MainGridItemTag.LIVEPREVIEW:
                        mCurrentIndex = FRAGMENT_LIVEPREVIEW;
                        break;
                    case MainGridItemTag.VIDEOPLAYBACK:
                        mCurrentIndex = FRAGMENT_PLAYBACK;
                        break;
                    case MainGridItemTag.GISMAP:
                        mCurrentIndex = FRAGMENT_GRID_GISMAP;
                        break;
                    case MainGridItemTag.FACEDETECTOR:
                        mCurrentIndex = FRAGMENT_GRID_FACEDETECTOR;
                        break;
                    case MainGridItemTag.LOCALFILE:
                        mCurrentIndex = FRAGMENT_GRID_LOCALFILE;
                        break;
                    case MainGridItemTag.FAVORITEFOLDER:
                        mCurrentIndex = FRAGMENT_GRID_FAVORITEFOLDER;
                        break;
                    case MainGridItemTag.ALARMEVENT:
                        mCurrentIndex = FRAGMENT_ALARM;
                        break;
                    case MainGridItemTag.ALARMMANAGER:
                        mCurrentIndex = FRAGMENT_GRID_ALARMMANAGER;
                        break;
                    default:
                        break;
                }
                mOnGridItemClick.onMainFmGridItemClick(mCurrentIndex);
            }
        });
    }
}
