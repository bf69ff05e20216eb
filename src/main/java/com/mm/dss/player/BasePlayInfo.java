/*
 * Mutable per-window playback state; BasePlayer binds the surface only once iPlayPort rises above
 * its -1 default.
 */
package com.mm.dss.player;

public class BasePlayInfo {
	public String strCameraId = "";
	public int iSessionId = -1;
	public int iTalkSessionId = -1;
	public int iWndIndex = 0;
	public int iPlayPort = -1;
	public int iStreamType = 2;
	public boolean bSoundOn = false;
	public  float speed = 1f;
	public String vresolution = "";
	public int iUsedVcs = 0;
	
}
