/*
 * Lengths that size the fixed char and byte buffers in the data holders: 64 for device IDs and
 * 1024 for tag URLs. The fields are static but not final, so a changed value only affects arrays
 * allocated after the change.
 */
package com.jalnovo.dcmbase;

public class DPSDKDefine {
	public static int DPSDK_DEV_ID_LEN = 64;
	
	public static int DPSDK_TAG_URL_LEN = 1024;
}
