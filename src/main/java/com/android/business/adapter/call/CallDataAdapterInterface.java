package com.android.business.adapter.call;

import com.android.business.entity.CallConnectInfo;
import com.android.business.entity.InviteVtCallInfo;
import com.android.business.entity.StartVtCallInfo;
import com.android.business.entity.StartVtCallRespInfo;

/**
 * 语音对讲数据适配器接口
 */
public interface CallDataAdapterInterface {
	/**
	 * 设置接收语音数据回调
	 * @param handle SDK声音输出流句柄
	 * @return 0成功 -1失败
	 */
	int setRecvAudioCallBack(long handle);
	
	/**
	 * 获取本端呼叫号码
	 * @return 本端呼叫号码
	 */
	String getCallNumber();
	
	/**
	 * 挂断语音视频通话
	 * @param sessionId 会话ID
	 * @param logicType 逻辑类型
	 * @param logicAddres 逻辑地址，依赖逻辑类型
	 * @return 0成功 -1失败
	 */
	int byeVtCall(String sessionId, int logicType, int logicAddres);
	
	/**
	 * 连接流媒体服务器
	 * @param scsUrl 代理服务器URL(流媒体服务器会根据scsUrl来找到自己的ID)
	 * @param scsIP SCS服务器IP数组（多个服务器ip以';'分割）
	 * @param scsPort SCS服务器端口
	 * @param account 连接流媒体服务器使用的帐号
	 * @return 是否成功
	 */
	int connectSCS(String scsUrl, String scsIP, int scsPort, String account);
	
	/**
	 * 断开代理服务器
	 */
	void stopSCS();
	
	/**
	 * 创建语音通道
	 * @param svtInfo 创建语音通道参数
	 * @return 语音通道信息
	 */
	StartVtCallRespInfo startVtCall(StartVtCallInfo svtInfo);
	
	/**
	 * 呼叫设备
	 * @param ivtInfo 呼叫参数
	 * @return 呼叫结果信息
	 */
	CallConnectInfo inviteVtCall(InviteVtCallInfo ivtInfo);
	
	/**
	 * 关闭语音通道
	 * @param sessionId 语音通道ID
	 * @param logicAddress 逻辑地址
	 * @param type 呼叫类型
	 * @param reason 关闭类型
	 * @param transmitDirection 传输方向
	 * @return 是否成功
	 */
	int stopVtCall(String sessionId, int logicAddress, int type, int reason, int transmitDirection);
	
	/**
	 * 取消呼叫设备
	 * @param sessionId 语音通道ID
	 * @param logicAddress 逻辑地址
	 * @param type 呼叫类型
	 * @param reason 关闭类型
	 * @param transmitDirection 传输方向
	 * @return 是否成功
	 */
	int cancelVtCall(String sessionId, int logicAddress, int type, int reason, int transmitDirection);
	
	/**
	 * 拒绝呼叫设备
	 * @param sessionId 语音通道ID
	 * @param logicAddress 逻辑地址
	 * @param type 呼叫类型
	 * @param reason 关闭类型
	 * @return 是否成功
	 */
	int rejectVtCall(String sessionId, int logicAddress, int type, int reason);
}
