/*
 * Counts of devices and channels added under one department code.
 */
package com.jalnovo.dcmbase.group;

public class AddDepInfo_t {

    public AddDepInfo_t(){
        codeDep = "";
    }

    public String     codeDep;
    public int iValidDevCount; // 总共多少设备被添加
    public int iValidChannel; // 总共多少通道被添加

}
