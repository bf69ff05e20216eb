/*
 * Codes for four department roots; GroupManager.CreateRootDep only builds BASIC_ROOT.
 */
package com.jalnovo.dcmbase.group;

public class Dep_Root_Type_e {
    public final static int BASIC_ROOT = 0x0000; //!< 基础根
    public final static int LOGIC_ROOT = 0x0001; //!< 逻辑分组根
    public final static int FAV_ROOT = 0x0002; //!< 收藏夹根
    public final static int HIS_ROOT = 0x0003;    //!< 录像下载分组根
}
