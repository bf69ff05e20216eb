/*
 * pRecFiles holds this camera's files; nCount, nQueryID and nResult describe this part of the
 * answer.
 */
package com.jalnovo.dcmbase.query;

/**
 * The record files found for one camera.
 */
public class RecFiles_t
{
	public String szCameraId = "";
	public int nQueryID;
	public int nCount;
	public int nResult;
	public RecFile_t[] pRecFiles;
}
