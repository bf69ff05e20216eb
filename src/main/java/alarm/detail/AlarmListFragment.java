/*
 * Shows alarm messages in a vertical RecyclerView through an AlarmMessageAdapter, and handles
 * taps, long presses and paging according to the list type and group type read from the fragment
 * arguments in initData. A tap either toggles the row's selection in select mode, or marks the
 * alarm read, stores it as the current alarm in AlarmDataManager, and then opens a detail screen
 * or passes it to the AlarmItemListener. A long press opens a popup menu that can open the deal
 * screen or send a claim request. The scrolling flag and the listener's setUpdatesEnabled calls
 * are driven together by scroll state, popup dismissal, claim results and returns from the detail
 * screen. Methods that call the adapter directly need initData to have run first.
 */
package alarm.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleProxy;
import com.talberel.uicommonlib.base.BaseFragment;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDealActivity;
import com.talberel.videoalarmcomponent.activities.VideoAlarmDetailActivity;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import app.alarm.adapter.AlarmMessageAdapter;
import app.alarm.dealwith.AlarmDataManager;
import app.alarm.dealwith.AlarmResourceUtils;
import com.android.business.common.BaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment takes its initial list through a constructor argument, which the ValidFragment lint
 * check flags; this annotation silences that check.
 */
@SuppressLint("ValidFragment")
public class AlarmListFragment extends BaseFragment implements View.OnLayoutChangeListener, BaseRecyclerAdapter.OnItemClickListener,
        BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener
{
    /**
     * Created in initData, so it is null until then; several public methods below use it without a
     * null check.
     */
    private AlarmMessageAdapter adapter;

    /**
     * The same list object is handed to the adapter, so setAlarmInfos and paging change it in
     * place rather than replacing it. History mode swaps it for AlarmDataManager's pending list
     * before the adapter is built.
     */
    private List<AlarmMessageInfo> alarmInfos = new ArrayList<>();

    /**
     * Read from the arguments; it picks the adapter type, the empty-view text, the tap routing and
     * whether the layout-change listener is attached.
     */
    private String listType;

    /**
     * Sent to MessageModuleProxy for paging and for dealMsg; PERSON_TYPE or FACE_RECOGNIZE also
     * turns on faceAlarm.
     */
    private String groupType;

    /**
     * Makes the first-layout scroll and highlight in onLayoutChange happen only once.
     */
    private boolean initialLayoutDone;


    private PopupMenu popupMenu;

    /**
     * True while the list is dragging or settling, or while the long-press popup is open; exposed
     * through isScrolling.
     */
    private boolean scrolling;

    /**
     * End point of the fly animation after a successful claim; it is shaken when the image
     * arrives.
     */
    private View anchorView;

    /**
     * Parent that temporarily holds the flying image view during the claim animation.
     */
    private ViewGroup container;

    private boolean historyMode = false;

    private boolean faceAlarm = false;

    private RecyclerView recyclerView;

    private AlarmItemListener listener;

    /**
     * Index of the alarm last opened or chosen by default; saveSelectedAlarm reads it back.
     */
    private int selectedPosition = 0;

    /**
     * A null argument keeps the empty list. A non-null list is assigned directly, so the caller
     * and the fragment share it.
     */
    public AlarmListFragment(List<AlarmMessageInfo> alarmMessageInfos) {
        super();
        if(alarmMessageInfos != null){
            this.alarmInfos = alarmMessageInfos;
        }
    }

    /**
     * Needs the adapter, so it must only be called after initData.
     */
    public void clearSelection(){
        adapter.setSelectedPosition(-1);
    }

    public List<AlarmMessageInfo> getAlarmInfos(){
        return alarmInfos;
    }

    /**
     * Returns true at the first row that is both selected and unread, otherwise false, which
     * includes an empty list.
     */
    public boolean hasUnreadSelected(){
        boolean hasUnread = false;
        for(AlarmMessageInfo info : alarmInfos){
            if(info.isSelected() && info.getReadType() == AlarmMessageInfo.ReadType.Unread){
                return true;
            }
        }
        return hasUnread;
    }

    /**
     * An empty list counts as all selected, because the loop never finds an unselected row.
     */
    public boolean isAllSelected(){
        for(AlarmMessageInfo info : alarmInfos){
            if(!info.isSelected()){
                return false;
            }
        }
        return true;
    }

    /**
     * Reports false before initData has created the adapter.
     */
    public boolean isSelectMode(){
        return adapter != null && adapter.isEditMode();
    }

    @Override
    public void onLoadMore(boolean isReload, int pageNo) {
        loadNextPage();
    }

    /**
     * Shows a progress dialog, then sends a confirm request built from the alarm. On success, the
     * row's photo flies to the anchor and listener updates are turned back on; on failure a toast
     * is shown.
     */
    private void claimAlarm(final AlarmMessageInfo info, final RecyclerView.LayoutManager layoutManager, final int position) {
        baseUiProxy.showProgressDialog(R.string.alarm_processing);
        MessageModuleProxy.instance().dealMsg(groupType, info, AlarmResourceUtils.buildConfirmInfo(info), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // If the fragment has been detached, the callback returns before touching any UI,
                // so the dialog is not dismissed here.
                if(!isAdded()){
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                if(msg.what == 1){
                    // The row may already be off screen, and then findViewByPosition returns null
                    // and only the animation is skipped.
                    View view = layoutManager.findViewByPosition(position);
                    if(view != null){
                        // Face alarm rows show their picture in a different view, so the source
                        // image follows faceAlarm.
                        ImageView iv_alarm_photo = view.findViewById(faceAlarm?R.id.img_face_alarm_photo:R.id.img_alarm_icon);
                        flyImageToView(container, iv_alarm_photo, anchorView);
                    }
                    if(listener != null){
                        listener.setUpdatesEnabled(true);
                    }
                }else{
                    baseUiProxy.showToast(R.string.alarm_claim_failed);
                }
            }
        });
    }

    public boolean isScrolling(){
        return scrolling;
    }

    public void refreshAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void saveSelectedAlarm(){
        // Out-of-range indexes are ignored; for example, with an empty list, index 0 fails the
        // size check and nothing is stored.
        if(selectedPosition < alarmInfos.size() && selectedPosition >= 0){
            AlarmMessageInfo info = alarmInfos.get(selectedPosition);
            AlarmDataManager.getInstance().setCurrentAlarm(info);
        }
    }

    /**
     * Sets every row the same way and redraws the whole list in one pass.
     */
    public void selectAll(boolean isSelected){
        for(AlarmMessageInfo info : alarmInfos){
            info.setSelected(isSelected);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a copy of the source drawable to decorView and moves it along a curved path from the
     * source's screen position to toView's screen position over 500 ms while shrinking it. The
     * copy is then removed and toView plays a shake animation.
     */
    private void flyImageToView(final ViewGroup decorView, ImageView imgView, View toView) {
        final ImageView animImageView = new ImageView(getActivity());
        animImageView.setImageDrawable(imgView.getDrawable());
        animImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        decorView.addView(animImageView);

        final float finalScale = 0.3f;
        final long duration = 500l;
        final float[] pos = new float[2];
        int[] location=new int[2];
        imgView.getLocationOnScreen(location);

        final int startX = location[0];
        final int startY = location[1];

        int[] finalLocation = new int[2];
        toView.getLocationOnScreen(finalLocation);


        final int endX = finalLocation[0];
        final int endY = finalLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint and at the start height. For example,
        // a start of (100,800) and an end of (500,100) give a control point of (300,800), so the
        // image first moves sideways and then bends toward the target.
        path.quadTo((startX + endX)/2, startY, endX, endY);

        final PathMeasure measure = new PathMeasure(path, false);


        // The animated value is a distance along the path, from 0 to its length; getPosTan turns
        // each distance into x,y coordinates.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, measure.getLength());
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Falls back to distance 0 if the animator has no value yet.
                float value = (Float) (valueAnimator.getAnimatedValue() != null ? valueAnimator.getAnimatedValue() : 0f);
                measure.getPosTan(value, pos,null);

                float currentPlayTime = valueAnimator.getCurrentPlayTime();
                // Scale falls linearly from 1 with elapsed time and is clamped at 0.3. At 250 ms
                // it is 0.5; from 350 ms to the end it stays 0.3.
                float scale = 1f - currentPlayTime / (float)duration;
                if(scale < finalScale){
                    scale = finalScale;
                }
                animImageView.setX(pos[0]);
                animImageView.setY(pos[1]);
                animImageView.setScaleX(scale);
                animImageView.setScaleY(scale);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The temporary view must be removed here, or each claim would leave a stray image
                // in the container.
                decorView.removeView(animImageView);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_shake);
                toView.startAnimation(animation);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * History mode wins over any list type and gives 3; pad detail gives 2; both claim-task types
     * give 4; everything else gives 1.
     */
    private int resolveAdapterType(){
        if(historyMode){
            return 3;
        }else if(TextUtils.equals(listType, "Type_Pad_Detail")){
            return 2;
        }else if(TextUtils.equals(listType, "Type_Claim_Tasks") ||
                TextUtils.equals(listType, "Type_Claim_Pad_Tasks")){
            return 4;
        }else{
            return 1;
        }
    }

    /**
     * Called when the popup closes, undoing the scrolling flag set when it was shown.
     */
    private void resetScrolling() {
        scrolling = false;
        if(listener != null){
            listener.setUpdatesEnabled(false);
        }
    }

    public void markAlarmRead(int position){
        // Positions outside the list are ignored. A valid one is marked read, highlighted and
        // reported to the listener; this needs the adapter to exist.
        if(position < alarmInfos.size() && position >= 0){
            AlarmMessageInfo info = alarmInfos.get(position);
            markInfoRead(info);
            adapter.setSelectedPosition(position);
            if(listener != null){
                listener.onItemClick(position, info);
            }
        }
    }

    private void loadNextPage() {
        // Asks the proxy for the group's next page; results are appended to the shared list.
        MessageModuleProxy.instance().asynQueryMsgGroupNextPageAlarm(groupType, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if(!isAdded()){
                    return;
                }
                // Clears the adapter's loading state before looking at the result, so the
                // load-more indicator resets on success, on an empty page and on failure.
                adapter.resetLoading();
                if(msg.what == 1){
                    List<AlarmMessageInfo> result = (List<AlarmMessageInfo>) msg.obj;
                    if(result != null && result.size() > 0){
                        for (AlarmMessageInfo info: result) {
                            // Source names are filled before the rows are added, so the adapter
                            // never draws a row without them.
                            AlarmResourceUtils.fillAlarmSourceName(info);
                        }
                        alarmInfos.addAll(result);
                        adapter.notifyDataSetChanged();
                    }else{
                        // An empty or null page means paging has reached the end.
                        baseUiProxy.showToast(R.string.alarm_nomore_resultalarm);
                    }
                }else{
                    // On failure, msg.arg1 holds an error code that ErrorCodeParser turns into
                    // text.
                    baseUiProxy.showToastMessage(ErrorCodeParser.getErrorDesc(msg.arg1));
                }
            }
        });
    }

    public void setAlarmInfos(List<AlarmMessageInfo> alarmMessageInfos) {
        // Null is rejected with an exception; an empty list simply clears the rows.
        if(alarmMessageInfos == null){
            throw new IllegalArgumentException("The alarmMessageInfos you set cannot be null!");
        }
        for (AlarmMessageInfo info: alarmMessageInfos) {
            AlarmResourceUtils.fillAlarmSourceName(info);
        }
        // Clears and refills the existing list instead of assigning a new one, so the adapter's
        // reference stays valid.
        this.alarmInfos.clear();
        this.alarmInfos.addAll(alarmMessageInfos);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectMode(boolean isSelectMode){
        if(adapter != null){
            adapter.setEditMode(isSelectMode);
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setListener(AlarmItemListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void markInfoRead(AlarmMessageInfo info) {
        // Finds the row by indexOf, so it relies on AlarmMessageInfo equality; it needs the
        // adapter to exist.
        info.setReadType(AlarmMessageInfo.ReadType.Readed);
        adapter.notifyItemChanged(alarmInfos.indexOf(info));
    }


    public void markSelectedRead() {
        // With no rows there is nothing to mark, so it returns before touching the adapter.
        if(alarmInfos.size() == 0)return;
        for(AlarmMessageInfo info : alarmInfos){
            if(info.isSelected()){
                info.setReadType(AlarmMessageInfo.ReadType.Readed);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            listType = bundle.getString("Key_Video_Alarm_List_Type");
            groupType = bundle.getString("Key_Alarm_Group_Type");
            faceAlarm = TextUtils.equals(groupType, AlarmGroupType.PERSON_TYPE) ||
                    TextUtils.equals(groupType, AlarmGroupType.FACE_RECOGNIZE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if(TextUtils.equals(listType, "Type_History_Result")){
            // Replaces the list reference before the adapter is created, so the adapter and the
            // fragment share the pending list.
            alarmInfos = AlarmDataManager.getInstance().getPendingAlarms();
            historyMode = true;
        }
        adapter = new AlarmMessageAdapter(getActivity(), alarmInfos, resolveAdapterType(), historyMode, faceAlarm);
        adapter.setOnItemClickListener(R.id.list_alarm_push, this);
        adapter.setOnItemLongClickListener(R.id.list_alarm_push, this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_video_alarm_empty, recyclerView, false);
        // Only the phone claim-task list gets its own empty-state title; the other types keep the
        // layout's text.
        if(TextUtils.equals(listType, "Type_Claim_Tasks")){
            TextView textView = (TextView) emptyView.findViewById(R.id.tx_empty_title);
            textView.setText(R.string.alarm_claim_tasks_empty);
        }
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling count as scrolling. Idle clears the flag and turns
                // listener updates off.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING){
                    scrolling = true;
                }else{
                    scrolling = false;
                    if(listener != null){
                        listener.setUpdatesEnabled(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the pad detail list needs the first-layout hook that restores the current alarm.
        if(TextUtils.equals(listType, "Type_Pad_Detail")){
            recyclerView.addOnLayoutChangeListener(this);
        }
        // Paging is only turned on for history results.
        if(historyMode){
            adapter.setOnLoadMoreListener(R.id.list_alarm_push, this);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.fragment_video_alarm_child_push, root, false);
        recyclerView = view.findViewById(R.id.list_alarm_push);
        return view;
    }

    @Override
    public void onItemClick(int position, int btnId) {
        // In select mode, a tap only flips the row's selection and reports it; nothing is opened.
        if(isSelectMode()){
            alarmInfos.get(position).setSelected(!alarmInfos.get(position).isSelected());
            adapter.notifyItemChanged(position);
            if(listener != null){
                listener.onItemClick(position, alarmInfos.get(position));
            }
        }else{
            // Outside select mode, the row is remembered, marked read and stored as the current
            // alarm before any screen is opened.
            selectedPosition = position;
            alarmInfos.get(position).setReadType(AlarmMessageInfo.ReadType.Readed);
            AlarmDataManager.getInstance().setCurrentAlarm(alarmInfos.get(position));
            if(TextUtils.equals(listType, "Type_Pad_Push")){
                // The pad push list passes the whole list as dealt alarms. The request code 1
                // brings the result back to onActivityResult.
                AlarmDataManager.getInstance().setDealtAlarms(alarmInfos);
                Intent it = new Intent(getActivity(), VideoAlarmDetailActivity.class);
                it.putExtra("Key_Platform_For_Pad", true);
                it.putExtra("Key_From_Face_Alarm", faceAlarm);
                startActivityForResult(it, 1);
            }else if(TextUtils.equals(listType, "Type_Pad_Detail") || TextUtils.equals(listType, "Type_Claim_Pad_Tasks")){
                // This branch calls the listener without a null check, so pad detail and pad claim
                // lists need setListener called first.
                listener.onItemClick(position, alarmInfos.get(position));
            }else if(TextUtils.equals(listType, "Type_Claim_Tasks")){
                // Started on the host activity, so its result goes to the activity rather than
                // straight to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDetailActivity.class)
                        .putExtra("Key_Video_Alarm_List_Type","Type_Claim_Tasks")
                        .putExtra("Key_From_Face_Alarm", faceAlarm), 1);
            }else{
                getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDetailActivity.class)
                        .putExtra("Key_Platform_For_Pad", false)
                        .putExtra("Key_Detail_From_History", historyMode)
                        .putExtra("Key_From_Face_Alarm", faceAlarm), 1);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used for the detail screens, turns updates back on.
        if(requestCode == 1){
            if(listener != null){
                listener.setUpdatesEnabled(true);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on the first layout only. If the current alarm is not in the list, indexOf gives -1
        // and the position falls back to 0; for example, a list of 5 with no match scrolls to row
        // 0 and highlights it.
        if(!initialLayoutDone){
            initialLayoutDone = true;
            int position = alarmInfos.indexOf(AlarmDataManager.getInstance().getCurrentAlarm());
            if(position < 0 || position > alarmInfos.size() - 1){
                position = 0;
            }
            //记录默认选择项
            selectedPosition = position;
            recyclerView.smoothScrollToPosition(position);
            adapter.setSelectedPosition(position);
        }
    }

    @Override
    public void onItemLongClick(final int position, int btnId) {
        // Long presses do nothing in select mode or when the row's view is not on screen.
        if(!isSelectMode()){
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View view = layoutManager.findViewByPosition(position);
            if(view == null){
                return;
            }
            // The popup is anchored at the row's date text.
            popupMenu = new PopupMenu(getActivity(), view.findViewById(R.id.tx_alarm_date));
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if(item.getItemId() == R.id.item_menu_deal){
                        AlarmDataManager.getInstance().setCurrentAlarm(alarmInfos.get(position));
                        // Request code 2 sets the deal screen apart from the detail screens; it is
                        // started on the host activity.
                        getActivity().startActivityForResult(new Intent(getActivity(), VideoAlarmDealActivity.class), 2);
                    }else if(item.getItemId() == R.id.item_menu_claim){
                        claimAlarm(alarmInfos.get(position), layoutManager, position);
                    }
                    return false;
                }
            });
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    resetScrolling();
                }
            });
            popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop, popupMenu.getMenu());
            AlarmDealwithType dealWith = alarmInfos.get(position).getDealWith();
            if(dealWith == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED){
            }
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
            popupMenu.show();
            // Stays true until the popup's dismiss listener calls resetScrolling.
            scrolling = true;
        }
    }

    /**
     * The host receives setUpdatesEnabled(true) after a successful claim or a return from a detail
     * screen, and false when scrolling stops or the popup closes. onItemClick reports selection
     * toggles and the pad-list taps.
     */
    public interface AlarmItemListener{
        void setUpdatesEnabled(boolean enabled);
        void onItemClick(int position, AlarmMessageInfo info);
    }

}
