// Stand-in for the platform SDK's scheme XML part <AlarmMetadata> (com.android.business.dpsdk.entity.AlarmMetadata).
package com.android.business.dpsdk.entity;

public class AlarmMetadata {
    public String schemeID;
    public String templateID;
    public String describe;
    public String schemeName;
}
