/*
 * Static helpers that keep a node's CountValue in its extended attributes and classify nodes by
 * numeric node type.
 */
package app.counter;

import com.android.business.entity.DataInfo;
import com.android.business.entity.LogicalInfo;

import constant.ExtraKeys;

public class CounterUtils {

	public static CountValue getCountValue(DataInfo info){
		return (CountValue) info.getExtandAttributeValue(ExtraKeys.COUNT_VALUE);
	}

	/**
	 * A LogicalInfo is replaced by the node it wraps; anything else is returned unchanged.
	 */
	public static DataInfo unwrap(DataInfo info){
		if (info instanceof LogicalInfo){
			return ((LogicalInfo) info).getDataInfo();
		}
		return info;
	}

	public static boolean isGroupNode(DataInfo info) {
		return 2 == unwrap(info).getNodeType();
	}

	/**
	 * Unlike the other two checks, this one reads the node's own type without unwrapping.
	 */
	public static boolean isChannelNode(DataInfo info) {
		return 0 == info.getNodeType();
	}

	public static boolean isDeviceNode(DataInfo info) {
		return 1 == unwrap(info).getNodeType();
	}

	public static void storeCountValue(DataInfo info, CountValue value) {
		// Null removes the entry, so a later createUpdater sees no result and counts the node
		// again.
		if (value == null){
			info.getExtandAttributeTable().remove(ExtraKeys.COUNT_VALUE);
		} else {
			info.setExtandAttributeValue(ExtraKeys.COUNT_VALUE, value);
		}
	}
}
