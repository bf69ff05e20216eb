/*
 * Copies one native record-file query result (RecFiles_t) into a serializable form: the camera id
 * as bytes, the counts, and one SingleRecordInfoVo per file.
 */
package com.mm.dss.entity;

import com.jalnovo.dcmbase.query.RecFiles_t;

import java.io.Serializable;

public class RecordInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public byte[]  szCameraId;       //Camera_ID string
    public int nCount;          //Result count.
    public int nRetCount;       //Real result count
    public int nBegin;

    public SingleRecordInfoVo[] pSingleRecord;

    public RecordInfoVo(RecFiles_t files) {
        // A null input leaves every field at its default; a null file array leaves nBegin at 0 and
        // pSingleRecord null.
        if (files == null) {
            return;
        }

		// getBytes uses the platform default charset.
		szCameraId = files.szCameraId.getBytes();
        nCount = files.nCount;
        nRetCount = files.nResult;
        if (files.pRecFiles == null) {
        	return;
        }
        
        nBegin = files.pRecFiles[0].startTime;
        // The array is sized from pRecFiles.length, not from nCount or nResult.
        pSingleRecord = new SingleRecordInfoVo[files.pRecFiles.length];
        for (int i = 0; i < files.pRecFiles.length; i++) {
            pSingleRecord[i] = new SingleRecordInfoVo();

            pSingleRecord[i].nRecordType = files.pRecFiles[i].recordType;
            pSingleRecord[i].uBeginTime = files.pRecFiles[i].startTime;
		    pSingleRecord[i].uEndTime = files.pRecFiles[i].endTime;
            pSingleRecord[i].nSource = files.pRecFiles[i].source;
            pSingleRecord[i].uLength = files.pRecFiles[i].length;
        }
    }
}
