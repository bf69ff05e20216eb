// Stand-in for the platform SDK's user-organisation query result: the XML (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class UserOrgResp {
    public int result;
    public String xml;
}
