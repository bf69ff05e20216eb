/*
 * Registers the playback module with the service bus and the frame's tab system, then forwards bus
 * method calls to the module proxy. initComponent must run first: it stores the context that
 * getDHServiceKey reads, connects the bus client, tries to load native stream libraries, builds
 * one tab for each recognised module entry from ConfigManager and hands the tabs to
 * FrameComponentProxy. It then injects the client and proxy into ServiceRouter. After that, the
 * two invoke methods route each incoming method name and its typed parameters to the proxy through
 * ServiceRouter, one of them letting BusinessException propagate.
 */
package com.android.dahua.dhplaymodule.servicebus;

import android.content.Context;
import android.text.TextUtils;

import app.component.proxy.FrameComponentProxy;

import com.android.business.common.CommonModuleProxy;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PlaybackFragment;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineFragment;
import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.configmanagerlibrary.ConfigManager;
import com.talberel.configmanagerlibrary.ModuleInfo;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceBusClient;
import com.talberel.servicebus.client.ServiceProvider;

import app.servicebus.inject.ServiceRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayModuleServiceImpl implements ServiceProvider {

    /**
     * Created in initComponent and passed to ServiceRouter.inject; it stays null until then.
     */
    ServiceBusClient busProxy = null;
    PlayModuleProxy proxy = PlayModuleProxy.getInstance();
    Context context;

    List<TabConfig> modules;

    /**
     * The holder class defers creating the single instance until getInstance is first called, and
     * JVM class initialization makes that creation happen once.
     */
    static class SingletonHolder {
        static PlayModuleServiceImpl INSTANCE = new PlayModuleServiceImpl();
    }

    public static PlayModuleServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getDHServiceKey() {
        // Reads the context that initComponent stores, so calling this before initComponent throws
        // a NullPointerException.
        return context.getString(R.string.PLAY_MOUDLE);
    }

    @Override
    public boolean initComponent(Context context) {
        this.context = context;

        busProxy = new ServiceBusClient(context, this);
        busProxy.connect(3);

        // A missing native library is caught here, so tab registration and router injection still
        // run.
        try {
            loadNativeLibraries();
        } catch (UnsatisfiedLinkError e) {
            // No native stream libraries here: the player SDK stand-in plays instead.
            e.printStackTrace();
        }

        // Any exception while building tabs is caught at the end of this block. The tabs built so
        // far are then never passed to addComponent, but router injection below still runs.
        try {
            app.component.proxy.PlayModuleProxy.setServiceName(getDHServiceKey());
            // A new list is created on each call, so running initComponent again replaces the
            // modules field rather than adding to it.
            modules = new ArrayList<TabConfig>();
            List<ModuleInfo> moduleInfos = ConfigManager.getInstance().getModuleOfComponent(getDHServiceKey());
            // When the config has no module entries for this key, no tabs are built and
            // addComponent is skipped.
            if (moduleInfos != null) {
                for (final ModuleInfo moduleInfo:moduleInfos) {
                    if (TextUtils.equals(moduleInfo.getModuleKey(), "PlayOnline")) {
                        // Only the FRAME_BOTTOM and ICON styles get an icon resource. Any other
                        // style is left out of this map, though the full style list still reaches
                        // TabConfig through getStyleList.
                        Map<String,Integer> styleList = new HashMap<String,Integer>();
                        for (String style:moduleInfo.getStyleList()) {
                            if (TextUtils.equals(style,ComponentMode.FRAME_BOTTOM.toString())) {
                                styleList.put(style,R.mipmap.play_online_livepreview_phone_n);
                            } else if (TextUtils.equals(style,ComponentMode.ICON.toString())) {
                                styleList.put(style,R.mipmap.play_online_livepreview_phone_h);
                            }
                        }
                        // Each tab gets a new fragment, a title, the style-to-icon map, the module
                        // key and style list, and an initializer that opens live view as its own
                        // activity; an exception when starting it is only printed.
                        TabConfig config = new TabConfig(getDHServiceKey(),new PlayOnlineFragment(),context.getResources().getString(R.string.play_online_title),styleList,0,null,
                                moduleInfo.getModuleKey(), moduleInfo.getStyleList(),context.getResources().getString(R.string.Industry_Local)
                                ,new TabConfig.Initializer() {
                            @Override
                            public void initialize(Context context) {

                                try {
                                    app.component.proxy.PlayModuleProxy.startPlayOnlineActivityAlone(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        modules.add(config);
                    }

                    // Tested separately from the PlayOnline key, so an entry matching neither key
                    // adds no tab.
                    if (TextUtils.equals(moduleInfo.getModuleKey(), "PlayBack")) {
                        Map<String,Integer> styleList = new HashMap<String,Integer>();
                        for (String style:moduleInfo.getStyleList()) {
                            if (TextUtils.equals(style,ComponentMode.FRAME_BOTTOM.toString())) {
                                styleList.put(style,R.mipmap.play_back_playback_phone_n);
                            } else if (TextUtils.equals(style,ComponentMode.ICON.toString())) {
                                styleList.put(style,R.mipmap.play_back_playback_phone_h);
                            }
                        }

                        TabConfig config = new TabConfig(getDHServiceKey(),new PlaybackFragment(),context.getResources().getString(R.string.play_back_title),styleList,0,null,
                                moduleInfo.getModuleKey(), moduleInfo.getStyleList(), context.getResources().getString(R.string.Industry_Local), new TabConfig.Initializer() {
                            @Override
                            public void initialize(Context context) {
                                try {
                                    app.component.proxy.PlayModuleProxy.startPlayBackActivityAlone(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        modules.add(config);
                    }
                }

                // All collected tabs are registered in a single call after the loop.
                FrameComponentProxy.addComponent(modules);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs even if tab setup failed, so bus calls can still reach the proxy.
        ServiceRouter.inject(busProxy, proxy);

        return true;
    }

    @Override
    public BusResponse onInvokeDHServiceMehtodThrwExp(String method, List<TypedValue> params) throws BusinessException {

        // Dispatch is by method name through ServiceRouter, and a BusinessException raised by the
        // proxy propagates to the bus caller.
        return ServiceRouter.invokeThrowingException(proxy, method, params);
    }

    @Override
    public BusResponse onInvokeDHServiceMethod(String method, List<TypedValue> params) {

        // Uses the same name-based dispatch, but through the router entry that declares no
        // BusinessException.
        return ServiceRouter.invoke(proxy, method, params);
    }

    // Loads the native stream libraries matching the current platform type
    private void loadNativeLibraries() {
        // These two libraries are loaded for every platform type, before the platform-specific
        // ones.
        System.loadLibrary("gnustl_shared_play");
        System.loadLibrary("CommonSDK");

        // The platform type picks the extra libraries: 1 loads one, 2 loads three and 0 loads two.
        // Any other value loads only the two common libraries, and getPlatformType is asked again
        // for each branch tested.
        if (CommonModuleProxy.getInstance().getPlatformType() == 1) {
            System.loadLibrary("DSSCloudStream");
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 2) {
            System.loadLibrary("DPRTSPSDK");
            System.loadLibrary("DPExpressStream");
            System.loadLibrary("RtpOUdpStream");
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 0) {
            System.loadLibrary("DPSStream");
            System.loadLibrary("PlatformSDK");
        }
    }
}
