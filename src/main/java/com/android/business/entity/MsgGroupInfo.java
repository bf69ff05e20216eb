/*
 * Pairs a message group's id with its name. The no-arg constructor leaves both null, and the
 * two-arg constructor fills both at once.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class MsgGroupInfo extends DataInfo {
    public MsgGroupInfo() {
    }

    public MsgGroupInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }


    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
