// Stand-in for the platform SDK's alarm scheme detail result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class SchemeDetailResp {
    public int result;
    public String mSchemeXML;
    public int mDBID;
    public int mState;
    public String mName;
    public int mTemplateId;
    public String mDescription;
}
