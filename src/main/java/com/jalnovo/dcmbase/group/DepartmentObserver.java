/*
 * Defines the department change callback: each NotifyDepartmentState call gets a Param whose
 * enumState holds one Notify_State_e code, while the other Param fields carry the data for that
 * code, such as devDataArray for ADD_DEVICE.
 */
package com.jalnovo.dcmbase.group;

public interface DepartmentObserver {

    /**
     * 节点分组状态
     */
    public static class Notify_State_e {
        public final static int ADD_DEP = 0x0000; //!< 添加逻辑节点分组枚举,只供逻辑使用
        public final static int MODIFY_DEP_NAME = 0x0001; //!< 修改节点分组名称，只供逻辑使用
        public final static int MODIFY_DEP_TYPE = 0x0002; //!< 修改节点分组类型
        public final static int DELETE_DEP = 0x0003; //!< 删除节点分组，关闭项目日志，删除逻辑分组项目，删除设备时发出
        public final static int ADD_DEVICE = 0x0004; //!< 添加逻辑设备，只供逻辑使用
        public final static int DEL_DEVICE = 0x0005; //!< 删除逻辑设备，只供逻辑使用
        public final static int DEL_CHANNE = 0x0006; //!< 删除逻辑节点分组通道，只供逻辑使用
        public final static int ADD_CHANNEL = 0x0007; //!< 添加逻辑通道，只供逻辑使用
        public final static int SORT_CHANNEL = 0x0008; //!< 排序节点分组通道，只供逻辑使用
    }

    /**
     * Implicitly public and static as an interface member, but its two fields are package-private,
     * so code outside this package cannot read the channel code or index.
     */
    class ChannelIndex_t
    {
        String     codeChannel;
        int  noIndex;
    }

    public static class Param {
        public int iDepType;
        public String strName;
        public int enumState; //!@see Notify_State_e
        public Dev_Data_t[] devDataArray;//ADD_DEVICE,
        public ChannelIndex_t struChannelIndex;
        public String[]              IDArray;
        public AddDepInfo_t[]  vecDepInfo;

        /**
         * A new Param reports DELETE_DEP until enumState is overwritten, and each array and
         * reference field starts null.
         */
        public Param()
        {
            enumState = Notify_State_e.DELETE_DEP;
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////
    ///                     以下为接口，由相关观察者实现
    /////////////////////////////////////////////////////////////////////////////////////
    /**
     * 节点分组状态
     */
    void NotifyDepartmentState(Param param);

}
