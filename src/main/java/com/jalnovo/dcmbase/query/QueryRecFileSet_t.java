/*
 * nCount tells how many groups the answer holds; beginTime and endTime give its span.
 */
package com.jalnovo.dcmbase.query;

/**
 * The answer to QueryManager.QueryRecord: nCount groups of record files.
 */
public class QueryRecFileSet_t
{
	public int nCount;
	public long beginTime;
	public long endTime;
	public RecFiles_t[] pAllRecordFiles;
}
