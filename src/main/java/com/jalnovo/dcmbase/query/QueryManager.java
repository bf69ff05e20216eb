/*
 * Static record-query facade: subscribers are added and removed by handle, and QueryRecord passes
 * its parameters to QueryLogical. CanncelQueryRequest is the only native method. mNativeHandle is
 * 1 between nativeInit and nativeUnInit and 0 otherwise.
 */
package com.jalnovo.dcmbase.query;

public class QueryManager
{
	public static long mNativeHandle;
	 
	public static void Bind(long handle) {
	}
	
	public static void InitLogical() {
	}
	
	public static long AddQuerySubsriber(QuerySubscriber querySub) {
		return QueryLogical.add(querySub);
	}
	
	public static int DeleteQuerySubsriber(long handle) {
		return QueryLogical.delete(handle);
	}
	
	public static int QueryRecord(QueryRecParam recParam) {
		return QueryLogical.query(recParam);
	}
	
	native public static int CanncelQueryRequest();
	
	public static void nativeInit() {
		mNativeHandle = 1L;
	}
	
	public static void nativeUnInit() {
		mNativeHandle = 0L;
	}
	
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}

}
