/*
 * Per-instance native video preview. The constructor calls nativeInit and Destroy calls
 * nativeUnInit, with the private mNativeHandle tied to each instance. After the video parameters
 * are set, callers open and close video, capture pictures, record, switch sound and pan or zoom
 * the shown picture. Observers register for state notifications and are removed again by the
 * returned long handle.
 */
package com.jalnovo.dcmbase.preview;

import android.graphics.Rect;
import android.view.SurfaceView;

import com.jalnovo.dcmbase.SurfaceInfo;

public class Preview
{
    /**
     * Each instance needs a matching Destroy call, because nothing else in this class calls
     * nativeUnInit.
     */
    public Preview()
    {
        nativeInit();
    }

    private long mNativeHandle;

    private native void nativeInit();

    private native void nativeUnInit();

    public void Destroy()
    {
        nativeUnInit();
    }

    native public int OpenVideo();

    native public int CloseVideo();

    native public int GetVideoState();

    native public int CapturePicture();

    native public int ExchangeStreamType(int iNewType);

    native public void SetVideoParam(VideoParam_t param);

    /**
     * Overload that takes a code id, stuff number and surface directly instead of a whole
     * VideoParam_t.
     */
    native public void SetVideoParam(String codeId, int iStuffNo, SurfaceInfo surfaceInfo);

    native public void RefreshPlay();

    native public long RegisterObserver(PreviewObserver observer);

    native public void UnRegisterObserver(long iHandle);

    native public boolean IsRecord();

    /**
     * Sets where recordings are written; StartRecord reports success as a boolean.
     */
    native public void SetRecordPath(String strReordPath);

    native public boolean StartRecord();

    native public void StopRecord();

    native public boolean IsOpenSound();

    native public int OpenSound();

    native public int StopSound();

    native public void OnSurfaceViewChanged(int width, int height);

    /**
     * bEnableDR chooses whether the region given by rectScreen and surfaceView is enabled.
     */
    native public boolean SetDisplayRegion(Rect rectScreen, SurfaceView surfaceView, boolean bEnableDR);

    native public boolean Translate(float fOffsetX, float fOffsetY);

    native public boolean SetScale(float fScale);

    /**
     * GetTranslateX, GetTranslateY and GetScale read back the values that Translate and SetScale
     * change.
     */
    native public float GetTranslateX();

    native public float GetTranslateY();

    native public float GetScale();

    native public void GetPictureSize(PictureSize pictrueSize);

    native public void SetIdentity();
}
