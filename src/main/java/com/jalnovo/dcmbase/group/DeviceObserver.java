package com.jalnovo.dcmbase.group;

public interface DeviceObserver {
    //! 通知状态
    public static class Notify_State_e{
        /**
         * Consecutive values 0 to 7, not bit flags.
         */
        public final static int MODIFY_DEVICE_NAME = 0x0000; //!< 修改设备名称
        public final static int MODIFY_DEVICE_IP = 0x0001; //!< 修改设备IP地址
        public final static int MODIFY_DEVICE_TYPE = 0x0002; //!< 修改设备类型
        public final static int DEVICE_STATE_CHANGE = 0x0003; //!< 设备状态改变
        public final static int DEVICE_RIGHT_ALERT = 0x0004; //!< 设备授权改变
        public final static int DEVICE_ADD_CHANNEL = 0x0005; //!< 设备增加通道
        public final static int DEVICE_DEL_CHANNEL = 0x0006; //!< 设备删除通道
        public final static int MODIFY_DEVICE_SORT = 0x0007;//!< 设备参数排序，如果参数未定义在结构体中
    }

    /*!
       @struct                             ChnlInfo_t
       @brief                              通道信息
       @attention
    */
    public static class ChnlInfo_t{
        /**
         * No constructor, so strId is null and the int fields are 0 until they are filled.
         */
        public String strId; //!< 通道编号
        public int enumChnlType; //!< 通道类型，摄像头OR报警
        public int enumCameraType; //!< 摄像机类型球机OR枪机
        public int enumUnitType;    //!< 区分是解码器还是10/20系列
    }

    public static class Param{
        public int enumState; //!< 通知状态 @see Notify_State_e
        public String strInfo;                //!< 相应状态对应的参数信息
        public long uRight;           //!< 设备权限
        public int enumDevStatus;           //!< 设备状态
        public int enumDevType;        //!< 设备类型
        /**
         * Null unless filled. Check it before iterating.
         */
        public ChnlInfo_t[] vecChnlInfo;   //!< 通道信息
        public Param() {
            // Default 0 (MODIFY_DEVICE_NAME), so an unset Param reads as a name change.
            enumState = Notify_State_e.MODIFY_DEVICE_NAME;
        }

    }
    /**
     * 设备状态通知
     *
     * @param codeDevice 设备编码
     * @param param 通知参数
     */
    public void NotifyDeviceState(String codeDevice,Param param);

}
