/*
 * Exposes per-cell video playback controls as a facade over one PlayWindowManager, which keeps
 * players keyed by an integer cell index. Most per-index methods look up a PlayManager with
 * getPlayer(index) and call the matching method on it. A camera must therefore be added for an
 * index before those calls are made on it. Page, split and maximize events are passed whole to the
 * manager, which acts on groups of cells. Recording first measures free external storage and
 * passes that byte count to the player.
 */
package com.mm.Api;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.lorreno.common.play.PlayManager;

import java.io.File;

public class PlayerComponentApi
{
    /**
     * The one manager that every method delegates to; it is set by the constructors.
     */
    PlayWindowManager mManager;

    /**
     * Builds its own manager; use the other constructor to supply or share one.
     */
    public PlayerComponentApi()
    {
        this(new PlayWindowManager());
    }

    public PlayerComponentApi(PlayWindowManager manager)
    {
        mManager = manager;
    }

   
    public void destroyObject()
    {
    }

    public void setWindowListener(IWindowCall listener)
    {
        mManager.setListener(listener);
    }
    
    public void setNetworkParameter(int waitTime)
    {
        mManager.setNetWaitTime(waitTime);
    }

    /**
     * Creates the player for this index from the stream URL; later per-index calls reach that
     * player until removeCamera or clearCameras drops it.
     */
    public void addCamera(int index, String url)
    {
        mManager.createPlayer(index, url);
    }

    public void removeCamera(int index)
    {
        mManager.destroyPlayer(index);
    }

    public void clearCameras()
    {
        mManager.destroyAllPlayer();
    }

    /**
     * Returns the player's own result code, while stop, resume and seek return 0 whatever the
     * player does.
     */
    public int play(int index)
    {        
        return mManager.getPlayer(index).play();
    }
    
    /**
     * Starts playback without waiting, then at once tells the listener given to setWindowListener
     * that a start was requested for this index.
     */
    public void playAsync(int index)
    {        
        mManager.getPlayer(index).playAsync();
        
        mManager.getListener().onStreamStartRequest(index);
    }

    public int stop(int index)
    {
        mManager.getPlayer(index).stop();
        return 0;
    }
    
    public void stopAsync(int index)
    {
        mManager.getPlayer(index).stopAsync();
    }
    
    public void pause(int index)
    {
        mManager.getPlayer(index).pause();
    }
    
    public void pauseAsync(int index)
    {
        mManager.getPlayer(index).pause();
    }    

    public int resume(int index)
    {
        mManager.getPlayer(index).resume();
        return 0;
    }
    
    public void resumeAsync(int index)
    {
        mManager.getPlayer(index).resume();
    }

    public int seek(int index, long time)
    {
        mManager.getPlayer(index).seek(time);
        return 0;
    }
    
    public void seekAsync(int index, long time)
    {
        mManager.getPlayer(index).seek(time);
    }

    /**
     * The current-page methods act on the cells of the page the manager shows, not on one index.
     */
    public void playCurPageAsync()
    {
        mManager.playCurPageAsync();
    }

    public void stopCurPageAsync()
    {
    	mManager.stopCurPageAsync();
    }

    public void pauseCurPageAsync()
    {
    	mManager.pauseCurPageAsync();
    }

    public void resumeCurPageAsync()
    {
    	mManager.resumeCurPageAsync();
    }

    public void closeAllAudio()
    {
    	mManager.closeAllAudio();
    }

    public int playAudio(int index)
    {        
        return mManager.getPlayer(index).playAudio();
    }

    public int stopAudio(int index)
    {
        return mManager.getPlayer(index).stopAudio();
    }
    
    public void setPlaySpeed(int index, float speed)
    {
        mManager.getPlayer(index).setPlaySpeed(speed);
    }
    
    public float getPlaySpeed(int index)
    {
        return mManager.getPlayer(index).getPlaySpeed();
    }
    
    /**
     * The player builds the image file name from the given prefix and returns its own result code.
     */
    public int snapShot(int index, String fileNamePre)
    {
        return mManager.getPlayer(index).snapPic(fileNamePre);
    }

    /**
     * Free bytes are the block size times the available blocks, e.g. 4096 × 1,000,000 =
     * 4,096,000,000. Both values are held as long, so the product is computed in long arithmetic
     * and does not wrap at the int limit.
     */
    private static long SDCardLeft()
    {
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long nBlockSize = sf.getBlockSize();
        long nBlockAvailable = sf.getAvailableBlocks();
        long nFree = nBlockSize * nBlockAvailable;
        return nFree;
    }

    public int startRecord(int index, String fileName, int recordType)
    {
        // Free space is read fresh on each call, so the player gets the space left at the moment
        // recording starts.
        long nFree = SDCardLeft();
        return mManager.getPlayer(index).startRecord(fileName, recordType, nFree);
    }
    
    public int stopRecord(int index)
    {
        return mManager.getPlayer(index).stopRecord();
    }
    
    /**
     * Returns 1 whatever the player does; playContinuousFrame below does the same.
     */
    public int playNextFrame(int index)
    {
        mManager.getPlayer(index).playNextFrame();
        return 1;
    }
    
    public int playContinuousFrame(int index)
    {
        mManager.getPlayer(index).playContinuousFrame();
        return 1;
    }
    
    public void translate(int index, float x, float y)
    {
        mManager.getPlayer(index).translate(x, y);
    }
    
    public float getTranslateX(int index)
    {
        return mManager.getPlayer(index).getTranslateX();
    }
    
    public float getTranslateY(int index)
    {
        return mManager.getPlayer(index).getTranslateY();
    }
    
    public void scale(int index, int scale)
    {
        mManager.getPlayer(index).scale(scale);
    }
    
    public float getScale(int index)
    {
        return mManager.getPlayer(index).getScale();
    }
    
    public void setIdentity(int index)
    {
        mManager.getPlayer(index).setIdentity();
    }
    
    public long getCurTime(int index)
    {
        return 0;
    }
    
    public boolean isStreamPlayed(int index)
    {
        return false;
    }
    
    public boolean isRecording(int index)
    {
        return mManager.getPlayer(index).isRecording();
    }
    
    /**
     * True only when the manager reports a player for this index.
     */
    public boolean isCameraExist(int index)
    {
        if(mManager.isPlayerExist(index)) 
        {
            return true;
        }
        return false;
    }

    /**
     * Passes the page and cell count shown before the cell was maximized, while onResumeWindow
     * passes the current ones.
     */
    public void onMaxWindow(int index, int prePage, int prePageCellNumber)
    {
        mManager.onMaxWindow(index, prePage, prePageCellNumber);
    }

    public void onResumeWindow(int index, int curPage, int curPageCellNumber)
    {
        mManager.onResumeWindow(index, curPage, curPageCellNumber);
    }

    /**
     * Page and split changes carry both the new and previous values, so the manager can tell which
     * cells leave and which enter the view.
     */
    public void onChangePage(int newPage, int prePage, int type)
    {
        mManager.onChangePage(newPage, prePage, type);
    }

    public void onChangeSplit(int newCellNumber, int newPage, int preCellNumber, int prePage)
    {
        mManager.onChangeSplit(newCellNumber, newPage, preCellNumber, prePage);
    }

    /**
     * Zoom begin, zooming and end are called in that order on the same index.
     */
    public void onEZoomBegin(int index)
    {
        mManager.getPlayer(index).doEZoomBegin();
    }

    public void onEZooming(int index, float scale)
    {
        mManager.getPlayer(index).doEZooming(scale);
    }

    public void onEZoomEnd(int index)
    {
        mManager.getPlayer(index).doEZoomEnd();
    }

    /**
     * The only method here that checks for a missing player; it returns false instead of calling
     * into one.
     */
    public boolean onTranslateBegin(int index)
    {
        Log.d("26499", "onTranslateBegin index:" + index);
        PlayManager player = mManager.getPlayer(index);
        if(player == null)
        {
            return false;
        }
        return player.doTranslateBegin();
    }

    public void onTranslating(int index, float dx, float dy)
    {
        mManager.getPlayer(index).doTranslating(dx, dy);
    }

    public boolean onTranslateEnd(int index)
    {
        return mManager.getPlayer(index).doTranslateEnd();
    }

    public void onSurfaceViewCreate(int index, Object obj)
    {
        Log.d("26499", "onSurfaceViewCreate index:" + index);
        mManager.getPlayer(index).setSurfaceView(obj);
    }

    /**
     * A surface change binds the surface object again in the same way as creation.
     */
    public void onSurfaceViewChange(int index, Object obj, int width, int height)
    {
        Log.d("26499", "onSurfaceViewChange index:" + index);
        mManager.getPlayer(index).setSurfaceView(obj);
    }
}
