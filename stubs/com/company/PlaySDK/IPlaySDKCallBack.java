/* Stand-in for the player SDK's callback interfaces (com.company.PlaySDK.IPlaySDKCallBack). */
package com.company.PlaySDK;

public class IPlaySDKCallBack {
    /** Time stamp of a decoded frame. */
    public static class FRAME_INFO_EX {
        public int nYear;
        public int nMonth;
        public int nDay;
        public int nHour;
        public int nMinute;
        public int nSecond;
    }

    public static class FRAME_DECODE_INFO {
        public int nWidth;
        public int nHeight;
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

    /** Audio captured from the microphone. */
    public interface pCallFunction {
        void invoke(byte[] pData, int tDataFrameInfoLen, long timeStamp);
    }
}
