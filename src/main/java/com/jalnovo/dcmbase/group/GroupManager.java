/*
 * Static front for the group tree: lifecycle, object creation, encoder channel lookup, observer
 * registration and destruction go through GroupLogical, while the remaining queries are native.
 * nativeInit takes a new handle from GroupLogical and then initialises, and nativeUnInit zeroes
 * the handle before uninitialising. Objects from the Create methods go back through the Destroy
 * methods, which pass them to GroupLogical.destroy.
 */
package com.jalnovo.dcmbase.group;

public class GroupManager {
    public static long mNativeHandle;

    public static void nativeInit() {
        // Assigned before GroupLogical.init runs, so getNativeHandle already returns the new
        // handle during init.
        mNativeHandle = GroupLogical.newHandle();
        GroupLogical.init();
    }

    public static void nativeUnInit() {
        // Zeroed before GroupLogical.uninit, so getNativeHandle returns 0 from the start of
        // teardown.
        mNativeHandle = 0L;
        GroupLogical.uninit();
    }

    /**
     * Ignores its argument; InitLogical and SetModuleParam below are likewise empty.
     */
    public static void Bind(long o) {
    }

    public static long getNativeHandle() {
        return mNativeHandle;
    }

    public static void  InitLogical() {
    }
    public static void  SetModuleParam( String sModuleName, int value, int uParam) {
    }
    public static native boolean    GetDepInfoByCode( String codeDevGroup,  Dep_Info_t Info);
    public static              Channel  CreateChannel(String codeChannel) {
        return GroupLogical.createChannel(codeChannel);
    }//创建通道对象，注意失败不释放
    public static              Device    CreateDevice( String codeDevice) {
        return GroupLogical.createDevice(codeDevice);
    } //创建设备对象，失败不用释放
    /**
     * Example: CreateRootDep(Dep_Root_Type_e.FAV_ROOT), value 2, returns null; only 0 yields a
     * root.
     */
    public static              Department  CreateRootDep(int enumRootType) {
        // The platform's organisation tree is the basic root; it has no logical, favourites or
        // download root.
        return enumRootType == Dep_Root_Type_e.BASIC_ROOT ? GroupLogical.createRoot() : null;
    }//创建分组对象，失败不用释放
    /**
     * Overloaded: this form returns a record, the next fills the caller's Device_Info_t and
     * returns a boolean.
     */
    public static native        Device_Info_t   GetDevInfoByChnID(String codeChannel);//通过通道编码，获取设备信息，一个分组下的通道编码应该唯一
    public static native boolean  GetDevInfoByChnID(String codeChannel,  Device_Info_t Info);
    public static native      Device_Info_t[]       GetAllDevInfoByDevType(int[] vecDevType);
    public static        EncChannelInfo_t        GetEncChannelInfoByCode( String codeChannel) {
        return GroupLogical.encChannelInfo(codeChannel);
    }
    public static native QueryChnlInfoResult_t[]
    QueryChnlInfoByChnlName(String chnlName, int iChnlType, int iStatus);//按通道名称查询，返回匹配到的列表

    /**
     * 判断当前权限是否存在
     * @param  codeChannel   通道编码
     * @param  nRight 权限
     * @return 是否有权限
     */
    public static native boolean            IsRight(String codeChannel, long nRight);
    // 设置分组对象观察者
    public static long       RegisterObserver(GroupManagerObserver groupManagerObserver) {
        // The returned handle is what UnRegisterObserver takes to remove this observer.
        return GroupLogical.register(groupManagerObserver);
    }

    public static int        UnRegisterObserver(long nHandle) {
        return GroupLogical.unregister(nHandle);
    }
    /**
     * Channel, device and department objects all end in GroupLogical.destroy, the same path
     * Department's Destroy methods use.
     */
    public static void      DestroyChannel(Channel channel) {
        GroupLogical.destroy(channel);
    }
    public static void        DestroyDevice(Device device) {
        GroupLogical.destroy(device);
    }
    public static void     DestroyDepartment(Department Department) {
        GroupLogical.destroy(Department);
    }
    public static native boolean   GetAllSubDepInfo(final String codeDep, Dep_Info_AllSub_t Info);
    public static native boolean        GetDevInfoByCode(final String codeDevice, Device_Info_t Info);
    public static native boolean        GetRootDep(final int enumRootType, Dep_Info_t Info);
};
