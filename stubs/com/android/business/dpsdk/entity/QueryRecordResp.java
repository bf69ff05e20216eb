// Stand-in for the platform SDK's record query result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import java.util.ArrayList;
import java.util.List;

public class QueryRecordResp {
    public int result;
    public List<DSSRecordInfo> records = new ArrayList<>();

    /** One recording: source 1 device / 2 platform / 3 both, record type 0-7, stream 0 all / 1 main / 2 assist. */
    public static class DSSRecordInfo {
        private String devId;
        private int channelNo;
        private String name;
        private long startTime;
        private long endTime;
        private long length;
        private int source;
        private int recordType;
        private int streamType;
        private String ssId;
        private String diskId;
        private String fileHandle;

        public DSSRecordInfo(String devId, int channelNo, String name, long startTime, long endTime, long length,
                             int source, int recordType, int streamType, String ssId, String diskId, String fileHandle) {
            this.devId = devId;
            this.channelNo = channelNo;
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
            this.length = length;
            this.source = source;
            this.recordType = recordType;
            this.streamType = streamType;
            this.ssId = ssId;
            this.diskId = diskId;
            this.fileHandle = fileHandle;
        }

        public String getDevId() { return devId; }
        public int getChannelNo() { return channelNo; }
        public String getName() { return name; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public long getLength() { return length; }
        public int getSource() { return source; }
        public int getRecordType() { return recordType; }
        public int getStreamType() { return streamType; }
        public String getSsId() { return ssId; }
        public String getDiskId() { return diskId; }
        public String getFileHandle() { return fileHandle; }
    }
}
