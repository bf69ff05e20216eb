/*
 * Async task base that shows a loading dialog in onPreExecute and dismisses it in onSuccess,
 * onException or onInterrupted. Whether the dialog appears is set through showDialog, which must
 * be called before the task executes, because onPreExecute reads the flag.
 */
package com.mm.dss.common.baseclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.mm.dss.R;
import com.mm.dss.view.CustomProgress;

import roboguice.util.RoboAsyncTask;

public abstract class ProgressRoboAsyncTask<E> extends RoboAsyncTask<E> {

    private CustomProgress mProgressDialog;

    /**
     * Despite the name, true means the dialog is shown; showDialog(false) suppresses it.
     */
    private boolean isNoShow = true;

    protected ProgressRoboAsyncTask(Activity context) {
        super(context);
        mProgressDialog = new CustomProgress(context, context.getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog cancels the task, but since back-key and outside-touch cancelling
        // are disabled, this runs only when the dialog is cancelled explicitly.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                ProgressRoboAsyncTask.this.cancel(true);
            }
        });
    }

    public void showDialog(boolean isShow) {
        this.isNoShow = isShow;
    }

    public Dialog getDialog() {
        return mProgressDialog;
    }
    
    protected void setMessage(String message){
    	mProgressDialog.setMessage(message);
    }

    @Override
    protected void onPreExecute() throws Exception {
        if (isNoShow) {
            mProgressDialog.show();
        }
    }

    @Override
    protected void onSuccess(E t) throws Exception {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
    	e.printStackTrace();
        mProgressDialog.dismiss();
    }
    
    public Activity getActivityContext()
    {
    	// Casts the task's context back to Activity, the type the constructor requires.
    	return (Activity) this.getContext();
    }
    
    @Override
    protected void onInterrupted(Exception e)
    {
    	if (mProgressDialog.isShowing()) {
    		mProgressDialog.dismiss();
        }
    }
    
    public void onCanncelled(){
    	
    }
}
