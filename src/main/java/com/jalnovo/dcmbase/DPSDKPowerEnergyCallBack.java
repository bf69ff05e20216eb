/*
 * Callback for power-energy queries, built on two message classes. QueryPEDataCountMsg holds the
 * total record count for one device, channel and time range. QueryPEDataMsg holds one page, given
 * by startIndex and count, with its records in infoVec. Each message allocates its devCode buffer
 * at DPSDK_DEV_ID_LEN when it is constructed.
 */
package com.jalnovo.dcmbase;

import java.util.Vector;

public interface DPSDKPowerEnergyCallBack {
    /**
     电能统计数据信息通知
     */
    public int DPSDKDataCountMsgCallback(QueryPEDataCountMsg data);
    public int DPSDKDataMsgCallback(QueryPEDataMsg data);

    // 电能数据总记录数查询结果
    public static class  QueryPEDataCountMsg
    {
        public char[] devCode = new char[DPSDKDefine.DPSDK_DEV_ID_LEN];
        public int chnnelNo;
        public long begTime;
        public long endTime;
        public int type;
        public int count;
    };

    public static class QueryPEDataMsg
    {
        public char[] devCode = new char[DPSDKDefine.DPSDK_DEV_ID_LEN];
        public int chnnelNo;
        public long begTime;
        public long endTime;
        public int startIndex;
        public int count;
        public int type;
        /**
         * Starts as an empty Vector, never null; Vector methods are synchronized.
         */
        public Vector<PeData_t> infoVec = new Vector<PeData_t>();
    };
};
