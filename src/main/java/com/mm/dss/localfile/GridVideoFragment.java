/*
 * Shows locally recorded videos in a sticky-header grid and lets the user open, delete or export
 * the selected ones. Grid positions and selection bits are resolved against the LocalFileManager
 * singleton's video list, so both must follow that list's order. Delete and export each ask for
 * confirmation first. Export runs an ExportVideoTask whose progress and result callbacks come back
 * here and drive the ExportPopWindow created in onActivityCreated. The running task is kept in a
 * field so the host can ask whether one exists and cancel it.
 */
package com.mm.dss.localfile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;
import com.mm.dss.entity.FilePlayBackVo;
import com.mm.dss.localfile.adapter.StickyVideoAdapter;
import com.mm.dss.localfile.task.ExportVideoTask;
import com.mm.dss.localfile.ui.ExportPopWindow;
import com.mm.dss.playback.FilePlayBackActivity;
import com.mm.dss.util.ProgressUtils;

import java.util.ArrayList;

public class GridVideoFragment extends GridLocalFragment implements ExportVideoTask.ExportListener
{
    /**
     * Injects the path list and the grid listener after no-argument construction; only the path
     * list is written to the saved state, by onSaveInstanceState.
     */
    public static GridVideoFragment createInstance(Context context,ArrayList<String> datas,GridViewEventListener listener)
    {
        GridVideoFragment instance=new GridVideoFragment();
        instance.mInputData=datas;
        instance.setGridViewEventListener(listener);
        return instance;
    }
    
    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        // On recreation the list comes back from the "input" key that onSaveInstanceState writes;
        // the adapter is bound before super.onCreate runs, and only when both the data and a host
        // activity exist.
        if(mInputData==null&&savedInstanceState!=null)
        {
            mInputData=savedInstanceState.getStringArrayList("input");
        }
        if(mInputData!=null&&getActivity()!=null)
        {
            bindAdapter(new StickyVideoAdapter(getActivity(),mInputData));
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("input", mInputData);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Item 0 of the shared action bar is hidden and item 2 is shown for the video grid.
        mActionBar.setItemVisibility(0,View.GONE);
        mActionBar.setItemVisibility(2,View.VISIBLE);
        // The export popup is created here, so onActionExport and both export callbacks depend on
        // onActivityCreated having run first.
        mExportPop=new ExportPopWindow(getActivity());
        initGridSpacing();
        setNumColumns(2);
    }
    
    private void initGridSpacing()
    {
        // density is truncated to an int before multiplying, so on a 2.75 density screen the
        // padding and spacing are 2*16=32 px rather than 44.
        float density=DisplayUtil.getScreenDensity(getActivity());
        mGrid.setPadding((int)density * 16,0,(int)density*16,0);
        mGrid.setHorizontalSpacing((int)density*16);
        mGrid.setVerticalSpacing((int)density*16);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, landscape included, gets four columns.
        if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
        {
            setNumColumns(2);
        }
        else
        {
            setNumColumns(4);
        }
    }

    @Override
    protected float getImageRatio()
    {
        // Ratio handed to the base grid for video thumbnails; 1.33 is close to 4:3.
        return 1.33f;
    }
    
    @Override
    protected void gotoDetail(int pos)
    {
        Intent intent=new Intent();
        // Positions index LocalFileManager's video list rather than mInputData; an empty list or
        // an out-of-range position opens nothing.
        ArrayList<String> videoPaths=LocalFileManager.get().getVideoPaths();
        if(videoPaths==null||videoPaths.size()==0||pos<0||pos>=videoPaths.size())
        {
            return;
        }
        String name=videoPaths.get(pos);
        FilePlayBackVo vo=new FilePlayBackVo();
        vo.setFilePath(name);
        intent.putExtra("vo",vo);
        intent.setClass(getActivity(),FilePlayBackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActionDelete()
    {
        // Selection bits are mapped to paths by index in the manager's video list; an empty
        // selection shows a toast instead of the dialog.
        final ArrayList<String> urls=LocalFileManager.get().getSelectedVideos(mAdapter.getSelectSet());
        if(urls!=null&&urls.size()!=0)
        {
            ProgressUtils.showSimpleConfirmDialog(getActivity(),
                    getString(R.string.file_manager_delete_tips,urls.size()),new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog,int which)
                        {
                            // Files, thumbnails and list entries are removed first, then the
                            // selection is cleared and the grid redrawn; the listener is handed
                            // the opposite of the current edit mode so that mode flips.
                            LocalFileManager.get().deleteVideos(urls);
                            mAdapter.changeAllSelect(false);
                            mAdapter.notifyDataSetChanged();
                            if(mListener!=null)
                            {
                                mListener.onChangeEditMode(!getEditMode());
                            }
                        }
                    });
        }
        else
        {
            showToast(R.string.file_manager_delete_no_video_selected_tips);
        }
    }
    
    /**
     * Non-null from the moment an export starts until onCancelTask clears it; getTask reports only
     * that.
     */
    private ExportVideoTask task=null;
    @Override
    public void onActionExport()
    {
        final ArrayList<String> paths=LocalFileManager.get().getSelectedVideos(mAdapter.getSelectSet());
        if(paths!=null&&paths.size()!=0)
        {
            ProgressUtils.showSimpleConfirmDialog(getActivity(),
                    getString(R.string.file_manager_export_tips,paths.size()),new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog,int which)
                        {
                            if(paths==null||paths.size()==0)
                            {
                                return;
                            }
                            // Exported files are written under MP4_PATH, and this fragment
                            // receives the progress and the final result; the popup is shown right
                            // after the task starts.
                            task=new ExportVideoTask(getActivity(),paths,LocalFileManager.MP4_PATH,
                                    GridVideoFragment.this);
                            task.execute();
                            mExportPop.showAtLocation(getView(),Gravity.CENTER,0,0);
                        }
                    });
        }
        else
        {
            showToast(R.string.file_manager_delete_no_video_selected_tips);
        }
    }

    public boolean getTask()
    {
        return task!=null;
    }
    
    /**
     * Cancels with interruption allowed and drops the reference; returns false when no task is
     * held, so the caller can tell whether anything was stopped.
     */
    public boolean onCancelTask()
    {
        boolean ret=false;
        if(task!=null)
        {
            task.cancel(true);
            task=null;
            ret=true;
        }
        else
        {
            ret=false;
        }
        return ret;
    }
    
    private ExportPopWindow mExportPop;

    @Override
    public void onExportProgress(float ratio,int total,int finishedCount,int failedCount)
    {
        // Forwards each progress tick to the popup, e.g. ratio 0.5 with 4 total, 2 finished and 0
        // failed.
        mExportPop.update(ratio,total,finishedCount,failedCount);
    }

    @Override
    public void onExportResult(int result,int total,int finishedCount,int failedCount)
    {
        // The result code and total are not shown; only the finished and failed counts go into the
        // toast before the popup closes.
        showToast(getString(R.string.file_manager_exprot_finished,finishedCount,failedCount));
        mExportPop.dismiss();
    }
}
