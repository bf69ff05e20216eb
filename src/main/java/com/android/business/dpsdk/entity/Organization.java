/*
 * Parses the organization tree and flattens it into a list of InnerGroup. The list is in
 * depth-first pre-order, with siblings ordered by sort. getGroupList picks one root department and
 * recurses from it. Each child takes its parent's coding as its parent id. For the root, a parent
 * id is derived by dropping the last three characters of its coding.
 */
package com.android.business.dpsdk.entity;

import android.text.TextUtils;

import com.android.business.entity.GroupInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@XStreamAlias("Organization")
public class Organization {
	public static final String BASE_ROOT_CODING = "001";
	/**
	 * Each level of a coding adds three characters, so for example "001002005" has the parent
	 * "001002".
	 */
	public static final int BASE_GROUP_CODEING_LENGTH = 3;
	
	@XStreamAsAttribute public	String modifytime;
	@XStreamImplicit public List<OrgTreeDepartment> departmentList;

	public List<InnerGroup> getGroupList() {
		OrgTreeDepartment orgRoot = getRootDepartment();
		if(orgRoot == null)return null;

		List<InnerGroup> list = new ArrayList<>();
		// The single root is wrapped in a list so the recursion can handle it like any level of
		// siblings.
		List<OrgTreeDepartment> roots = new ArrayList<OrgTreeDepartment>(){{add(orgRoot);}};
		recursionDepartment(list,roots,null);
		return list;
	}

	private void recursionDepartment(List<InnerGroup> list,List<OrgTreeDepartment> roots , String parentGroupCode){
		if(roots == null) return;
		// Sorts each sibling list in place, which reorders the parsed departmentList.
		// Collections.sort is stable, so equal sorts keep their parsed order.
		Collections.sort(roots, new Comparator<OrgTreeDepartment>() {
			@Override
			public int compare(OrgTreeDepartment o1, OrgTreeDepartment o2) {
				if(o1 == null || o2 ==null) return 0;
				if(o1.sort == o2.sort){
					return 0;
				}else {
					return o1.sort < o2.sort ? -1 : 1;
				}
			}
		});
		for (OrgTreeDepartment orgTreeItem: roots) {
			InnerGroup group = new InnerGroup();
			GroupInfo groupItem = new GroupInfo();
			// The uuid is set only for a non-empty coding, while the group id always takes the
			// coding.
			if(!TextUtils.isEmpty(orgTreeItem.coding))
				 groupItem.setUuid(orgTreeItem.coding);
			groupItem.setSort(orgTreeItem.sort);
			groupItem.setGroupId(orgTreeItem.coding);
			groupItem.setGroupName(orgTreeItem.name);
			// The root has no parent passed in. For example, coding "001002" gives the parent
			// "001", and a coding of three characters or fewer leaves the parent null.
			if(TextUtils.isEmpty(parentGroupCode) && orgTreeItem.coding.length() > BASE_GROUP_CODEING_LENGTH)
				parentGroupCode = orgTreeItem.coding.substring(0,orgTreeItem.coding.length()-BASE_GROUP_CODEING_LENGTH);
			groupItem.setGroupParentId(parentGroupCode);
			groupItem.setChannelList(orgTreeItem.getChannelIdList());
			groupItem.setDevList(orgTreeItem.getDeviceIdList());
			List<OrgTreeDepartment> children = orgTreeItem.departmentList;
			// hasChild is set only when sub-departments exist, so leaves keep the default value of
			// GroupInfo.
			if(children != null && children.size() > 0)
				groupItem.setHasChild(true);

			group.setGroupInfo(groupItem);
			group.setDeviceIdList(orgTreeItem.getDeviceIdList());
			list.add(group);
			//继续递归
			recursionDepartment(list,orgTreeItem.departmentList,orgTreeItem.coding);
		}
	}

	private OrgTreeDepartment getRootDepartment() {
		if(departmentList == null || departmentList.size() <= 0)
			return null;

		//优先取coding不为001的部门作为根节点,否则取第一个
		OrgTreeDepartment root = null;
		for (OrgTreeDepartment item : departmentList) {
			if (!Organization.BASE_ROOT_CODING.equals(item.coding)) {
				root = item;
				break;
			}
		}
		if (root == null) {
			root = departmentList.get(0);
		}

		return root;
	}

	/**
	 * Pairs one group's GroupInfo with the device ids listed directly under its department.
	 */
	public static class InnerGroup{
		public GroupInfo groupInfo;
		public List<String> deviceIdList;

		public List<String> getDeviceIdList() {
			return deviceIdList;
		}
		public GroupInfo getGroupInfo() {
			return groupInfo;
		}
		public void setDeviceIdList(List<String> deviceIdList) {
			this.deviceIdList = deviceIdList;
		}
		public void setGroupInfo(GroupInfo groupInfo) {
			this.groupInfo = groupInfo;
		}
	}
}
