package com.jalnovo.dcmbase.group;

/**
 * No constructor, so the Strings are null and the ints are 0 until filled.
 */
public class QueryChnlInfoResult_t {
    public String codeChannel; /*!< 通道编码 */
    public int iIndex; /*!< 通道IP编码 */
    public int iChnlType; /*!< 通道类型@see ChnlType_e */
    public int iStatus; /*!< 通道状态@see ChnlStatus_e */
    public String strChnlName; /*!< 通道名字 */
    public String strDeviceName; /*!< 设备名称 */
}
