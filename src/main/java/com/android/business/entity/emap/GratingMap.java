/*
 * Serializable holder of one map node: its id, parent id, name, file path, GPS position and child
 * nodes, all set through plain setters with no checks.
 */
package com.android.business.entity.emap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A grating (bitmap) map of the platform; maps form a tree through their parent id.
 */
public class GratingMap implements Serializable {

    private String id;
    private String pid;
    private String name;
    private String path;
    private double GPSX;
    private double GPSY;
    /**
     * Starts as an empty list, so getChilds never returns null unless setChilds is given null; the
     * getter hands out this same list, so adding to it changes the map's children, and setChilds
     * keeps the caller's list rather than a copy.
     */
    private List<GratingMap> childs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getGPSX() {
        return GPSX;
    }

    public void setGPSX(double GPSX) {
        this.GPSX = GPSX;
    }

    public double getGPSY() {
        return GPSY;
    }

    public void setGPSY(double GPSY) {
        this.GPSY = GPSY;
    }

    public List<GratingMap> getChilds() {
        return childs;
    }

    public void setChilds(List<GratingMap> childs) {
        this.childs = childs;
    }
}
