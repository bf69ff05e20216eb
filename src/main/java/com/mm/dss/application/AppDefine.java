package com.mm.dss.application;

/**
 * Values fixed for the whole application.
 */
public class AppDefine {
	/** Number of processor cores, to size thread pools. */
	public static final int CPU_NUMS = Runtime.getRuntime().availableProcessors();
}
