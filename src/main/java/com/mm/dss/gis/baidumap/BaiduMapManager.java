/*
 * Lazily created shared holder for the current map type string, read through getMapShow and
 * written through setMapShow.
 */
package com.mm.dss.gis.baidumap;

import com.mm.dss.gis.gratingmap.GratingMapManager;

/**
 * 地图类型管理
 * 
 */
public class BaiduMapManager {

    public static BaiduMapManager baiduMapManager;

    /**
     * Holds whatever setMapShow last stored; null until then.
     */
    public String MapShow;

    /**
     * 获取实例
     * 
     * @return
     */
    public static BaiduMapManager getInstance() {
        // The second null check inside the lock lets a thread that waited reuse an instance
        // another thread just created.
        if (baiduMapManager == null) {
            synchronized (GratingMapManager.class) {
                if (baiduMapManager == null) {
                    baiduMapManager = new BaiduMapManager();
                }
            }
        }
        return baiduMapManager;
    }

    /**
     * 获取地图类型
     * 
     * @return
     */

    public String getMapShow() {
        return MapShow;
    }

    /**
     * 设置地图类型
     * 
     * @param mapShow
     */
    public void setMapShow(String mapShow) {
        this.MapShow = mapShow;
    }

}
