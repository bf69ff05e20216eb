// Stand-in for the platform SDK's Department element of the organisation XML.
package com.android.business.dpsdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Department")
public class OrgTreeDepartment {
    @XStreamAsAttribute public String coding;
    @XStreamAsAttribute public String name;
    @XStreamAsAttribute public int sort;
    @XStreamImplicit public List<OrgTreeDepartment> departmentList;
    @XStreamImplicit public List<OrgTreeDevice> deviceList;
    @XStreamImplicit public List<OrgTreeChannel> channelList;

    public List<String> getDeviceIdList() {
        List<String> ids = new ArrayList<>();
        if (deviceList != null) {
            for (OrgTreeDevice d : deviceList) {
                ids.add(d.id);
            }
        }
        return ids;
    }

    public List<String> getChannelIdList() {
        List<String> ids = new ArrayList<>();
        if (channelList != null) {
            for (OrgTreeChannel c : channelList) {
                ids.add(c.id);
            }
        }
        return ids;
    }
}
