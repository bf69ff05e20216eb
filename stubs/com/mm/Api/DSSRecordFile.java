/* Stand-in for the player SDK's com.mm.Api.DSSRecordFile: one platform record file's time span (seconds). */
package com.mm.Api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DSSRecordFile {
    private long beginTime;
    private long endTime;
}
