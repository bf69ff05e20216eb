// Stand-in for the DPSDK stream data callback com.dh.DpsdkCore.fMediaDataCallback.
package com.dh.DpsdkCore;

public interface fMediaDataCallback {
	void invoke(int nPDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen);
}
