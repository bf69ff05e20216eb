// Stand-in for the platform SDK's device query result: the device XML (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class LoadDevicesResp {
    public int result;
    public String xml;
}
