/*
 * A code and display-name pair, both stored as given with no lookup or check.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class PltmDictionaryInfo extends DataInfo {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
