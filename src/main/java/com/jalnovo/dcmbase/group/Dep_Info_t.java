/*
 * Department record with code, name, serial, rights counts, sort flag and type.
 */
package com.jalnovo.dcmbase.group;

public class Dep_Info_t {

    /**
     * Strings start empty and both counts at 0, so a new record shows no rights.
     */
    public Dep_Info_t(){
        strCoding = "";
        strDepName = "";
        strSN = "";
        iChnlRightCount = 0;
        iDevRightCount = 0;
    }

    public String strCoding;
    public String strDepName;
    public String strSN;
    public int iChnlRightCount; // 通道数量大于0表示有权限
    public int iDevRightCount; //设备数量大于0表示有权限
    //! 排序标志，
    public int nDepSort;
    public int nDepType; /*!< 分组类型 @see Dep_Type_e */

}
