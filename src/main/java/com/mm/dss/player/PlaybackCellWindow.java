/*
 * Plays a recorded time range in one grid cell. play builds a TimePlaybackPlayer around the shared
 * surface and listener, then runs the start task at once or keeps it in mDelayPlay until the
 * surface exists, and sets the title from the channel lookup. seek restarts playback from a new
 * time and carries the sound and speed settings across the close. Stream callbacks are re-posted
 * through post, so widget changes, the speed reapply and listener calls run from the view's queue.
 */
package com.mm.dss.player;

import android.content.Context;
import android.graphics.Color;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.playback.PlaybackListener;

public class PlaybackCellWindow extends CellWindow
{
	public PlaybackCellWindow(Context context)
	{
		super(context);
		// Toolbar buttons at indices 0, 1 and 2 are hidden in every playback cell.
		setToolbarBtnVisible(0, false);
		setToolbarBtnVisible(2, false);
		setToolbarBtnVisible(1, false);
	}
	
	/**
	 * Command code checked in OnStreamRunState; any other nCmd is forwarded as a player result.
	 */
	private static final int DPSDK_CMD_VIDEO_RECEIVE_FIRST_DATA = 0x52;
	
	@Override
	public void play(BasePlayInfo playInfo)
	{
		if( isPlaying() )
		{
			// The old player is closed before mPlayer is replaced, so two players never share the
			// surface.
			close();
		}
		
		//must be set first
		mPlayInfo = playInfo;
		
		// playInfo must be a TimePlaybackInfo, or the cast throws ClassCastException.
		mPlayer = new TimePlaybackPlayer((TimePlaybackInfo)playInfo, mPlaySurface, mWindowListener);
		
		Runnable playTask = new Runnable()
		{
			public void run()
			{
				mPlaySurface.setBackgroundColor(Color.BLACK);
				showWaitProgress();
				hideOpenBtn();
				mPlayer.play(mPlaybackListener);
			}
		};
		
		if( mIsSurfaceCreated )
		{
			playTask.run();
		}
		else
		{
			// Replayed once the surface is created; a later play before that overwrites it.
			mDelayPlay = playTask;
		}
		
		//pre-set window title
		ChannelInfo_t channelInfo = GroupManager.GetEncChannelInfoByCode(playInfo.strCameraId);
		if(null != channelInfo) mBar.setTile(channelInfo.strChnlName);
	}
	
	@Override
	public void seek(long timestamp)
	{
		TimePlaybackInfo playInfo = (TimePlaybackInfo)mPlayInfo;
		// The timestamp is divided by 1000 before restarting, e.g. 90500 becomes 90.
		playInfo.beginTime = timestamp/1000;
		// Sound and speed are read before close so the restarted stream gets the same values;
		// speed is applied after play.
		boolean bOn = mPlayInfo.bSoundOn;
		float fSpeed = mPlayInfo.speed;
		close();
		playInfo.bSoundOn = bOn;
		play(playInfo);
		setPlaySpeed(fSpeed);
	}
	
	PlaybackListener mPlaybackListener = new PlaybackListener()
	{
		@Override
		public void OnStreamRunState(int nResult, int nCmd,  int nPlaySessionId, long lUserParam)
		{
			final int iResult = nResult;
			// Callbacks that arrive after the player is cleared are ignored.
			if( mPlayer == null )
				return;
			
			if( nCmd == DPSDK_CMD_VIDEO_RECEIVE_FIRST_DATA )
			{
				post(new Runnable()
				{
					public void run()
					{
						hideWaitProgress();
						mPlaySurface.setBackgroundColor(0);
						if( mWindowListener != null )
						{
							mWindowListener.onStreamPlayed(mWndIndex);
						}
						if( mPlayInfo != null )
						{
							// Speed is reapplied once the first data arrives, so a speed set
							// before the stream ran takes effect.
							mPlayer.setPlaySpeed(mPlayInfo.speed);
						}
					}
				});
			}
			else
			{
				post(new Runnable()
				{
					public void run()
					{
						if( mWindowListener != null )
						{
							// nResult is copied into the final iResult so the posted runnable can
							// report it.
							mWindowListener.onPlayerResult(mWndIndex, iResult);
						}
					}
				});
			}
		}

		@Override
		public void OnPlaybackDataOver(int nPlaySessionId, long lUserParam)
		{
		}
		
		@Override
		public void OnLastPlaybackOver(int nPlaySessionId, int nLastPlaySessionId, int nRecSource, long lUserParam)
		{
			if( mPlayer == null )
				return;
			
			post(new Runnable()
			{
				public void run()
				{
					if( mWindowListener != null )
					{
						mWindowListener.onPlayFinished(mWndIndex);
					}
				}
			});
		}

		@Override
		public void OnCenterNextFilePlay(int nPlaySessionId, int nCurSession,long nBeginTime, long lUserParam) 
		{
			
		}
	};
}
