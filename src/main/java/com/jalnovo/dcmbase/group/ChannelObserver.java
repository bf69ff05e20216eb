package com.jalnovo.dcmbase.group;

public interface ChannelObserver {


    /**
     * Consecutive values 0 to 7. Because one of them is 0, they are not bit flags; test them with
     * ==.
     */
    public static class Notify_State_e {
        public final static int MODIFY_NAME = 0x0000; //修改名称
        public final static int STATE_CHANGE = 0x0001; //状态改变
        public final static int MODIFY_CAMERA_TYPE = 0x0002;  //修改摄像机类型
        public final static int MODIFY_RIGHT = 0x0003;
        public final static int MODIFY_SORT = 0x0004; //修改通道排序
        public final static int MODIFY_CHANNEL_TYPE = 0x0005;
        public final static int MODIFY_IP = 0x0006;
        public final static int MODIFY_DEV_TYPE = 0x0007;
    }

    public static class Param {
        public String strInfo;
        public long uValue;
        public int enumCameraType;
        public int enumStatus;
        public int enumUnitType;
        public int enumChnlType;
        public int enumDevType;

        /**
         * Package-private, so Java code outside com.jalnovo.dcmbase.group cannot construct a Param.
         * enumState defaults to MODIFY_NAME (0), and the other fields keep their Java defaults.
         */
        Param() {
            this.enumState = Notify_State_e.MODIFY_NAME;
        }

        public int enumState; /*!< 通知状态 @see Notify_State_e */
    }


    void NotifyChannelState(String codeChannel,Param param);

}
