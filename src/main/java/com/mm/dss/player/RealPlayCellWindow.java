/*
 * Shows a live camera stream in one grid cell and handles talk, snapshot and recording results.
 * play builds a RealPlayer and starts it at once or once the surface is ready. The PreviewObserver
 * then receives numbered states and posts each one to the view. There it updates the wait spinner
 * and background, passes result codes to mWindowListener, retries at stream type 1 when state 5
 * arrives at type 2, writes snapshot bytes to mSnapFilePath and checks the finished recording.
 * snapShot and startRecord store the target path and a type, 1 or 2, that is reported in
 * onSnapShotResult.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovo.common.utils.FileUtils;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.preview.PictureSize;
import com.jalnovo.dcmbase.preview.PreviewObserver;
import com.mm.dss.R;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RealPlayCellWindow extends com.mm.dss.player.CellWindow
{
	private String mSnapFilePath = "";	
	private String mVideoFilePath = "";
	/**
	 * 1 after snapShot, 2 after startRecord; sent with the state 12 result.
	 */
	private int type;
	public  Toast toast = null;
	
	public RealPlayCellWindow(Context context)
	{
		super(context);
	}
	/**
	 * 重写CellWindow的play，在其基础上进行扩展
	 */
	@Override
	public void play(BasePlayInfo playInfo)
	{
		if( isPlaying() )
		{
			close();
		}
		
		//创建RealPlayer，保存realplayinfo和播放窗口
		mPlayInfo = playInfo;
		// playInfo must be a RealPlayInfo, or the cast throws.
		mPlayer = new RealPlayer((RealPlayInfo)playInfo, mPlaySurface, mWindowListener);
		
		// 定义任务Runnable
		Runnable playTask = new Runnable()
		{
			public void run()
			{
				// 等待界面，
				showWaitProgress();
				// 隐藏打开图标
				hideOpenBtn();
				// Checked again because the task can run later, when mDelayPlay is replayed.
				if(mPlayer != null)
				{
					//播放前先把背景设为黑色
					mPlaySurface.setBackgroundColor(Color.BLACK);
					// 打开视频
					mPlayer.play(mPreviewObserver);
				}
				else
				{
					//没有播放器，恢复打开按钮
					hideWaitProgress();
					showOpenBtn();
				}
			}
		};
		// 创建界面以后进行播放，否则延时播放
		if( mIsSurfaceCreated )
		{
			playTask.run();
		}
		else
		{
			mDelayPlay = playTask;
		}
		
		//pre-set window title
		ChannelInfo_t channelInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
		// 设置标题
		if(null != channelInfo) mBar.setTile(channelInfo.strChnlName);
	}
	
	public int startTalk(int wndIndex)
	{
		if( mPlayer != null)
		{
			int result = mPlayer.startTalk();
			return result;
		}
		
		// Returned when no player exists; otherwise the player's own talk result is passed back.
		return -107002;
	}
	
	@Override
	public void getPictureSize(PictureSize pictureSize) {
		if (mPlayer != null ) {
			mPlayer.getPictureSize(pictureSize);
		}
	}

	@Override
	public boolean snapShot(String fileFullPath)
	{
		mSnapFilePath = fileFullPath;
		type = 1;
		return super.snapShot(mSnapFilePath);
	}
	
	@Override
	public boolean startRecord(String fileFullPath)
	{
		mVideoFilePath = fileFullPath;
		type = 2;
		return super.startRecord(mVideoFilePath);
	}
		
	public String getmVideoFilePath(String ImagePath) {
		// Every ".jpg" in the path is replaced, e.g. "a/b.jpg" becomes "a/b.dav"; a path without
		// it comes back unchanged.
		String videoPath = ImagePath.replace(".jpg", ".dav");
		return videoPath;
	}
	
	// 播放器状态回调
	PreviewObserver mPreviewObserver = new PreviewObserver()
	{
		@Override
		public void NotifyPreviewState(PreviewObserver.Param struParam)
		{
			switch( struParam.enumState )
			{
			case 0:
			{	
				// State 0 is reported only when iResult is nonzero.
				if(struParam.iResult != 0)
				{
					post(new Runnable()
					{
						public void run()
						{
							hideWaitProgress();
							if( mWindowListener != null )
							{
								mWindowListener.onPlayerResult(mWndIndex, struParam.iResult);
							}
						}
					});
				}
				break;
			}
			
			case 2:
			{
				post(new Runnable()
				{
					public void run()
					{
						if( mWindowListener != null )
						{
							mPlaySurface.setBackgroundColor(Color.BLACK);
							showWaitProgress();
							hideOpenBtn();
							// State 2 puts the cell back into its waiting look and reports
							// -107010, and only when a listener is set.
							mWindowListener.onPlayerResult(mWndIndex, -107010);
						}
					}
				});
				break;
			}
			
			case 3:						
				post(new Runnable()
				{
					public void run()
					{
						if( mPlayer != null )
						{
							// State 3 passes the result and the old and new session ids to the
							// player.
							mPlayer.OnReGetStreamResult(struParam.iResult, struParam.iOldSessionId, struParam.iSessionId);
						}
					}
				});
				break;
			case 4:
			{					
				post(new Runnable()
				{
					public void run()
					{
						// 隐藏等待
						hideWaitProgress();
						if(mWindowListener != null )
						{
							mWindowListener.onPlayerResult(mWndIndex, struParam.iResult);
						}
						//停止看到黑屏
						mPlaySurface.setBackgroundColor(0);
				}
			});
			break;
			}
			case 5:
			{
				// 码流类型为2时改为1重新播放
				post(new Runnable()
				{
					public void run()
					{
						// State 5 at stream type 2 retries once at type 1 by calling play again,
						// which closes the current player first; at any other type it reports
						// -107009, so a failure at type 1 does not loop.
						if(mPlayInfo.iStreamType == 2)
						{
							mPlayInfo.iStreamType = 1;
							play(mPlayInfo);
						}
						else
						{
							hideWaitProgress();
							if( mWindowListener != null )
							{
								mWindowListener.onPlayerResult(mWndIndex, -107009);
							}
						}
					}
				});
				break;
			}
			case 9:
			{
				post(new Runnable()
				{
					public void run()
					{
						if(mVideoFilePath != null)
						{
							// State 9: a recording whose size reads "0k" is deleted and reported
							// as too short.
							if(FileUtils.getFileSize(mVideoFilePath).equals("0k"))
							{
								showToast(R.string.record_time_too_short);
								LocalFileManager.get().deleteVideo(mVideoFilePath);
							}else
							{
								
								showToast(R.string.live_record_success);
							}
						}
					}
				});
				break;
			}
			case 12:
			{
				post(new Runnable()
				{
					public void run()
					{
						boolean bSaveSuccuss = false;
						// State 12 saves only when the result is zero and snapShot has set a path.
						if(struParam.iResult == 0	&& mSnapFilePath.length() > 0)
						{
							try
							{
								// Creates IMAGE_PATH, which may not be the parent folder of
								// mSnapFilePath.
								File file = new File(LocalFileManager.IMAGE_PATH);
								if (!file.exists())
								{
									file.mkdirs();
								}
								
								FileOutputStream writer = new FileOutputStream(mSnapFilePath);
							    writer.write(struParam.struPictureInfo.pBuf);
							    writer.close();
							    
							    bSaveSuccuss = true;
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
						if(!bSaveSuccuss)
						{
							//保存失败时停止录像并复位按钮
							mPlayer.stopRecord();
							mBar.setBtnOn(2, false);
						}
						if(mWindowListener != null )
						{
							mWindowListener.onSnapShotResult(bSaveSuccuss,type);
						}
					}
				});
				
				
				break;
			}
			default:
				break;
			}
		}
	};

	public void showToast(int resId){
		// The toast is inflated only once; later calls just change its text, so repeated messages
		// reuse one view.
		if(toast == null){
			LayoutInflater inflater = LayoutInflater.from(getContext()); 
			View layout = inflater . inflate (R.layout.common_base_toast_layout, (ViewGroup) findViewById(R. id.toast_layout_root)); 	
			TextView textView = (TextView) layout.findViewById(R.id.comon_base_toast_text);
			textView.setText(resId);
			toast = new Toast(getContext()); 
			// Places the toast 60dp above the bottom edge, converted to pixels.
			toast. setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, Utils.dip2px(getContext(), 60));
			toast. setDuration(Toast.LENGTH_SHORT); 
			toast. setView (layout);
			
		}else{
			View mBaseToastView = toast.getView();
			TextView textView = (TextView) mBaseToastView.findViewById(R.id.comon_base_toast_text);
			textView.setText(resId);
		}
		toast.show();
	}
}
