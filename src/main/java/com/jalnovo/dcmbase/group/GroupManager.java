package com.jalnovo.dcmbase.group;

public class GroupManager {
    public static long mNativeHandle;

    public static native void nativeInit();

    public static native void nativeUnInit();

    public static native void Bind(long o);

    public static long getNativeHandle() {
        return mNativeHandle;
    }

    public static native void  InitLogical();
    public static native void  SetModuleParam( String sModuleName, int value, int uParam);
    /**
     * Fills the caller's Dep_Info_t and reports the outcome as a boolean. Pass a non-null
     * instance.
     */
    public static native boolean    GetDepInfoByCode( String codeDevGroup,  Dep_Info_t Info);
    /**
     * Per the notes on these three lines, a failed create needs no release. A successful result
     * has a matching Destroy* method below.
     */
    public static native              Channel  CreateChannel(String codeChannel);//创建通道对象，注意失败不释放
    public static native              Device    CreateDevice( String codeDevice) ; //创建设备对象，失败不用释放
    public static native              Department  CreateRootDep(int enumRootType) ;//创建分组对象，失败不用释放
    /**
     * Two overloads: this one returns the info, while the boolean one fills a caller-supplied
     * object.
     */
    public static native        Device_Info_t   GetDevInfoByChnID(String codeChannel);//通过通道编码，获取设备信息，一个分组下的通道编码应该唯一
    public static native boolean  GetDevInfoByChnID(String codeChannel,  Device_Info_t Info);
    public static native      Device_Info_t[]       GetAllDevInfoByDevType(int[] vecDevType);
    public static native        EncChannelInfo_t        GetEncChannelInfoByCode( String codeChannel) ;
    /**
     * Returns every match as an array.
     */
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
        long handle = sNextObserverHandle++;
        sObservers.put(handle, groupManagerObserver);
        return handle;
    }

    /** Observers of the group tree (no native group library: the tree is never announced). */
    private static final java.util.Map<Long, GroupManagerObserver> sObservers = new java.util.concurrent.ConcurrentHashMap<Long, GroupManagerObserver>();
    private static long sNextObserverHandle = 1;

    /**
     * Returns int, whereas Department.UnRegisterObserver returns boolean, so check each type
     * accordingly.
     */
    public static int        UnRegisterObserver(long nHandle) {
        return sObservers.remove(nHandle) != null ? 0 : -1;
    }
    public static native void      DestroyChannel(Channel channel);
    public static native void        DestroyDevice(Device device);
    public static native void     DestroyDepartment(Department Department);
    /**
     * final on these parameters only blocks reassignment inside the method and does not affect
     * callers.
     */
    public static native boolean   GetAllSubDepInfo(final String codeDep, Dep_Info_AllSub_t Info);
    public static native boolean        GetDevInfoByCode(final String codeDevice, Device_Info_t Info);
    public static native boolean        GetRootDep(final int enumRootType, Dep_Info_t Info);
};
