/*
 * Holds a vkId, a vkValue and a creation date, all kept as strings with no parsing.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class VictoryKey extends DataInfo {

    private String vkId;

    public String getVkId() {
        return vkId;
    }

    public void setVkId(String vkId) {
        this.vkId = vkId;
    }

    private String vkValue;

    public String getVkValue() {
        return vkValue;
    }

    public void setVkValue(String vkValue) {
        this.vkValue = vkValue;
    }

    /**
     * The date stays a String, so any ordering or comparison on it is textual unless a caller
     * parses it.
     */
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
