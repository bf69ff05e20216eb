/*
 * Carries the parameters for time-based playback: record source, time range, record file list and
 * query id.
 */
package com.mm.dss.player;

import com.jalnovo.dcmbase.query.QueryRecFileSet_t;

public class TimePlaybackInfo extends BasePlayInfo
{
    public int recordSource = 1; //录像源
    public long beginTime = 0; //开始时间(格式为time_t,开始播放时间点) 
    public long endTime = 0; //结束时间(格式为time_t,播放结束时间点)
    //录像文件列表
    public QueryRecFileSet_t recordFiles;
    public int nQueryId  =0; //录像查询的QueryId
}
