// Stand-in for the play SDK's callback types (com.company.PlaySDK.IPlaySDKCallBack), with the members the old player uses.
package com.company.PlaySDK;

public class IPlaySDKCallBack {

	public static class FRAME_DECODE_INFO {
		public int nFrameType;
	}

	public static class FRAME_INFO_EX {
		public int nYear;
		public int nMonth;
		public int nDay;
		public int nHour;
		public int nMinute;
		public int nSecond;
	}

	public interface fCBDecode {
		void invoke(int nPort, FRAME_DECODE_INFO pDecodeInfo, FRAME_INFO_EX pFrameInfo, long nUser);
	}

	public interface fFileTimeDoneCBFun {
		void invoke(int nPort, int nStarTime, int nEndTime, long pUser);
	}

	public interface fpFileEndCBFun {
		void invoke(int nPort, long pUserData);
	}
}
