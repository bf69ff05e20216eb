/*
 * Callback contract for the result of an operation-log upload, carrying a flag and an error
 * number.
 */
package com.jalnovo.dcmbase.oprlog;

/* Dll回调的消息通知 */
public interface OprLogListener
{
	int OnUploadOptLogResult(int flag, int errorno);	// 操作日志上报结果
	
}
