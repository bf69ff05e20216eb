/*
 * Static factories that return configured but not yet shown support-library AlertDialog.Builder
 * objects, plus one ProgressDialog; callers still call create() or show() themselves. Every
 * AlertDialog.Builder made here comes from createBuilder, so changing that method changes all of
 * these dialogs. Two methods are aliases that forward their arguments unchanged to
 * buildConfirmDialog and buildMessageDialog.
 */
package com.mm.android.commonlib.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

import com.mm.android.commonlib.R;

public class DialogHelper {

    /**
     * The caller supplies every text; a null listener on either button leaves the default
     * behaviour, where the tap only closes the dialog.
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, CharSequence title, CharSequence msg, CharSequence posBtn, CharSequence negBtn, DialogInterface.OnClickListener onClickListenerPositive, DialogInterface.OnClickListener onClickListenerneg) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(posBtn, onClickListenerPositive);
        builder.setNegativeButton(negBtn, onClickListenerneg);
        return builder;
    }

    /** Name the map screen uses for buildConfirmDialog. */
    public static AlertDialog.Builder createDialog(Context context, CharSequence title, CharSequence msg, CharSequence posBtn, CharSequence negBtn, DialogInterface.OnClickListener onClickListenerPositive, DialogInterface.OnClickListener onClickListenerneg) {
        // Forwards every argument in the same order, so both names build identical dialogs.
        return buildConfirmDialog(context, title, msg, posBtn, negBtn, onClickListenerPositive, onClickListenerneg);
    }

    public static AlertDialog.Builder buildHtmlDialog(Context context, String msg, DialogInterface.OnClickListener onClickListenerPositive) {
        AlertDialog.Builder builder = createBuilder(context);
        // msg is parsed as HTML, so tags render as styling, and characters such as < must be
        // escaped to appear literally.
        builder.setMessage(Html.fromHtml(msg));
        builder.setPositiveButton(context.getString(R.string.common_sure), onClickListenerPositive);
        // Cancel has no listener, so tapping it only closes the dialog.
        builder.setNegativeButton(context.getString(R.string.common_cancel), null);
        return builder;
    }

    public static AlertDialog.Builder buildMessageDialog(Context context, String msg, DialogInterface.OnClickListener onClickListenerPositive, DialogInterface.OnClickListener onClickListenerneg) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(msg);
        // Button labels come from the common_sure and common_cancel string resources, so they
        // follow the device locale.
        builder.setPositiveButton(context.getString(R.string.common_sure), onClickListenerPositive);
        builder.setNegativeButton(context.getString(R.string.common_cancel), onClickListenerneg);
        return builder;
    }

    /** Name the middle-version settings screen uses for buildMessageDialog. */
    public static AlertDialog.Builder getConfirmDialog(Context context, String msg, DialogInterface.OnClickListener onClickListenerPositive, DialogInterface.OnClickListener onClickListenerneg) {
        return buildMessageDialog(context, msg, onClickListenerPositive, onClickListenerneg);
    }

    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog loadingDialog = new ProgressDialog(context);
        // A null or empty msg leaves the ProgressDialog with no message; it is returned without
        // being shown.
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMessage(msg);
        }
        return loadingDialog;
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        // Uses the default dialog theme of the given context.
        return new AlertDialog.Builder(context);
    }
}
