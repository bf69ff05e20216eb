/*
 * Process-wide singleton that holds the CloudConfig parsed from a JSON asset. init() reads the
 * whole asset, parses it with Gson into the shared config field and returns the component keys.
 * The lookup methods read that field and return null until a config has been parsed. Each lookup
 * scans linearly without breaking, so when keys repeat the last matching entry wins.
 */
package com.talberel.configmanagerlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ConfigManager {
    private static final ConfigManager ourInstance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return ourInstance;
    }

    /**
     * Written only by init, and null until a parse has produced a config.
     */
    private CloudConfig config;

    public List<ComponentInfo> getAllComponents() {
        return config != null ? config.getComponents() : null;
    }

    public ComponentInfo getComponetInfo(String s) {
        ComponentInfo componentInfo = null;
        if (config != null) {
            for (ComponentInfo component : config.getComponents()) {
                if (component.getKey().equals(s)) {
                    componentInfo = component;
                }
            }
        }

        return componentInfo;
    }

    public ModuleInfo getModuleInfo(String key) {
        List<ComponentInfo> componentInfos = getAllComponents();
        if (componentInfos == null) {
            return null;
        }

        ModuleInfo result = null;
        for (ComponentInfo componentInfo : componentInfos) {
            List<ModuleInfo> moduleInfos = componentInfo.getMuduleList();
            if (moduleInfos == null) {
                continue;
            }
            for (ModuleInfo moduleInfo : moduleInfos) {
                // TextUtils.equals counts two nulls as equal, so a null key matches a module that
                // has no moduleKey.
                if (TextUtils.equals(key, moduleInfo.getModuleKey())) {
                    result = moduleInfo;
                }
            }
        }

        return result;
    }

    public List<ModuleInfo> getModuleOfComponent(String s) {
        List<ModuleInfo> moduleInfoList = null;
        if (config != null) {
            for (ComponentInfo component : config.getComponents()) {
                if (component.getKey().equals(s)) {
                    moduleInfoList = component.getMuduleList();
                }
            }
        }
        return moduleInfoList;
    }

    /**
     * Returns the component keys in JSON order, for example {a, b} for components keyed a then b.
     * It returns null when the asset cannot be read or parsed, or when it lists no components.
     */
    public String[] init(Context context, String fileName) {
        InputStream is = null;
        String[] builds = null;
        try {
            int len = -1;
            is = context.getAssets().open(fileName);

            byte[] buffer = new byte[is.available()];
            // 读满缓冲区, 空文件时直接结束
            int offset = 0;
            // The buffer is sized from available(), and read() can return short counts, so offset
            // accumulates; a 10-byte asset read as 6 and then 4 bytes ends with offset at 10.
            while (offset < buffer.length && (len = is.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += len;
            }
            String result = new String(buffer, "utf-8");
            System.out.println("read txt:" + result);
            // Replaces any earlier config, even when the new one has no components.
            config = new Gson().fromJson(result, CloudConfig.class);
            List<ComponentInfo> componentInfoList = getAllComponents();
            if (componentInfoList != null && componentInfoList.size() > 0) {
                int size = componentInfoList.size();
                builds = new String[size];
                for (int i = 0; i < size; i++) {
                    builds[i] = componentInfoList.get(i).getKey();
                }
            }

        } catch (IOException e) {
            System.out.println("ConfigManager IOException:" + e.toString());

        } catch (Exception e) {
            System.out.println("ConfigManager gson parse error:" + e.toString());

        } finally {
            // is is still null if open() threw, so close is skipped in that case.
            if (is != null){
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }



        }
        return builds;
    }
}
