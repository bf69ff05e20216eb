/*
 * Contract for pan-tilt moves, drag-to-position, presets, channel status and step setting,
 * implemented by PtzAdapterImpl. The parameter names here do not all match the implementation's,
 * so arguments are placed by position.
 */
package com.android.business.adapter.Ptz;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * 云台/预置点 操作接口
 */

public interface PtzAdapterInterface {
    /**
     * The implementation treats the second argument as the channel ID and passes the step argument
     * to the native call.
     */
    public int operatePTZ(ChannelInfo.PtzOperation operation, String nCallID, int mStep, boolean onAction);
    public void     operateSitPosition(String callId,int selectRectLeftTopX, int selectRectLeftTopY,
                                       int selectRectRightBottomX, int selectRectRightBottomY,int liveVideoViewWidth, int liveVideoViewHeight,
                                       String detail);

    /**
     * 设置云台移动步长
     */
    public void setStep(int step);
    /**
     * In the implementation the second argument is the channel ID and the last two are the preset
     * number and name, whatever they are called here.
     */
    int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String callId,  int prePointID,
                           String operateName, String channelId);
    int queryChannelStatus(String channelId, int status);
    List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException;


}
