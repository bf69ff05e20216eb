/*
 * Turns pan-tilt-zoom and preset requests into calls on PtzNativeManager. operatePTZ maps an
 * operation either to a direction code for operatePtzDirection or to a camera control code for
 * operatePtzCamera. Preset changes map to a control code, and a nonzero native status is passed
 * through ErrorCodeConvertor. operateSitPosition converts a rectangle dragged on the preview into
 * a centre offset and a speed. queryPtzPrePoints copies the native list or throws
 * BusinessException, and one shared instance is reached through getInstance.
 */
package com.android.business.adapter.Ptz;

import com.android.business.dpsdk.PtzNativeManager;
import com.android.business.dpsdk.entity.QueryPtzPrePointResp;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备部分(云台、预置点)
 */

public class PtzAdapterImpl implements PtzAdapterInterface {
    /**
     * Direction codes sent to operatePtzDirection; Cruise uses 35, which is written directly in
     * operatePTZ and is not in this table.
     */
    static class DSSPTZDirection {
        static final int PTZ_GO_UP = 1; // 上
        static final int PTZ_GO_DOWN = 2; // 下
        static final int PTZ_GO_LEFT = 3; // 左
        static final int PTZ_GO_RIGHT = 4; // 右
        static final int PTZ_GO_LEFTUP = 5;
        static final int PTZ_GO_LEFTDOWN = 6;
        static final int PTZ_GO_RIGHTUP = 7;
        static final int PTZ_GO_RIGHTDOWN = 8;
    }

    private int mStep;

    /**
     * The holder class is initialised on the first call, and class initialisation runs once, so
     * every caller gets the same object.
     */
    public static PtzAdapterImpl getInstance() {
        return PtzAdapterImpl.Instance.instance;
    }

    private static class Instance {
        static PtzAdapterImpl instance = new PtzAdapterImpl();
    }

    /**
     * Private, so the holder is the only place an instance is created.
     */
    private PtzAdapterImpl() {

    }

    /**
     * 操作云台(上下左右、)
     *
     * @param operation: 操作类型
     * @param step:      步长
     * @param channelId: 监控点ID
     * @param isStart:   启动或停止
     * @return 状态码
     */
    @Override
    public int operatePTZ(ChannelInfo.PtzOperation operation, String channelId, int step, boolean isStart) {
        // Defaults: an operation with no case below keeps isDirection false and sends camera
        // control 1. A null operation makes the enum switch throw NullPointerException.
        int ctrl = 1;
        int direction = DSSPTZDirection.PTZ_GO_UP;
        boolean isDirection = false;
        switch (operation) {
            case up:
                direction = DSSPTZDirection.PTZ_GO_UP;
                isDirection = true;
                break;
            case down:
                direction = DSSPTZDirection.PTZ_GO_DOWN;
                isDirection = true;
                break;
            case left:
                direction = DSSPTZDirection.PTZ_GO_LEFT;
                isDirection = true;
                break;
            case right:
                direction = DSSPTZDirection.PTZ_GO_RIGHT;
                isDirection = true;
                break;
            case leftUp:
                direction = DSSPTZDirection.PTZ_GO_LEFTUP;
                isDirection = true;
                break;
            case leftDown:
                direction = DSSPTZDirection.PTZ_GO_LEFTDOWN;
                isDirection = true;
                break;
            case rightUp:
                direction = DSSPTZDirection.PTZ_GO_RIGHTUP;
                isDirection = true;
                break;
            case rightDown:
                direction = DSSPTZDirection.PTZ_GO_RIGHTDOWN;
                isDirection = true;
                break;
            // Cruise takes the direction path even though it is not a move, passing 35 as the
            // direction.
            case Cruise:
                direction = 35;
                isDirection = true;
                break;
            case zoomAdd:
                ctrl = 0; // 变倍+
                break;
            case zoomReduce:
                ctrl = 3; // 变倍-
                break;
            case focusReduce:
                ctrl = 4; // 聚焦-
                break;
            case apertureAdd:
                ctrl = 2; // 光圈+
                break;
            case apertureReduce:
                ctrl = 5; // 光圈-
                break;
        }
        // step and isStart go through unchanged, and the native status is returned raw, without
        // the error conversion used for presets.
        if (isDirection) {
            return PtzNativeManager.operatePtzDirection(direction, channelId, step, isStart);
        } else {
            return PtzNativeManager.operatePtzCamera(ctrl, channelId, step, isStart);
        }
    }

    /**
     * 操作预置点
     *
     * @param operation 操作类型
     * @param channelId 通道ID
     * @return 状态码
     */
    @Override
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String channelId, int prePointID,
                                  String prePointNO, String prePointName) {

        // Any operation other than add (2) or delete (3) sends control 1.
        int ctrl = 1;
        switch (operation) {
            case add:
                ctrl = 2;
                break;
            case delete:
                ctrl = 3;
                break;
        }
        int status = PtzNativeManager.operatePtzPrePoint(ctrl, channelId, prePointID, prePointNO, prePointName);
        // Zero is success and is returned as is; any other status is mapped through
        // ErrorCodeConvertor before being returned.
        if (status == 0) {
            return 0;
        } else {
            return ErrorCodeConvertor.convert(status);
        }

    }

    /**
     * The selection rectangle and view size are in the same pixel units; detail is accepted, but
     * the native call receives only the offsets and speed.
     */
    @Override
    public void operateSitPosition(String channelId, int selectRectLeftTopX, int selectRectLeftTopY,
                                   int selectRectRightBottomX, int selectRectRightBottomY, int liveVideoViewWidth,
                                   int liveVideoViewHeight, String detail) {
        /**
         * 用户在预览框中点住鼠标左键并拖动到期望的位置松开后，可按以下步骤计算点离中心点参数值
         * H = SQRT(X*X + Y*Y) // X,Y为用户起始点到松开点的距离
         * offsetX = (right_Bottom.X + left_Top.X - Preview_Window_Width)/2 * 8192/(Preview_Window_Width/2)
         * offsetY = (right_Bottom.Y + left_Top.Y - Preview_Window_Height)/2 * 8192/(Preview_Window_Height/2)
         */
        int offsetX = 0;
        int offsetY = 0;
        // Integer arithmetic maps the rectangle centre's distance from the view centre to a scale
        // of 8192 per half-view. For an 800x600 view and a rectangle from (500,300) to (700,500):
        // X = (1200-800)/2*8192/400 = 4096 and Y = (800-600)/2*8192/300 = 2730. A view narrower or
        // shorter than 2 makes the divisor 0 and throws ArithmeticException.
        offsetX = (selectRectRightBottomX + selectRectLeftTopX - liveVideoViewWidth) / 2 * 8192 / (liveVideoViewWidth / 2);
        offsetY = (selectRectRightBottomY + selectRectLeftTopY - liveVideoViewHeight) / 2 * 8192 / (liveVideoViewHeight / 2);

        /**
         * 按以下操作计算速度参数值
         * 速度归一化值 = SQRT( 预览框宽度*预览框宽度 + 预览框高度*预览框高度 ) / SQRT(X*X+Y*Y)
         * speed取值翻转 // speed = -speed
         */
        double k = Math.sqrt((liveVideoViewWidth * liveVideoViewWidth
                + liveVideoViewHeight * liveVideoViewHeight))
                / Math.sqrt((Math.abs(selectRectRightBottomX - selectRectLeftTopX) * Math.abs(selectRectRightBottomX - selectRectLeftTopX))
                + (Math.abs(selectRectRightBottomY - selectRectLeftTopY) * Math.abs(selectRectRightBottomY - selectRectLeftTopY)));

        // k is the view diagonal divided by the rectangle diagonal, truncated toward zero. For
        // 800x600 and a 200x200 rectangle, 1000/282.8 gives about 3.54, so speed is 3. A zero-size
        // rectangle gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        int speed = (int) (k);
        //右下角纵坐标不大于左上角纵坐标时，speed取负数
        if (selectRectRightBottomY <= selectRectLeftTopY)
            speed = -speed;

        // Fire-and-forget: any native status from this call is not returned to the caller.
        PtzNativeManager.operatePtzSit(channelId, offsetX, offsetY, speed);
    }

    @Override
    public int queryChannelStatus(String channelId, int channelTypeAudio) {
        // Passed straight through; the raw native value is returned without error conversion.
        return PtzNativeManager.queryChannelStatus(channelId, channelTypeAudio);

    }


    @Override
    public List<PtzPrePointInfo> queryPtzPrePoints(String channelId) throws BusinessException {
        QueryPtzPrePointResp resp = PtzNativeManager.queryPtzPrePoints(channelId);
        // A result of 0 means success; the presets are copied into a new list so the caller does
        // not share the response's list.
        if (resp.result == 0) {
            List<PtzPrePointInfo> prePoints = resp.prePonits;
            List<PtzPrePointInfo> prePointInfos = new ArrayList<>();
            prePointInfos.addAll(prePoints);
            return prePointInfos;
        } else {
            // The exception carries both the converted code and the raw native result.
            throw new BusinessException(ErrorCodeConvertor.convert(resp.result), resp.result);
        }

    }

    @Override
    public void setStep(int step) {
        // Stores the step on the shared instance; operatePTZ uses the step passed to it instead.
        this.mStep = step;
    }
}
