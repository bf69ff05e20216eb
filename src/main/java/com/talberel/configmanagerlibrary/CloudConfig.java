/*
 * Gson target for the configuration JSON parsed by ConfigManager.init, holding a ComponentInfo
 * list, a ProjectInfo and an extra string. Gson fills fields by name, so the JSON list must be
 * keyed component, whatever the accessor names say.
 */
package com.talberel.configmanagerlibrary;

import java.util.List;

public class CloudConfig {
    private List<ComponentInfo> component;
    private ProjectInfo projectInfo;
    private String extra;

    public List<ComponentInfo> getComponents() {
        return component;
    }

    public String getExtra() {
        return extra;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setComponents(List<ComponentInfo> component) {
        this.component = component;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

}
