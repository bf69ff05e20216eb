// Stand-in for the platform SDK's preset query result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import com.android.business.entity.PtzPrePointInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryPtzPrePointResp {
    public int result;
    public List<PtzPrePointInfo> prePonits = new ArrayList<>();
}
