/*
 * XStream mapping of a Device element in the organization tree, holding its id and sort
 * attributes.
 */
package com.android.business.dpsdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Device")
public class OrgTreeDevice {
	@XStreamAsAttribute public String id;
	@XStreamAsAttribute public int sort;
}
