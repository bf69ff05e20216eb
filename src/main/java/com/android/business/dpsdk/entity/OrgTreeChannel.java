/*
 * XStream mapping of a Channel element in the organization tree, holding its id and sort
 * attributes.
 */
package com.android.business.dpsdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Channel")
public class OrgTreeChannel {
	@XStreamAsAttribute public	String	id;
	@XStreamAsAttribute public  int sort;
}
