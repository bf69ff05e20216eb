package com.jalnovo.dcmbase.group;

/**
 * Every method except the constructor is native. Each Create* result type has a matching Destroy*
 * method.
 */
public class Department {
    /**
     * Private and never assigned by Java code in this class.
     */
    private long mNativeHandle;

    /**
     * 获取设备分组编号
     *
     * @return 编码
     */
    public String GetDepCode() {
        return GroupLogical.depCode(this);
    }

    /**
     * 获取设备分组名称
     *
     * @return 名称
     */
    public String GetDepName() {
        return GroupLogical.depName(this);
    }


    /**
     * 获取分组信息
     *
     * @return 结构体
     */
    public native Dep_Info_t GetDepInfo();


    /**
     * 获取子分组信息
     *
     * @return vector
     */
    public  native Dep_Info_t[] GetSubDepInfo();


    /**
     * 获得子节点的编码
     *
     * @param nodeType 节点类型
     * @return vector
     */
    public native String[] GetSubNodeID(int nodeType);

    /**
     * 获取节点分组下所有通道对象
     *
     * @param enumChnlType 通道类型
     * @return vector 子节点对象
     */
    public Channel[] CreateAllSubChannel(int[] enumChnlType) {
        return GroupLogical.subChannels(this, enumChnlType);
    }

    /**
     * 获取节点分组下所有设备对象
     * @param vecDevType
     * @return  vector 子节点对象
     */
    public Device[] CreateAllSubDevice(int[] vecDevType) {
        return GroupLogical.subDevices(this, vecDevType);
    }

    /**
     * 获取节点分组下所有设备对象
     * @return  vector 子节点对象
     */
    public Device[] CreateAllSubDevice() {
        return GroupLogical.subDevices(this, null);
    }

    /**
     * 获取节点分组下所有子分组对象
     * @return  vector 子节点对象
     */
    public Department[] CreateAllSubDepartment() {
        return GroupLogical.subDepartments(this);
    }

    /**
     * 获取一个节点分组下的子分组对象
     * @param codeDep 分组编码
     * @return 子节点对象
     */
    public native Department CreateDepartmentById(String codeDep);

    /**
     * 获取一个节点分组下的设备对象
     * @param codeDevice 设备编码
     * @return 子节点对象
     */
    public native Device CreateDeviceById(String codeDevice);

    /**
     * 获取一个节点分组下的通道对象
     * @param codeChannel 通道编码
     * @return 子节点对象
     */
    public native Channel CreateChannelById(String codeChannel);

    /**
     * Counterpart of CreateChannelById and CreateAllSubChannel for the Channel objects they
     * return.
     */
    public void DestroyChannel(Channel channel) {
        GroupLogical.destroy(channel);
    }

    public void DestroyDevice(Device device) {
        GroupLogical.destroy(device);
    }

    public  void DestroyDepartment(Department department) {
        GroupLogical.destroy(department);
    }
    ///////////////////////////设置观察者/////////////////////////////
    /**
     * 为节点分组注册一个观察者
     *
     * @param listener 监听
     */
    public native long RegisterObserver(DepartmentObserver listener);

    /**
     * 取消为节点分组注册观察者
     *
     * @param dwHandle RegisterObserver()返回值
     */
    public native boolean UnRegisterObserver(long dwHandle);
}
