/*
 * vecDepInfo holds one Dep_Info_t per sub department found.
 */
package com.jalnovo.dcmbase.group;

/**
 * Filled by GroupManager.GetAllSubDepInfo: the sub departments of one department.
 */
public class Dep_Info_AllSub_t {
    public Dep_Info_t[] vecDepInfo;
}
