package com.jalnovo.dcmbase.query;

public class QueryManager
{
	/**
	 * Static and shared; holds 0 from class load until assigned.
	 */
	public static long mNativeHandle;
	 
	native public static void Bind(long handle);
	
	native public static void InitLogical();
	
	/**
	 * The returned handle is what DeleteQuerySubsriber expects.
	 */
	native public static long AddQuerySubsriber(QuerySubscriber querySub);
	
	native public static int DeleteQuerySubsriber(long handle);
	
	native public static int QueryRecord(QueryRecParam recParam);
	
	native public static int CanncelQueryRequest();
	
	native public static void nativeInit();
	
	native public static void nativeUnInit();
	
	public static long getNativeHandle()
	{
		return mNativeHandle;
	}
	
	static
	{
		mNativeHandle = 0L;
	}

}
