package com.jalnovo.dcmbase.group;

public class Device_Info_t
{
    /**
     * codeDevice stays null, while strName and strIP start empty. enumType defaults to 1, the same
     * default ChannelInfo_t gives enumChnlType.
     */
    public Device_Info_t(){
        strName = "";
        strIP = "";
        enumType = 1;
        enumStatus = 0;
        nRight = 0;
    }
    public String codeDevice; //!< 编码
    public int  iManfac; //!< 厂商标识，标示编码类型
    public String strName; //!< 名称
    public String strIP; //!< IP地址
    public int enumType; /*!< 设备类型 @see  DevType_e */
    public int enumStatus; /*!< 设备状态 @see  DevStatus_e */
    public long nRight; //!< 权限
}
