// Stand-in for the platform SDK's general JSON reply (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class GenJsonResp {
    public int result;
    public String respJson;
}
