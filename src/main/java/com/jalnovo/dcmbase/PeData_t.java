/*
 * One power-energy record, the element type of QueryPEDataMsg.infoVec. Its device code, picture
 * URL and point name buffers are preallocated to the DPSDKDefine lengths; the point name is held
 * as raw bytes, not chars.
 */
package com.jalnovo.dcmbase;

public class PeData_t {
    public long date;
    public int unitSeq;
    public int channelSeq ;
    public float value;
    public int dataStatus ;
    public int type ;
    public char[] devCode = new char[DPSDKDefine.DPSDK_DEV_ID_LEN];
    public char[] picUrl = new char[DPSDKDefine.DPSDK_TAG_URL_LEN];
    public byte[] pointName = new byte[DPSDKDefine.DPSDK_DEV_ID_LEN];
};
