/*
 * Holds an alarm scheme's identity, description, status and template id as plain stored values.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object): an alarm scheme's id, name, state (1 open) and time template. */
public class SchemeBaseInfo extends DataInfo {
    /**
     * The id is an int and defaults to 0 until setDbId runs.
     */
    private int dbId;
    private String schemeName;
    private String desc;
    /**
     * Stored as any int. Only the value 1 has a stated meaning, and nothing here rejects other
     * values.
     */
    private int status;
    /**
     * Links to a time template by id only. The template itself is not held here.
     */
    private int templateId;

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
