// Stand-in for the play SDK's audio capture callback (com.company.PlaySDK.IPlaySDKCallBack.pCallFunction, imported by its binary name).
package com.company.PlaySDK;

public interface IPlaySDKCallBack$pCallFunction {
	void invoke(byte[] pData, int nDataLen, long timeStamp);
}
