/*
 * A serializable record of one recorded file, filled by RecordInfoVo: its type, length, begin and
 * end times, and source.
 */
package com.mm.dss.entity;

import java.io.Serializable;

public class SingleRecordInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	public int nRecordType;
	public long uLength;
	public long uBeginTime;        //Begin time.
	public long uEndTime;          //End time.
	public int nSource;
	
}
