package com.mm.dss.live;

/**
 * Values are pixel counts, width times height, e.g. 1280 × 720 = 921600.
 */
public class VCSresolutionType {
	/**
     *  HD720 resolution 
     * */
	public static final int pic720pSize = 921600;

	/**
     *  D1 resolution
     * */
	public static final int picD1Size = 405504;

	 /**
     *   HD1080 resolution
     * */
	public static final int pic1080pSize = 2073600;
	
	/**
     *   CIF resolution
     * */
	public static final int picCIFSize = 101376;
	
}
