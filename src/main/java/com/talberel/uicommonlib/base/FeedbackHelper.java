/*
 * Wraps a Context to show short toasts, one reusable ProgressDialog and display metrics. The many
 * show, hide and loading methods all funnel into showToast, showProgressDialog and
 * dismissProgressDialog, so they share one dialog and one set of rules.
 */
package com.talberel.uicommonlib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

/**
 * The toast, progress and screen-size helper that the base screens hand to their subclasses
 * (as feedbackHelper, toastHelper and baseUiProxy).
 */
public class FeedbackHelper {
    private final Context context;
    /**
     * Created on first use and then kept, so every progress call on this helper reuses the same
     * dialog; each show updates its message and its cancelable flag.
     */
    private ProgressDialog progressDialog;

    public FeedbackHelper(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        // A null text shows nothing; an empty text still shows an empty toast.
        if (text != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        // getString throws Resources.NotFoundException for an unknown resource id.
        showToast(context.getString(resId));
    }

    public void showToastRes(int resId) { showToast(resId); }

    public void showToastText(String text) { showToast(text); }

    public void showToastMessage(String text) { showToast(text); }

    public void showErrorToast(String text) { showToast(text); }

    public void showText(String text) { showToast(text); }

    public void showMessage(String text) { showToast(text); }

    public void showMessage(int resId) { showToast(resId); }

    public void showProgressDialog(String message, boolean cancelable) {
        if (progressDialog == null) {
            // The dialog is bound to the context given at construction, so that context has to be
            // able to host a window, as the Activity passed by the base screens does.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // Showing twice does not stack dialogs; a dialog already on screen only takes the new
        // message and flag.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * Shows the dialog with no message, and the user can cancel it with the back key.
     */
    public void showProgressDialog() { showProgressDialog(null, true); }

    public void showProgressDialog(boolean cancelable) { showProgressDialog(null, cancelable); }

    public void showProgressDialog(int resId) { showProgressDialog(context.getString(resId), true); }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown or the dialog is already gone.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showProgress() { showProgressDialog(); }

    public void showProgress(int resId) { showProgressDialog(resId); }

    public void showProgressWithMessage(int resId) { showProgressDialog(resId); }

    public void hideProgress() { dismissProgressDialog(); }

    public void dismissProgress() { dismissProgressDialog(); }

    public void showLoading() { showProgressDialog(); }

    public void showLoading(boolean cancelable) { showProgressDialog(cancelable); }

    public void showLoading(int resId) { showProgressDialog(resId); }

    public void dismissLoading() { dismissProgressDialog(); }

    public void hideLoading() { dismissProgressDialog(); }

    public void hideDialog() { dismissProgressDialog(); }

    private DisplayMetrics metrics() {
        // These metrics come from this context's resources, so they follow its configuration,
        // unlike the system-wide metrics that ScreenUtil reads.
        return context.getResources().getDisplayMetrics();
    }

    public float getDensity() { return metrics().density; }

    /**
     * scaledDensity includes the user's font scale, so it is the factor for sizing text.
     */
    public float getScale() { return metrics().scaledDensity; }

    public int getScreenWidth() { return metrics().widthPixels; }

    public int getScreenHeight() { return metrics().heightPixels; }

    /** Theme of the bottom pickers and dialogs opened from the screens. */
    public int getDialogStyle() { return com.mm.dss.R.style.bus_bottom_dialog; }

    /**
     * Null entries in views are skipped, so views that may be absent from a layout can be passed
     * just as findViewById returned them.
     */
    public void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(listener);
        }
    }
}
