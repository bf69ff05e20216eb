/*
 * One configured component, with a key that ConfigManager matches and returns from init, a remark,
 * and its ModuleInfo list, which Gson fills from the JSON field muduleList as spelled.
 */
package com.talberel.configmanagerlibrary;

import java.util.List;

public class ComponentInfo {
    private String key;
    private String remark;
    private List<ModuleInfo> muduleList;

    public String getKey() {
        return key;
    }

    public List<ModuleInfo> getMuduleList() {
        return muduleList;
    }

    public String getRemark() {
        return remark;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMuduleList(List<ModuleInfo> muduleList) {
        this.muduleList = muduleList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
