/*
 * Video parameter set passed to Preview.SetVideoParam; the constructor sets defaults of 256 for
 * iBps, 25 for iFps, "h264" and "1080P".
 */
package com.jalnovo.dcmbase.preview;

import com.jalnovo.dcmbase.SurfaceInfo;

public class VideoParam_t
{
	public String codeId = "";
	public int iStreamType; 		// 码流类型
	public boolean bPreview;
	public int iScreenNum; 			// 屏幕编号
	public int iStartChnlIndex; 	// 窗口编号
	public int iUsedVcs; 			// 视频通道号
	public SurfaceInfo pHWnd;		// 显示句柄

	public int iBps;
	public int iFps;
	public String strVideoCode;
	public String strResolution;
	
	/**
	 * pHWnd is not set here and stays null until the caller gives a surface.
	 */
	public VideoParam_t()
	{
		codeId = "";
		iStreamType = 0;
		bPreview = false;
		iScreenNum = 0;
		iStartChnlIndex = 0;
		iUsedVcs = 0;
	
		iBps = 256;
		iFps = 25;
		strVideoCode = "h264";
		strResolution = "1080P";
	}
};
