/*
 * Live-play settings: everything in BasePlayInfo plus a multicast flag that starts false.
 */
package com.mm.dss.player;

public class RealPlayInfo extends BasePlayInfo{
	
	public boolean bMultiCast;
	
	public RealPlayInfo()
	{
		bMultiCast = false;
	}
}
