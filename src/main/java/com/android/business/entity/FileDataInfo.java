/*
 * A serializable bean for one local media entry; every value is stored as given, the time included
 * as preformatted text. The "yyyy.MM.dd HH:mm:ss" form has fixed width with zero padding, so
 * sorting these strings orders entries by time.
 */
package com.android.business.entity;

import java.io.Serializable;

/**
 * One local snapshot or recording: its path and name, its modification time ("yyyy.MM.dd
 * HH:mm:ss"), its type (1 photo, 16 video) and the date section it is listed under.
 */
public class FileDataInfo implements Serializable {
    private String strFilePath;
    private String strFileName;
    private String strModifyTime;
    /**
     * A plain int rather than an enum, so values other than 1 and 16 are stored without complaint.
     */
    private int itemType;
    /**
     * Starts at 0 until set, like every unset int here.
     */
    private int headerId;

    public String getStrFilePath() {
        return strFilePath;
    }

    public void setStrFilePath(String strFilePath) {
        this.strFilePath = strFilePath;
    }

    public String getStrFileName() {
        return strFileName;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getStrModifyTime() {
        return strModifyTime;
    }

    public void setStrModifyTime(String strModifyTime) {
        this.strModifyTime = strModifyTime;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
