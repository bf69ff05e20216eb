// Stand-in for the platform SDK's record-date query result: day mask "0,1,..." (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class QueryRecordDateResp {
    public int result;
    public String dates;
}
