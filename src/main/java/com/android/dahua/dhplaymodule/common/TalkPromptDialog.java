/*
 * Shows a dialog with no title bar and a transparent window background, telling the user that a
 * talk connection is being made or has failed. The owner sets the title, the state and the
 * listeners before showing it. onCreateView applies them, and updateView applies them again after
 * a later change. Tapping the message icon reports the current state to OnPromptActionListener.
 * The cancel icon, visible only on failure, dismisses the dialog. The back key is reported to
 * OnBackListener.
 */
package com.android.dahua.dhplaymodule.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dahua.dhplaymodule.R;

public class TalkPromptDialog extends DialogFragment{
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    private ImageView messageIcon;
    private ImageView processingIcon;
    private ImageView cancelIcon;

    /**
     *对话框背后手机屏幕的实时宽高
     */
    protected  int screenWidth;
    /**
     * Width, height and density are read once in onCreate from the default display, and this class
     * does not use them itself.
     */
    protected  int screenHeight;
    /**
     *屏幕密度
     */
    protected float density;

    /**
     * Only stored and returned; nothing here reads it to change the dialog.
     */
    private int mode;

    /**
     * 显示标题
     */
    private String title;

    /**
     * 对讲连接状态  0：连接中 1：连接失败
     */
    private int state = 0;

    /**
     * Both listeners are optional; each one is null-checked before use.
     */
    private OnPromptActionListener callback;
    private OnBackListener backListener;

    public int getMode(){
        return mode;
    }

    public void setMode(final int mode){
        this.mode = mode;
    }

    public void setTitle(final String title){
        this.title = title;
    }

    public void setCallback(final OnPromptActionListener callback){
        this.callback = callback;
    }

    public void setBackListener(final OnBackListener backListener){
        this.backListener = backListener;
    }

    /**
     * Only stores the value. Once the dialog is showing, call updateView afterwards to show it.
     */
    public void setState(final int state){
        this.state = state;
    }

    /**
     * 更新View的ui内容
     */
    public void updateView(){
        // Needs onCreateView to have run, because it writes to the views found there. A null title
        // keeps the text already shown.
        if (title != null){
            this.titleView.setText(title);
        }
        // Any state other than 0 or 1 leaves the message, the icon and the cancel visibility as
        // they were.
        switch (this.state){
            case 0:
                this.messageView.setText(R.string.play_module_video_talk_connect_ing);
                this.messageIcon.setImageResource(R.mipmap.play_online_pop_on_line);
                // INVISIBLE rather than GONE keeps the cancel icon's space in the layout while
                // connecting.
                this.cancelIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.messageView.setText(R.string.play_module_video_talk_connect_failed);
                this.messageIcon.setImageResource(R.mipmap.play_online_pop_intercom_error);
                this.cancelIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the metrics from the activity's default display, so the fragment must already be
        // attached for getActivity to return it.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Window setup comes before the content is returned, since a window feature cannot be
        // requested after content is set. Touches outside the dialog do not close it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the root layout params in the XML are not applied here.
        this.contentView = inflater.inflate(R.layout.play_online_talk_prompt_dialog, null);
        this.titleView = (TextView) contentView.findViewById(R.id.play_online_talk_prompt_title_tv);
        this.messageView = (TextView) contentView.findViewById(R.id.play_online_talk_prompt_message_tv);
        this.messageIcon = (ImageView) contentView.findViewById(R.id.play_online_talk_prompt_message_iv);
        this.processingIcon = (ImageView) contentView.findViewById(R.id.play_online_talk_prompt_processing_iv);
        this.cancelIcon = (ImageView) contentView.findViewById(R.id.play_online_talk_prompt_cancel_iv);
        // The state is read at tap time, so after setState the same icon reports the new value.
        this.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TalkPromptDialog.this.callback != null){
                    TalkPromptDialog.this.callback.onAction(TalkPromptDialog.this.state);
                }
            }
        });
        this.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkPromptDialog.this.dismiss();
            }
        });
        // Returning false leaves the key to the dialog's own handling. The listener is told in
        // addition to the default back behaviour, not in place of it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // OnKeyListener receives both the down and the up event of a press; only the up
                // event is acted on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (TalkPromptDialog.this.backListener != null){
                        TalkPromptDialog.this.backListener.onBack();
                    }
                }
                return false;
            }
        });
        // Same setup as updateView, applied to the views found fresh on each view creation.
        if (title != null){
            this.titleView.setText(title);
        }
        switch (this.state){
            case 0:
                this.messageView.setText(R.string.play_module_video_talk_connect_ing);
                this.messageIcon.setImageResource(R.mipmap.play_online_pop_on_line);
                this.cancelIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                this.messageView.setText(R.string.play_module_video_talk_connect_failed);
                this.messageIcon.setImageResource(R.mipmap.play_online_pop_intercom_error);
                this.cancelIcon.setVisibility(View.VISIBLE);
            default:
                break;
        }
        return this.contentView;
    }

    public interface OnPromptActionListener{
        void onAction(final int state);
    }

    public interface OnBackListener{
        void onBack();
    }
}
