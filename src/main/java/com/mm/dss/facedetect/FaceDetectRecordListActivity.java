/*
 * Shows face-match records handed in through the intent and lets the user open one, mark several
 * for deletion, and page in more from the shared FaceDetectManager. The list object taken from the
 * intent is shared with FaceDetectRecordListAdapter and is changed in place, so each append,
 * replace or removal here is followed by a data-set change on the adapter. Deletion runs as a
 * chain: title button 2 asks for confirmation, AlarmManager.OperateFaceLib is called once per
 * selected row, results arrive in NotifyAlarmSchemeManagerState, and they are turned into messages
 * that handlerMessage applies. Paging starts in onLoadMore and its result comes back in
 * faceListNotify.
 */
package com.mm.dss.facedetect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovo.dcmbase.alarm.AlarmManager;
import com.jalnovo.dcmbase.alarm.AlarmManagerObserver;
import com.jalnovo.dcmbase.alarm.DoFindFaceRep;
import com.jalnovo.dcmbase.alarm.PersonRegInfo;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.util.ProgressUtils;
import com.mm.dss.view.CommonTitleFour;
import com.mm.dss.view.PullDownListView;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class FaceDetectRecordListActivity extends BaseActivity implements CommonTitleFour.OnTitleClickListener,
        AdapterView.OnItemClickListener, PullDownListView.OnRefreshListioner,
        AdapterView.OnItemLongClickListener, AlarmManagerObserver, FaceDetectManager.IFaceDetectRecordListNotify {
    @InjectView(R.id.title)
    private CommonTitleFour mCommonTitleFour;
    @InjectView(R.id.record_list)
    private ListView mListView;
    @InjectView(R.id.record_pull_down_list_view)
    private PullDownListView mPullDownListView;
    private FaceDetectRecordListAdapter mFaceAdapter;
    /**
     * Handle returned by AlarmManager.AddListen, kept so onPause can pass it to DeleteListen; it
     * is reassigned on every resume.
     */
    private long mListenerHandle;
    /**
     * Backing list taken from the intent extra and passed to the adapter by reference; the
     * deletion flow indexes it by list position.
     */
    private ArrayList<DoFindFaceRep> mPersonInfoList;
    /**
     * A single request object is reused for every delete call, and isValid overwrites its fields
     * before each one.
     */
    private PersonRegInfo mPersonRegInfo;
    private ArrayList<Integer> mRemoveArrayId;
    private DoFindFaceRep mDoFindFaceRep;
    private FaceDetectManager mFaceDetectManager;
    /**
     * Last page asked for, starting at 1; onLoadMore advances it and faceListNotify steps it back
     * on failure.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initListener and initData, which both use the injected views.
        setContentView(R.layout.face_detect_record_layout);
        initListener();
        initData();
    }

    private void initData() {
        mFaceDetectManager = FaceDetectManager.getInstance(this);
        mFaceDetectManager.setFaceDetectRecordList(this);
        mFaceDetectManager.setContext(this);
        mPersonRegInfo = new PersonRegInfo();
        mRemoveArrayId = new ArrayList<Integer>();
        // The extra is cast without a check; if it is missing, the list is null and the adapter
        // constructor fails on size().
        mPersonInfoList = (ArrayList<DoFindFaceRep>) getIntent().getSerializableExtra("face_detect_data");
        mFaceAdapter = new FaceDetectRecordListAdapter(this, mPersonInfoList);
        mPullDownListView.setmRefreshIdle(false);
        // Load-more is turned on only when the manager reports a query count above 20. With 21
        // results the list starts with auto load-more; with 20 it stays a single page.
        if (mFaceDetectManager.getQueryCount() > 20) {
            mPullDownListView.setHasMore(true);
            mPullDownListView.setAutoLoadMore(true);
            mPullDownListView.setMore(true);
        }
        mPullDownListView.setRefreshListioner(this);
        mListView.setAdapter(mFaceAdapter);
    }

    private void initListener() {
        mCommonTitleFour.setOnTitleClickListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mPullDownListView.setRefreshListioner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Alarm callbacks, including delete results, reach NotifyAlarmSchemeManagerState only
        // between this registration and onPause.
        mListenerHandle = AlarmManager.AddListen(this);
        // Points the shared manager's list callbacks back at this screen each time it comes to the
        // front.
        mFaceDetectManager.setFaceDetectRecordList(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmManager.DeleteListen(mListenerHandle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton manager's data when this screen is destroyed.
        mFaceDetectManager.clearData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Outside edit mode a tap opens the detail screen; in edit mode it toggles the row's
        // selection bit. The list position is one more than the index into mPersonInfoList and the
        // selection bits, hence position - 1.
        if (!mFaceAdapter.getEditMode()) {
            Intent intent = new Intent();
            intent.setClass(this, FaceDetectRecordInfoActivity.class);
            intent.putExtra("face_detect_info", mPersonInfoList.get(position - 1));
            this.startActivityForResult(intent, 1022);
        } else {
            mFaceAdapter.changeSelectedState(position - 1);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
        // Title ids: 0 closes the screen, 1 enters edit mode, 2 deletes the selected rows.
        case 0:
            this.finish();
            break;
        case 1:
            // Skips when there is no selection storage, when its size is 0 (an adapter built on an
            // empty list), or when edit mode is already on; setEditMode(true) then starts from a
            // fresh, empty selection.
            if (mFaceAdapter.getSelect() == null
                    || mFaceAdapter.getSelect().size() == 0
                    || mFaceAdapter.getEditMode() == true) {
                break;
            }
            mFaceAdapter.setEditMode(true);
            mCommonTitleFour.setRightTextVisible(View.VISIBLE);
            mCommonTitleFour.setRightVisible(View.GONE);
            break;
        case 2:
            int i = 0;
            if (mFaceAdapter.getSelect() == null
                    || mFaceAdapter.getSelect().size() <= 0) {
                break;
            }
            // Stops at the first set bit. If no bit is set, i reaches size() and edit mode is left
            // without asking; with only bit 3 set, i stops at 3 and the confirm dialog is shown.
            for (i = 0; i < mFaceAdapter.getSelect().size()
                    && mFaceAdapter.getSelect().get(i) == false; i++){
            }
            if (i == mFaceAdapter.getSelect().size()) {
                mFaceAdapter.setEditMode(false);
                mCommonTitleFour.setRightTextVisible(View.GONE);
                mCommonTitleFour.setRightVisible(View.VISIBLE);
                break;
            }
            ProgressUtils.showSimpleConfirmDialog(this,
                    this.getString(R.string.face_detect_delete_message),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface,
                                int which) {
                            mCommonTitleFour.setRightVisible(View.VISIBLE);
                            mCommonTitleFour.setRightTextVisible(View.GONE);
                            // Walks selected indices from high to low. If the removals come back
                            // in the same order, each index still points at the same row when
                            // handlerMessage removes it.
                            for (int j = mFaceAdapter.getSelect().size() - 1; j >= 0; j--) {
                                if (mFaceAdapter.getSelect().get(j) == true) {
                                    mDoFindFaceRep = mPersonInfoList.get(j);
                                    mRemoveArrayId.add(j);
                                    // isValid copies the row's UID, name and ID type into
                                    // mPersonRegInfo and always returns true, so every selected
                                    // row is sent; j goes in as the first argument of
                                    // OperateFaceLib.
                                    if (isValid(mDoFindFaceRep)) {
                                        // 4 = delete operation on the face library
                                        AlarmManager.OperateFaceLib(j,
                                                4,
                                                mPersonRegInfo);
                                    }
                                }
                            }
                        }
                    });
            break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Advances the page and starts the manager's query; the result returns through
        // faceListNotify.
        mPullDownListView.setMore(true);
        mCurrentPage++;
        mFaceDetectManager.setCurrentPage(mCurrentPage);
        mFaceDetectManager.startFaceDetectQueryTask();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // A long press flips edit mode and swaps which right-hand title control is visible. It
        // returns true so the press is consumed and no item click follows.
        if (!mFaceAdapter.getEditMode()) {
            mCommonTitleFour.setRightVisible(View.GONE);
            mCommonTitleFour.setRightTextVisible(View.VISIBLE);
            mFaceAdapter.setEditMode(true);
        } else {
            mFaceAdapter.setEditMode(false);
            mCommonTitleFour.setRightVisible(View.VISIBLE);
            mCommonTitleFour.setRightTextVisible(View.GONE);
        }
        return true;
    }

    private boolean isValid(DoFindFaceRep doFindFaceRep) {
        mPersonRegInfo.sUID = doFindFaceRep.sUID;
        mPersonRegInfo.sPersonName = doFindFaceRep.sPersonName;
        mPersonRegInfo.iIDType = doFindFaceRep.iIDType;
        return true;
    }

    @Override
    public void NotifyAlarmSchemeManagerState(
            AlarmManagerObserver.Param struParam) {
        switch (struParam.enumState) {
        // Only state 16 is handled. A nonzero iResult posts message 55; zero posts 53 with
        // lRequestFlag cast to int as arg1, which handlerMessage uses as the index to remove.
        case 16:
            if (struParam.iResult!= 0) {
                sendMessage(mHandler, 55, 0, 0);
            }
            else {
                this.sendMessage(mHandler, 53,
                        (int) struParam.lRequestFlag, 0);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
        // 57 shows the deleting progress, 55 reports a failed delete, and 53 applies a successful
        // one.
        case 57:
            this.showLoadingProgress(R.string.face_detect_delete);
            break;
        case 55:
            this.dismissLoadingProgress1();
            this.showToast(R.string.face_detect_delete_fail);
            break;
        case 53:
            this.dismissLoadingProgress1();
            if (mPersonInfoList != null && mPersonInfoList.size() > 0) {
                // Removes by index arg1; with an empty list nothing is removed.
                mPersonInfoList.remove(msg.arg1);
            }
            // Afterwards edit mode ends and the selection bits are cleared through
            // changeAllSelected, which also refreshes the list.
            mFaceAdapter.setEditMode(false);
            mFaceAdapter.changeAllSelected(false);
            break;
        }
    }

    /**
     * Appends the fetched page. Load-more is marked complete either way; on failure the page
     * counter steps back so the same page is asked for again.
     */
    @Override
    public void faceListNotify(int errCode) {
        if (errCode == 0){
            // Appends in place, so the adapter, which holds this same list, shows the new rows
            // after notifyDataSetChanged.
            mPersonInfoList.addAll(mFaceDetectManager.getDoFindFaceRepList());
            mFaceAdapter.notifyDataSetChanged();
        } else {
            // For example, after a failed request for page 3 the counter is 2, and the next
            // onLoadMore increments it back to 3.
            mCurrentPage--;
        }
        mPullDownListView.onLoadMoreComplete();
    }

    @Override
    public void faceListRefreshNotify(int errCode) {
        // The progress is dismissed whatever the result. A refresh replaces the whole contents
        // rather than appending, and keeps the old rows on failure; the list object itself is
        // kept, so the adapter's reference stays valid.
        this.dismissLoadingProgress1();
        if (errCode == 0){
            mPersonInfoList.clear();
            mPersonInfoList.addAll(mFaceDetectManager.getDoFindFaceRepList());
            mFaceAdapter.notifyDataSetChanged();
        }
    }
}
