/*
 * Wraps one DataInfo reference, stored and returned as given and null when unset.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class LogicalInfo extends DataInfo {

    private DataInfo dataInfo;

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }
}
