/*
 * Gson model of one module inside a component, holding a key that ConfigManager.getModuleInfo
 * looks up, a remark, a show flag that defaults to false, and a style string that getStyleList
 * splits on commas.
 */
package com.talberel.configmanagerlibrary;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleInfo {
    private String moduleKey;
    private String style;
    private String remark;
    private boolean isShow = false;

    public String getModuleKey() {
        return moduleKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Returns null for a null or empty style. "a,b" gives [a, b] as a fixed-size Arrays.asList
     * view, and "a" gives a one-element ArrayList. Because split drops trailing empty parts,
     * "a,b," also gives [a, b].
     */
    public List<String> getStyleList() {
        List<String> styleList = null;
        if (!TextUtils.isEmpty(style)) {
            if (style.contains(",")) {
                String[] styles = style.split(",");
                styleList = new ArrayList<>();
                styleList = Arrays.asList(styles);
            } else {
                styleList = new ArrayList<>();
                styleList.add(style);
            }
            return styleList;
        } else {
            return null;
        }

    }

    public boolean isShow() {
        return isShow;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
