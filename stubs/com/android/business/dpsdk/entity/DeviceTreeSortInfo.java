// Stand-in for the platform SDK's per-department sort entry of a device or channel.
package com.android.business.dpsdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Sort")
public class DeviceTreeSortInfo {
    @XStreamAsAttribute public String coding;
    @XStreamAsAttribute public int sort;
}
