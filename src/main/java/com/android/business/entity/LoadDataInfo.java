/*
 * Stores the paging state of one tree row and computes nothing from it. Whoever loads the next
 * page reads the paged group and the last loaded item, then updates them.
 */
package com.android.business.entity;

/** Tree "load more" row: the group it pages ({@link #getDataInfo()}), the last item loaded (cursor of the next page) and whether the row is shown. */
public class LoadDataInfo extends DataInfo {
    private DataInfo dataInfo;
    /**
     * Stays null until something sets it, so a null value means no item has been recorded yet.
     */
    private DataInfo lastDataInfo;
    /**
     * Defaults to false, so a new row is hidden until setIsShow(true) runs.
     */
    private boolean isShow;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public DataInfo getLastDataInfo() {
        return lastDataInfo;
    }

    public void setLastDataInfo(DataInfo lastDataInfo) {
        this.lastDataInfo = lastDataInfo;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
