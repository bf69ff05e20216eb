// Stand-in for the platform SDK's alarm query result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmQueryResponse {
    public int result;
    public List<AlarmQueryResultInfo> queryResultList = new ArrayList<>();
}
