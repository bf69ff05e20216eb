/*
 * A plain holder filled by the caller. vecRecType can name several record types beside the single
 * nRecType.
 */
package com.jalnovo.dcmbase.query;

/**
 * A record query: channel, source, type(s), stream type and time span (time_t seconds).
 */
public class QueryRecParam
{
	public String szChnlId = "";
	public int nRecSrcType;
	public int nRecType;
	public int nStreamType;
	public int[] vecRecType;
	public long beginTm;
	public long endTm;
}
