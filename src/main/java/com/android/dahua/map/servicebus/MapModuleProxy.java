/*
 * Acts as the singleton through which the map module exposes its services. Methods marked with
 * ServiceMethodAnno are the ones the generated injector registers on the service bus. It builds a
 * new MapFragment on each request, and it holds one fragment stack that callers share. It queries
 * the map configuration asynchronously and stores the GIS engine name in MapIconCache. It also
 * starts MapSignActivity with a coordinate pair.
 */
package com.android.dahua.map.servicebus;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.android.business.common.BaseHandler;
import com.android.business.emap.EMapModuleProxy;
import com.android.business.entity.emap.EMapConfigInfo;
import com.android.dahua.map.MapFragment;
import com.android.dahua.map.MapIconCache;
import com.android.dahua.map.gis.MapSignActivity;
import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.uicommonlib.base.BaseFragment;

import java.util.Stack;

/**
 * 模块对外授权类
 */
public class MapModuleProxy {
    private static final MapModuleProxy instance = new MapModuleProxy();
    /**
     * getMapStackEntity returns this same object, so pushes and pops through any path change the
     * one stack that all callers share.
     */
    private Stack stack = new Stack();

    private MapModuleProxy() {
    }

    public static MapModuleProxy getInstance() {
        return instance;
    }

    @ServiceMethodAnno
    public Fragment getMapFragment(Context context) {
        // Each call returns a fresh fragment instance.
        Fragment construct = new MapFragment();
        return construct;
    }

    @ServiceMethodAnno
    public Stack getMapStackEntity(Context context) {
        Stack construct = stack;
        return construct;
    }

    public Stack popStack() {
        // Popping an empty stack throws EmptyStackException.
        stack.pop();
        return stack;
    }

    public Stack pushFragment(BaseFragment fragment) {
        stack.push(fragment);
        return stack;
    }

    @ServiceMethodAnno
    public void getMapTypeAsync() {
        // 获取配置信息
        EMapModuleProxy.getInstance().asynQueryMapConfigInfo(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Only a message with what equal to 1 is handled. In that case the loading flag is
                // always set, and a null config leaves the platform name as an empty string.
                if (msg.what == 1) {
                    EMapConfigInfo info = (EMapConfigInfo) msg.obj;
                    //读取电子地图类型成功
                    MapIconCache.getInstance().setLoadingFlag(true);
                    MapIconCache.getInstance().setPlatformName(info == null ? "" : info.getGisEngine());
                }
            }
        });
    }

    @ServiceMethodAnno
    public void startMapSignActivity(Context context, double longitude, double latitude, String platformName) {
        // Receivers must read the longitude under the key spelled "longtitude".
        context.startActivity(new Intent(context, MapSignActivity.class)
                .putExtra("longtitude", longitude)
                .putExtra("latitude", latitude));
    }

}
