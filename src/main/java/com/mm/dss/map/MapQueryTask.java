/*
 * Singleton that runs map queries on EMapModuleProxy. It converts the business module's EMapPoint
 * results into GisInfoEntity objects before passing them to the caller's MapQueryHandler.
 */
package com.mm.dss.map;

import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.EMapPoint;
import com.mm.dss.webservice.entity.GisInfoEntity;

import java.util.ArrayList;
import java.util.List;

/** Map queries of the map screens, through the business map module (EMapModuleProxy). */
public class MapQueryTask {
    private static final MapQueryTask INSTANCE = new MapQueryTask();

    public static MapQueryTask getInstance() {
        return INSTANCE;
    }

    /**
     * The GPS track of a device between two times ("yyyy-MM-dd HH:mm:ss"), one point per interval
     * seconds: what 1 with the points as GisInfoEntity (x longitude, y latitude), else what 2.
     */
    public void getHistoryGisinfoAsync(final String deviceId, String startTime, String endTime, int interval,
                                       final MapQueryHandler handler) {
        EMapModuleProxy.getInstance().asynGetHistoryGisinfo(deviceId, startTime, endTime, interval, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // A failure is forwarded with the module's own what, arg1 and arg2 unchanged, so
                // the caller sees the module's code.
                if (msg.what != 1) {
                    handler.obtainMessage(msg.what, msg.arg1, msg.arg2).sendToTarget();
                    return;
                }
                List<GisInfoEntity> gisInfos = new ArrayList<>();
                // On success, obj is cast to a list of EMapPoint. Each point becomes one entity
                // tagged with the queried device id, in the same order.
                for (EMapPoint point : (List<EMapPoint>) msg.obj) {
                    GisInfoEntity gisInfo = new GisInfoEntity();
                    gisInfo.setDeviceCode(deviceId);
                    gisInfo.setMapX(point.getGPSX());
                    gisInfo.setMapY(point.getGPSY());
                    gisInfos.add(gisInfo);
                }
                // An empty point list still reports success, with an empty list.
                handler.obtainMessage(1, gisInfos).sendToTarget();
            }
        });
    }
}
