/*
 * Shows one face-recognition alarm taken from the shared AlarmDataManager. It fills the level
 * badge, face and repository photos and a similarity ring, and builds a pager of one or two pages.
 * initData reads the views bound in createView, so it needs createView to have run first. Claiming
 * calls MessageModuleProxy.dealMsg; on success it returns a status-changed flag to the host
 * activity and finishes it. The handle button opens the deal screen with request code 2, and a
 * changed status reported back refreshes the deal buttons. Tapping a photo first asks for storage
 * permission and then opens a full-screen photo browser.
 */
package alarm.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.velvara.business.AlarmHelper;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmHandleInfoActivity;
import com.mm.android.commonlib.tabpager.PagerSwitchTab;
import com.mm.android.commonlib.tabpager.TabSwitchViewPager;
import com.mm.android.commonlib.widget.PhotoBrowserDialog;
import com.mm.android.commonlib.widget.RoundProgressBar;
import com.mm.dss.alarmmsg.R;

import app.alarm.adapter.FragmentListPagerAdapter;
import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmResourceUtils;

import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.dahua.dhcommon.util.DhCommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceAlarmDetailFragment extends AlarmDetailBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private String[] tabTitles;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Pages in pager order. Index i here matches pager position i and tabTitles[i].
     */
    private List<BaseFragment> pageFragments = new ArrayList<BaseFragment>();
    /**
     * Tracks the selected page; it is seeded in initData and updated in onPageSelected.
     */
    private BaseFragment currentFragment;
    private String alarmTypeName;
    private Button claimButton;
    private PagerSwitchTab tabSwitch;
    private TabSwitchViewPager pager;
    private Button handleButton;

    private ImageView personCardPhoto;
    private TextView levelText;
    private FrameLayout housePhotoLayout;
    private LinearLayout similarityLayout;
    private ImageView housePhoto;
    private RoundProgressBar similarityProgress;

    @Override
    protected void initData() {
        // The superclass fills handleUserName first, which refreshDealButtons at the end of this
        // method relies on.
        super.initData();
        // The alarm comes from the shared manager rather than from arguments; a null current alarm
        // would throw on the next line.
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        alarmTypeName=AlarmHelper.getInstance().getAlarmName
                (alarmInfo.getAlarmType());

        levelText.setBackgroundResource(AlarmResourceUtils.getFaceAlarmLevelIconResId(alarmInfo.getLevel()));
        levelText.setText(AlarmResourceUtils.getAlarmLevelTextResId(alarmInfo.getLevel()));
        // Without face info, the repository photo and similarity areas are made INVISIBLE, so they
        // keep their layout space, and no basic-info page is added.
        if (alarmInfo.getFaceInfo()!=null) {
            Glide.with(getContext())
                    .load(AlarmResourceUtils.createStringHolder(alarmInfo.getFaceInfo().getFaceImageUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_bg)
                    .error(R.mipmap.icon_default_bg)
                    .into(personCardPhoto);
            // The repository photo, similarity ring and basic-info page are filled only when the
            // person type name is non-empty. Otherwise the same two areas are hidden as in the
            // no-face-info case.
            if (!TextUtils.isEmpty(alarmInfo.getFaceInfo().getPersonTypeName())) {
                Glide.with(getContext())
                        .load(AlarmResourceUtils.createStringHolder(alarmInfo.getFaceInfo().getHousePhotoUrl()))
                        .placeholder(R.mipmap.icon_default_bg)
                        .error(R.mipmap.icon_default_bg)
                        .into(housePhoto);

                // The similarity is converted to a double and then cast to int, which truncates;
                // for example, 87.6 becomes 87.
                similarityProgress.setProgress((int) Double.valueOf(alarmInfo.getFaceInfo().getSimilarity()).doubleValue());
                similarityProgress.setTextColor(ContextCompat.getColor(getActivity()
                        , AlarmResourceUtils.getAlarmLevelColorResId(alarmInfo.getLevel())));
                // The 22-unit text size is scaled by screen density, so a density of 2.0 gives 44.
                similarityProgress.setTextSize(feedbackHelper.getDensity() * 22.0F);
                similarityProgress.setRoundProgressColor(ContextCompat.getColor(getContext(),
                        AlarmResourceUtils.getAlarmLevelColorResId(alarmInfo.getLevel())));
                // Added before the detail page so it sits at index 0 and pairs with the basic-info
                // title.
                FaceBasicInfoFragment basicFragment=new FaceBasicInfoFragment();
                pageFragments.add(basicFragment);
            } else {
                housePhotoLayout.setVisibility(View.INVISIBLE);
                similarityLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            housePhotoLayout.setVisibility(View.INVISIBLE);
            similarityLayout.setVisibility(View.INVISIBLE);
        }

        pager.addOnPageChangeListener(this);
        // The detail page is always added last, so the list holds either one page or the two in
        // the order basic info then detail.
        AlarmDetailFragment deatailFragment=new AlarmDetailFragment();
        pageFragments.add(deatailFragment);
        // Tabs are only shown when there is more than one page
        if(pageFragments.size()>1){
            // With two pages, the titles follow the list order: the basic-info title, then the
            // snapshot title.
            tabSwitch.setupWithViewPager(pager);
            tabTitles=new String[]{
                    getString(R.string.face_alarm_detail_basic_title),
                    getString(R.string.face_alarm_detail_snap_title)
            };
        } else{
            // With one page the tab strip is removed from layout, and the single title is the
            // basic-info string.
            tabSwitch.setVisibility(View.GONE);
            tabTitles=new String[]{
                    getString(R.string.face_alarm_detail_basic_title)
            };
        }

        // Child fragment manager, so the pages are owned by this fragment rather than the
        // activity.
        pagerAdapter=new FragmentListPagerAdapter(getChildFragmentManager
                (),pageFragments,tabTitles);
        pager.setAdapter(pagerAdapter);
        // Seeded from the pager's current item so currentFragment is set before any page change is
        // reported.
        currentFragment=pageFragments.get(pager.
                getCurrentItem());
        // Runs last because it needs alarmInfo and handleUserName, both set above.
        refreshDealButtons();
    }

    @Override
    protected void initView() {
        // Every listener is this fragment, so all taps are routed through onClick by view id.
        claimButton.setOnClickListener(this);
        handleButton.setOnClickListener(this);
        personCardPhoto.setOnClickListener(this);
        housePhoto.setOnClickListener(this);
        moreHandleIcon.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and not attached; the returned root is the fragment's view.
        View faceAlarmDetailFragment = inflater.inflate(R.layout.
                fragment_face_alarm_detail_layout, null, false);
        personCardPhoto = (ImageView) faceAlarmDetailFragment.findViewById(R.id.
                img_person_card_photo);
        levelText = (TextView) faceAlarmDetailFragment.findViewById(R.id.tx_face_alarm_level);
        housePhotoLayout = (FrameLayout) faceAlarmDetailFragment.findViewById(R.id.
                layout_person_house_photo);
        housePhoto = (ImageView) faceAlarmDetailFragment.findViewById(R.id.
                img_person_house_photo);
        similarityLayout = (LinearLayout) faceAlarmDetailFragment.findViewById
                (R.id.layout_similarity);
        similarityProgress = (RoundProgressBar) faceAlarmDetailFragment.findViewById
                (R.id.progress_similarity);
        tabSwitch = (PagerSwitchTab) faceAlarmDetailFragment.findViewById
                (R.id.tab_face_alarm);
        pager = (TabSwitchViewPager) faceAlarmDetailFragment.findViewById
                (R.id.pager_face_alarm);
        claimButton = (Button) faceAlarmDetailFragment.findViewById
                (R.id.btn_alarm_detail_claim);
        handleButton=(Button)faceAlarmDetailFragment.findViewById
                (R.id.btn_alarm_handle);
        // The base-class fields are bound here so refreshMessageViews can use them.
        messageTitle = (TextView) faceAlarmDetailFragment.findViewById
                (R.id.tx_deal_title);
        messageLayout = (RelativeLayout) faceAlarmDetailFragment.findViewById
                (R.id.layout_handle_info);
        handleUserText = (TextView) faceAlarmDetailFragment.findViewById
                (R.id.tx_deal_username);
        messageText = (TextView) faceAlarmDetailFragment.findViewById
                (R.id.tx_deal_content);
        moreHandleIcon=(ImageView) faceAlarmDetailFragment.findViewById
                (R.id.img_more_handle_info);
        handleStatusText=(TextView)faceAlarmDetailFragment.findViewById
                (R.id.tx_handle_status);
        return faceAlarmDetailFragment;
    }

    @Override
    public String getAlarmTypeName(){
        return alarmTypeName;
    }

    @Override
    public void bindAlarmInfo(AlarmMessageInfo alarmMessage) {

    }


    @Override
    public void refreshDealButtons(){
        //显示常规状态的UI
        claimButton.setVisibility(View.GONE);
        moreHandleIcon.setVisibility(View.GONE);
        if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE
                ||alarmInfo.getDealWith()== AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED
                ||alarmInfo.getDealWith()== AlarmDealwithType.ALARM_DEALWITH_IGNORED) {
        } else if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
            //当前用户（处理中）
            if (TextUtils.equals(alarmInfo.getHandleUser(), handleUserName)){

            }else{

            }
        }
        //显示待认领或者处警信息
        refreshMessageViews();
    }

    @Override
    public boolean isHandleEnabled() {
        // Handling is always allowed for face alarms.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent param1Intent) {
        super.onActivityResult(requestCode, resultCode, param1Intent);
        boolean statusChanged = false;
        // Only results for request code 2 matter, which is the code used when opening
        // VideoAlarmDealActivity in onClick.
        if(requestCode==2) {
            if (param1Intent != null) {
                // A missing intent or missing extra leaves statusChanged false, so the buttons are
                // not refreshed.
                statusChanged = param1Intent.getBooleanExtra("Key_Alarm_Status_Changed",false);
            }
            if (statusChanged) {
                // Marks the alarm as claimed before redrawing the buttons from alarmInfo.
                claimed = true;
                refreshDealButtons();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes pageFragments directly because the adapter was built from the same
        // list.
        currentFragment=pageFragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_alarm_detail_claim) {
            // A claim is sent only for unprocessed alarms; any other state shows a cannot-claim
            // toast instead.
            if (alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                claimAlarm();
            }
            else {
                feedbackHelper.
                        showToast(R.string.alarm_cannot_claim);
            }
        } else if (view.getId()==R.id.btn_alarm_handle) {
            // Request code 2 must match the check in onActivityResult, or the returned status is
            // ignored.
            startActivityForResult(new
                    Intent(getActivity(), VideoAlarmDealActivity.class),2);
        } else if (view.getId() == R.id.img_person_card_photo) {
            // With no face info, taps on either photo do nothing.
            if(alarmInfo.getFaceInfo()!=null)
                showFullPhoto(alarmInfo.getFaceInfo().getFaceImageUrl());
        } else if (view.getId() == R.id.img_person_house_photo) {
            if(alarmInfo.getFaceInfo()!=null)
                showFullPhoto(alarmInfo.getFaceInfo().getHousePhotoUrl());
        } else if (view.getId() == R.id.img_more_handle_info) {
            startActivity(new Intent(getActivity(),
                    VideoAlarmHandleInfoActivity.class));
        }
    }

    private void claimAlarm(){
        feedbackHelper.showProgress();
        // Sends the claim with the alarm type name, the alarm and confirm info built from it. The
        // reply arrives later on the handler, while a progress indicator is shown.
        MessageModuleProxy.instance().dealMsg(alarmTypeName, alarmInfo, AlarmResourceUtils.buildConfirmInfo(alarmInfo), new
                BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // If the fragment was detached before the reply arrived, it returns
                        // without touching the UI or the activity, and the progress indicator is
                        // not dismissed here.
                        if (!isAdded()) {
                            return;
                        }
                        feedbackHelper.dismissProgress();
                        // A what value of 1 is the success case. The host activity gets RESULT_OK
                        // with the same Key_Alarm_Status_Changed extra that onActivityResult
                        // reads, and then it closes.
                        if (msg.what == 1) {
                            feedbackHelper.showToast(R.string.alarm_claim_success);
                            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", true));
                            getActivity().finish();
                        } else {
                            feedbackHelper.showToast(R.string.alarm_claim_failed);
                        }
                    }
                });
    }

    private void showFullPhoto(final String photoUrl) {
        // The browser opens only after storage permission is granted. A denial shows a toast, and
        // the never-ask case does nothing.
        new PermissionRequest(new PermissionRequest.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                List<String> imageUrlList=new ArrayList<>();
                imageUrlList.add(photoUrl);
                // The browser gets a list holding just the tapped photo's URL.
                PhotoBrowserDialog mDialog =
                        new PhotoBrowserDialog(getActivity()
                                , imageUrlList,R.style.photo_full_alpha_dialog,
                                0,true);
                mDialog.show();
                // Saved photos go under the external storage DCIM/Face/ folder. The path ends with
                // a separator and is set after the dialog is shown.
                mDialog.setSavePath(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "DCIM" + File.separator + "Face"+File.separator);
            }

            @Override
            public void onPermissionDenied() {
                feedbackHelper.showToast(R.string.common_no_storage_permission);
            }

            @Override
            public void onPermissionNeverAsk(boolean retry) {

            }
        }).requestPermissions(getActivity(), DhCommonUtils.componentproxy(),PermissionConstants.STORAGE,
                getString(R.string.function_storage));
    }
}
