/*
 * codeDevice defaults to an empty string rather than null.
 */
package com.jalnovo.dcmbase.group;

/**
 * One device of a DepartmentObserver ADD_DEVICE notice.
 */
public class Dev_Data_t {
    public String codeDevice = "";
}
