/*
 * A dialog at the bottom of the screen for choosing a video stream: main, assist, third, or a
 * custom option shown only when enabled. The host calls setStreamType, setSelectedStream and
 * setSelfEnabled before or after showing; each stores its value and updates the views only if they
 * exist, and onCreateView replays all three on the new views. A tap reports 1 to 4 to the
 * StreamSelectListener and closes the dialog. Text language picks Chinese or English images for
 * the first three options.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dahua.dhcommon.utils.DimenUtils;
import com.android.dahua.dhplaymodule.R;

public class StreamModeDialog extends DialogFragment implements View.OnClickListener
{
	private View rootView; // 弹出框的布局。
	private StreamSelectListener listener; // 监听器。
	private ImageView mainImage, assistImage, thirdImage, selfImage;
    private TextView mainText, assistText, thirdText, selfText;
	/**
	 * 0 until setStreamType is called; 0 or any value other than 1 to 3 leaves the enabled states
	 * and colors unchanged.
	 */
	private int streamType = 0;
	/**
	 * 1 to 3 highlight main, assist or third; other values, including the default 0, select
	 * nothing.
	 */
	private int selectedStream = 0;
	private boolean selfEnabled = false;

	protected int screenWidth = 0;
	protected int screenHeight = 0;
	protected float density = 0f;

	/**
	 * 构造函数。
	 */
	public StreamModeDialog()
	{
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		if (null != getActivity() && null != getActivity().getWindowManager())
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (null != getDialog().getWindow())
		{
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().setGravity(Gravity.BOTTOM);
		}

		rootView = inflater.inflate(R.layout.play_online_stream_mode_ver_dialog, null);

		mainImage = (ImageView)rootView.findViewById(R.id.main_img);
		assistImage = (ImageView)rootView.findViewById(R.id.assist_img);
		thirdImage = (ImageView)rootView.findViewById(R.id.third_img);
		selfImage = (ImageView)rootView.findViewById(R.id.self_img);
		mainText = (TextView)rootView.findViewById(R.id.main_txt);
		assistText = (TextView)rootView.findViewById(R.id.assist_txt);
		thirdText = (TextView)rootView.findViewById(R.id.third_txt);
		selfText = (TextView)rootView.findViewById(R.id.self_txt);
		boolean isZh = false;
		try
		{
			// Any failure reading the locale leaves isZh false, so the English images are used.
			isZh = "zh".equals(getContext().getResources().getConfiguration().locale.getLanguage());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		mainImage.setImageResource(isZh ? R.drawable.play_online_stream_type_main_bg_zh
				: R.drawable.play_online_stream_type_main_bg_en);
		assistImage.setImageResource(isZh ? R.drawable.play_online_stream_type_assist_bg_zh
				: R.drawable.play_online_stream_type_assist_bg_en);
		thirdImage.setImageResource(isZh ? R.drawable.play_online_stream_type_third_bg_zh
				: R.drawable.play_online_stream_type_third_bg_en);

		mainImage.setOnClickListener(this);
		assistImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		selfImage.setOnClickListener(this);

		// Disabled before the stored settings are replayed, so only setStreamType or
		// setSelfEnabled enable these again.
		assistImage.setEnabled(false);
		thirdImage.setEnabled(false);
		selfImage.setEnabled(false);
		setStreamType(streamType);
		setSelfEnabled(selfEnabled);
		// Applied last: it first resets all three labels to black and then colors the selected
		// one, so its colors win over those set by setStreamType.
		setSelectedStream(selectedStream);
		return rootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// This replaces the WRAP_CONTENT set just above, so the final height is a fixed 160 dp
		// converted to pixels.
		lp.height = DimenUtils.dpToPx(getContext(), 160);
		window.setAttributes(lp);
	}


	/**
	 * 设置监听器。
	 * @param listener 监听器。
	 */
	public void setListener(StreamSelectListener listener)
	{
		this.listener = listener;
	}


	/**
	 * 设置支持的码流类型
	 *
	 * @param streamType 支持的码流类型（1：仅主码流，2：主辅码流：3：主辅第三码流）
	 */
	public void setStreamType(int streamType)
	{
		this.streamType = streamType;
		// Before onCreateView the views are still null, so the value is only stored and later
		// applied by onCreateView.
		if (null == mainImage || null == assistImage || null == thirdImage || null == mainText || null == assistText
				|| null == thirdText)
		{
			return;
		}

		// For example, type 2 enables main and assist, leaves third disabled, and draws third's
		// label in the gray 535353 color.
		switch (streamType)
		{
			case 1:
				mainImage.setEnabled(true);
				assistImage.setEnabled(false);
				thirdImage.setEnabled(false);
				mainText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				assistText.setTextColor(getContext().getResources().getColor(R.color.text_color_535353));
				thirdText.setTextColor(getContext().getResources().getColor(R.color.text_color_535353));
				break;

			case 2:
				mainImage.setEnabled(true);
				assistImage.setEnabled(true);
				thirdImage.setEnabled(false);
				mainText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				assistText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				thirdText.setTextColor(getContext().getResources().getColor(R.color.text_color_535353));
				break;

			case 3:
				mainImage.setEnabled(true);
				assistImage.setEnabled(true);
				thirdImage.setEnabled(true);
				mainText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				assistText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				thirdText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
				break;
			default:
				break;
		}
	}

	/**
	 * 设置当前码流类型
	 *
	 * @param selectedStream 选中的码流类型（1：主码流，2：辅码流，3：第三码流）
	 */
	public void setSelectedStream(int selectedStream)
	{
		this.selectedStream = selectedStream;
		if (null == mainImage || null == assistImage || null == thirdImage || null == mainText || null == assistText
				|| null == thirdText)
		{
			return;
		}
		// Clears every selection first, so at most one of the three options stays selected.
		mainImage.setSelected(false);
		assistImage.setSelected(false);
		thirdImage.setSelected(false);
		mainText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
		assistText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
		thirdText.setTextColor(getContext().getResources().getColor(R.color.text_color_000000));
		switch (selectedStream)
		{
			case 1:
				mainImage.setSelected(true);
				mainText.setTextColor(getContext().getResources().getColor(R.color.text_color_3996fe));
				break;
			case 2:
				assistImage.setSelected(true);
				assistText.setTextColor(getContext().getResources().getColor(R.color.text_color_3996fe));
				break;
			case 3:
				thirdImage.setSelected(true);
				thirdText.setTextColor(getContext().getResources().getColor(R.color.text_color_3996fe));
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
		// Without a listener, taps do nothing and the dialog stays open. With one, the tapped
		// image id maps to 1 to 4, and the dialog closes after any click.
		if (null != listener)
		{
			if (v.getId() == R.id.main_img)
			{
				listener.onStreamSelected(1);
			} else if (v.getId() == R.id.assist_img)
			{
				listener.onStreamSelected(2);
			} else if (v.getId() == R.id.third_img)
			{
				listener.onStreamSelected(3);
			} else if (v.getId() == R.id.self_img)
			{
				listener.onStreamSelected(4);
			}
			dismiss();
		}
	}

	/**
	 * 是否支持自定义码流
	 * @param selfEnable 是否显示并启用自定义码流
	 */
	public void setSelfEnabled(boolean selfEnable)
	{
		this.selfEnabled = selfEnable;
		// Only true changes the views. With false they keep their state, which after onCreateView
		// is disabled with the layout's visibility, so a true value cannot later be undone through
		// this method.
		if(selfImage != null && selfText != null && selfEnable){
			selfImage.setEnabled(true);
			selfImage.setVisibility(View.VISIBLE);
			selfText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 码流切换监听器。
	 */
	public interface StreamSelectListener
	{
		/**
		 * 选中码流事件的处理。
		 * @param streamIndex 码流编号（1：主码流，2：辅码流，3：第三码流, 4: 选择自定义码流）
		 */
		void onStreamSelected(int streamIndex);
	}

}
