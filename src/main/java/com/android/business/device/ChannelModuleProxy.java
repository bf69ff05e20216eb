/*
 * Gives callers one shared entry point to the channel module held in channelModule. Each method
 * either forwards a call straight through and returns its result, or wraps the call in a
 * BaseRunnable built with a BaseHandler. In the wrapped form, doBusiness makes the module call and
 * posts a message with what code 1 to that handler. The message carries the result, a Boolean
 * derived from it, or nothing. Only getChannelUuid combines several lookups, going from a device
 * serial code through DeviceModuleProxy to that device's channel list. The module instance is
 * fixed when the single proxy is created and is never reassigned.
 */
package com.android.business.device;

import android.text.TextUtils;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VideoShareAddInfo;
import com.android.business.entity.VideoShareChannelInfo;
import com.android.business.entity.VideoShareDataInfo;
import com.android.business.entity.VideoShareUserInfo;
import com.android.business.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
* Module通道代理模块
*/
public class ChannelModuleProxy {
    
    /**
     * Holder class: the JVM creates the proxy when getInstance first touches Instance, and class
     * initialization makes that creation happen once.
     */
    private static class Instance {
        static ChannelModuleProxy instance = new ChannelModuleProxy();
        
    }
    
    /**
     * Every method forwards to this module; it is taken from ChannelModuleImpl once, when the
     * single proxy is built.
     */
    private ChannelModuleInterface channelModule = ChannelModuleImpl.getInstance();
    
    public static ChannelModuleProxy getInstance() {
        return Instance.instance;
    }
    
    public void accessVideoShareAdd(
    		final List<VideoShareUserInfo> videoShareUsers, 
    		final List<VideoShareChannelInfo> videoShareChannels, 
    		final int shareTimeOut, 
    		final String currentUserCode, 
    		final String reason,
    		final BaseHandler handler){
    		
    	// Building the BaseRunnable is all this method does with it; doBusiness supplies the work,
    	// and the share-add result list goes to the handler as the message object with what code
    	// 1.
    	new BaseRunnable(handler){

    		@Override
    		public void doBusiness(){
    			List<VideoShareAddInfo> items = channelModule.accessVideoShareAdd(videoShareUsers, videoShareChannels, shareTimeOut, currentUserCode, reason);
    			handler.obtainMessage(1, items).sendToTarget();
    		}
    		
    	};
    }
    
    public void accessVideoShareCancel(final int id,final BaseHandler handler){
    
		new BaseRunnable(handler){
			
	    	@Override
	    	public void doBusiness(){
	    		channelModule.accessVideoShareCancel(id);
	    		// Cancel has no result, so the message carries only what code 1 and a null object.
	    		handler.obtainMessage(1).sendToTarget();
	    	}
	    	};
    }
    
    
    public void accessVideoShareList(
    		final int pageIndex, 
    		final int pageSize, 
    		final String currentUserCode, 
    		final int type,
    		final int orderBy, 
    		final String orderByColumnName, 
    		final String order,
    		final BaseHandler handler){
    	
    	new BaseRunnable(handler){
			
	    	@Override
	    	public void doBusiness(){
	    		// Paging, type and sort arguments pass through unchanged in the interface's order,
	    		// and the returned list is posted as is.
	    		List<VideoShareDataInfo> items = channelModule.accessVideoShareList(pageIndex, pageSize, currentUserCode, type, orderBy, orderByColumnName, order);
	    		handler.obtainMessage(1, items).sendToTarget();
	    	}
	    	};
    }
    
    
    /**
     * 异步云台控制
     * @param channelUUID 通道的UUID
     * @param ptzOp 操作类型
     * @param step
     * @param func
     * @param handle
     */
    public void asynControlPtz(
            final String channelUUID,
            final ChannelInfo.PtzOperation ptzOp,
            final int step,
            final int func,
            final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The int named func here becomes controlPtz's last argument, the time interval,
                // while ptzOp fills its operation slot and step passes through unchanged.
                boolean ret = channelModule.controlPtz(channelUUID,
                		ptzOp, step, func);
                // The boolean result is boxed so it can ride as the message object.
                handle.obtainMessage(1, Boolean.valueOf(ret))
                        .sendToTarget();
            }

        };
    }

    public ArrayList<ChannelInfo> getAllChannelList() {
        // Synchronous read that passes force=false, while asynGetAllChannelList passes true.
        return channelModule.getAllChannelList(false);
    }

    public void asynGetAllChannelList(final BaseHandler handle) {
        new BaseRunnable(handle) {

            @Override
            public void doBusiness() {
                // Passes force=true, unlike the synchronous getAllChannelList.
                ArrayList<ChannelInfo> items = channelModule.getAllChannelList(true);
                handle.obtainMessage(1,items).sendToTarget();
            }
        };
    }

    public ChannelModuleInterface getBusiness(){
        // Hands out the module itself so callers can reach interface methods this proxy does not
        // wrap, such as hasLiveRightChannel or searchChannelsInList.
        return channelModule;
    };

    public ArrayList<ChannelInfo> getCameraChannelList(
            List<ChannelInfo> channels) {
        return channelModule.getCameraChannelList(channels);
    };

    public ArrayList<ChannelInfo> getCameraChannelListById(String uuid)
            throws BusinessException {
        // Fetches every channel of the device through getChannelList, so its BusinessException
        // propagates, then keeps those the module's camera filter accepts.
        return channelModule.getCameraChannelList(getChannelList(uuid));
    }

    public ChannelInfo getChannel(String uuid) {
        return channelModule.getChannel(uuid);
    }

    public ChannelInfo getChannelByCategoryIndex(String uuid,
            ChannelInfo.ChannelCategory channelCategory, int channelIndex)
            throws BusinessException {
        return channelModule.getChannelByCategoryIndex(uuid, channelCategory,
                channelIndex);
    }

    public ChannelInfo getChannelByIndex(String uuid, int channelIndex)
            throws BusinessException {
        return channelModule.getChannelByIndex(uuid, channelIndex);
    }

    public ChannelInfo getChannelBySn(String channelCode)
            throws BusinessException {
        return channelModule.getChannelBySN(channelCode);
    }

    /**
     * 获取指定设备的通道列表
     */
    public ArrayList<ChannelInfo> getChannelList(String uuid)
            throws BusinessException {
        return channelModule.getChannelList(uuid);
    }

    public ArrayList<ChannelInfo> getChannelListByCategory(String uuid,
            List<ChannelInfo.ChannelCategory> channelCategorys) {
        return channelModule.getChannelListByCategory(uuid, channelCategorys);
    }

    public ArrayList<ChannelInfo> getChannelListByState(
            ChannelInfo.ChannelState state) {
        return channelModule.getChannelListByState(state);
    }

    /**
     * 通过设备的sncode和通道的sncode,获取其相关联的通道UUID
     * 
     * @param devSncode 设备snCode
     * @param chnSncode 通道snCode
     * @return
     * @throws BusinessException
     */
    public String getChannelUuid(String devSncode,String chnSncode) throws BusinessException {
    	//根据设备的CODE码查找对应设备
    	DataInfo devData = DeviceModuleProxy.getInstance().getDeviceBySnCode(devSncode);
        
    	//根据设备查找对应的通道
    	ArrayList<ChannelInfo> channelList = ChannelModuleProxy.getInstance().getChannelList(devData.getUuid());

    	// Stays empty when no channel of the device has a matching channel code, so callers get an
    	// empty string rather than null.
    	String channelUuid = "";
    	// The loop does not break, so if two channels share chnSncode the last one in list order
    	// wins; e.g. uuids A then B with the same code give B.
    	for (ChannelInfo temp : channelList) {
			// TextUtils.equals is null-safe, so a null chnSncode argument matches a channel whose
			// code is also null.
			if (TextUtils.equals(temp.getChnSncode(), chnSncode)) {
				channelUuid = temp.getUuid();
			}
		}
        return channelUuid;
    }
    
    public ArrayList<ChannelInfo> getDevLiveRightChannels(String uuid)
            throws BusinessException {
        return channelModule.getDevLiveRightChannelList(uuid);
    }

    public ArrayList<ChannelInfo> getDevPlayBackRightChannels(String uuid)
            throws BusinessException {
        return channelModule.getDevPlayBackRightChannelList(uuid);
    }

    public ArrayList<ChannelInfo> getDevVideoRightChannels(String uuid)
            throws BusinessException {
        return channelModule.getDevVideoRightChannelList(uuid);
    }
    
    public DeviceInfo getDevicByChnlID(String uuid) throws BusinessException {
        return channelModule.getDevicByChnlUuid(uuid);
    }

    public ChannelInfo getSingleChannel(String uuid) throws BusinessException {
        return channelModule.getSingleChannel(uuid);
    }

    public ArrayList<ChannelInfo> getVideoRightChannels(List<ChannelInfo> channels) {
        return channelModule.getVideoRightChannelList(channels);
    }

    public boolean isCameraChannel(String uuid) throws BusinessException {
        return channelModule.isCameraChannel(uuid);
    }
    
    public void asynLoadChannelBySn(final String channelSncode,final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The channel is looked up by serial code through loadChannel, not getChannelBySN,
                // and whatever it returns is posted.
                ChannelInfo items = channelModule.loadChannel(channelSncode);
                handle.obtainMessage(1,items).sendToTarget();
            }
        };
    }
    
    /**
     * 操作预置点
     * 
     * @param channelUid
     *            通道uid
     * @param operation
     *            预置点操作类型
     * @param presetId
     *            预置点编号
     * @param presetName
     *            预置点名称
     * @param handler
     */
    public void asynOperatePrePoint(final String channelUid,
            final PtzPrePointInfo.PtzPrePointOperation operation, final int presetId,
            final String presetName, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                int result = channelModule.operatePtzPrePoint(operation, channelUid, presetId, presetName);
                // Maps the module's int status to a Boolean: 0 becomes TRUE, and any other value,
                // e.g. -1 or 1, becomes FALSE.
                handler.obtainMessage(1,Boolean.valueOf(result==0)).sendToTarget();
            }

        };
    }
    
    /**
     * 查询预置点
     * 
     * @param channelUid
     *            通道uid
     * @param handler
     */
    public void asynQueryPrePoint(final String channelUid, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                List<PtzPrePointInfo> results = channelModule.queryPtzPrePoints(channelUid);
                // The preset list is posted exactly as the module returns it.
                handler.obtainMessage(1,results).sendToTarget();
            }

        };
    }

    
    /**
     * 云台控制
     * 
     * @param channelUid
     *            通道uid
     * @param operation
     *            控制命令
     * @param stepLength
     *            步长
     * @param isRelease
     *            是否松开
     * @param handler
     */
    public void asynOperatePtz(final String channelUid, final ChannelInfo.PtzOperation operation,
            final int stepLength, final boolean isRelease, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                int result = channelModule.operatePTZ(operation, channelUid, stepLength, isRelease);
                // Same mapping as for presets: only a result of 0 is reported as success.
                handler.obtainMessage(1,Boolean.valueOf(result==0)).sendToTarget();
            }

        };
    }
    
    /**
     * 电子放大
     * 
     * @param channelUid
     *            通道uid
     * @param startX
     *            放大前起始x坐标
     * @param startY
     *            放大前起始y坐标
     * @param endX
     *            放大前结束点x坐标
     * @param endY
     *            放大前结束点y坐标
     * @param width
     *            当前预览图像宽度
     * @param height
     *            当前预览图像高度
     * @param srcType
     *            接入源
     * @param handler
     */
    public void asynOperateSitPosition(final String channelUid,
            final int startX, final int startY, final int endX,
            final int endY, final int width, final int height,
            final String srcType, final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                channelModule.operateSitPosition(channelUid, startX, startY, endX, endY, width, height, srcType);
                // TRUE is posted only after operateSitPosition returns without throwing, since the
                // call itself returns nothing to check.
                handler.obtainMessage(1,Boolean.TRUE).sendToTarget();
            }

        };
    }
    
    public void asynOperateSitPostion(final String channelSncode, final String pointZ,
            final String pointX, final String pointY, final String srcType,
            final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Reorders arguments: the interface takes the three coordinates first and the
                // channel serial code fourth, while this method takes the code first.
                channelModule.operateSitPostion(pointZ, pointX, pointY, channelSncode, srcType);
                handler.obtainMessage(1,Boolean.TRUE).sendToTarget();
            }

        };
    }
    
    /**
     * 根据SN和Index加载通道
     * @param sn
     * @param channelIndex
     * @param handle
     */
    public void asynQueryChannelInfoBySnAndIndex(final String sn,final int channelIndex,final BaseHandler handle) {
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The serial code and channel index pass straight through, and the resulting
                // ChannelInfo is posted as returned.
                ChannelInfo items = channelModule.queryChannelInfoBySnAndIndex(sn,channelIndex);
                handle.obtainMessage(1,items).sendToTarget();
            }

        };
    }
    
    public void asynloadChannelListBySn(final List<String> channelSncodeList,
    		final BaseHandler handler) {
        new BaseRunnable(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // The whole serial-code list goes to loadChannelList in one call, and its result
                // list becomes the message object.
                ArrayList<ChannelInfo> channels = channelModule.loadChannelList(channelSncodeList);
                handler.obtainMessage(1,channels)
                .sendToTarget();
            }

        };
    }
    
    public List<ChannelInfo> getCameraChannels() {
    	return null;
    }

    public void asynSetBackgroudImg(final String uuid, final byte[] data,final BaseHandler handle) {
        new BaseRunnable(handle) {

            @Override
            public void doBusiness() throws BusinessException {
                ChannelInfo items = channelModule.setBackgroudImg(uuid,data);
                // A null result posts no message, so the handler hears nothing back from that
                // call.
                if(items != null){
                    handle.obtainMessage(1,items).sendToTarget();
                }
            }

        };
    }
    
	/**
	 * Private so that Instance holds the only proxy.
	 */
	private ChannelModuleProxy() {
	}
}
