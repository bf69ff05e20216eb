/*
 * A plain holder: int start and end seconds, and a long length.
 */
package com.jalnovo.dcmbase.query;

/**
 * One record file found by a query; times are time_t seconds.
 */
public class RecFile_t
{
	public int recordType;
	public int source;
	public int startTime;
	public int endTime;
	public long length;
}
