/*
 * Reports TYPE_DEPARTMENT to code that branches on getType.
 */
package com.mm.dss.groupTree.entity;

import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.GroupManager;

/**
 * Node for one department (organisation); it holds the department object, from which its
 * children are loaded, until destroy() releases it.
 */
public class DepartmentNode extends GroupTreeNode {
	private Department mCurrentDepartment;

	public DepartmentNode(String name, String id, Department currentDepartment) {
		super(name, id);
		mCurrentDepartment = currentDepartment;
	}

	public Department getCurrentDepartment() {
		return mCurrentDepartment;
	}

	@Override
	public int getType() {
		return TYPE_DEPARTMENT;
	}

	@Override
	public void destroy() {
		// Hands the department to GroupManager.DestroyDepartment once and then clears the field,
		// so a second destroy skips this step and getCurrentDepartment returns null afterwards.
		if (null != mCurrentDepartment) {
			GroupManager.DestroyDepartment(mCurrentDepartment);
			mCurrentDepartment = null;
		}
		super.destroy();
	}
}
