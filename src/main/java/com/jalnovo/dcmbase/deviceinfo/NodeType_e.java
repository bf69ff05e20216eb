/*
 * Integer codes for the three tree node kinds: department, device, channel.
 */
package com.jalnovo.dcmbase.deviceinfo;

public class NodeType_e
{
    public final static int NODE_DEP = 0 ; // 根节点，部门节点
    public final static int NODE_DEV = 1 ; // 设备节点
    public final static int NODE_CHANNEL = 2 ; // 通道节点
}
