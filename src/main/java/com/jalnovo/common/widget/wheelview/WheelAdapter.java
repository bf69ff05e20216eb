package com.jalnovo.common.widget.wheelview;

/**
 * Supplies the text items a wheel shows; getItem is called with indexes from 0 to getItemsCount()
 * - 1.
 */
public interface WheelAdapter {

	/**
	 * 返回所有的列表数量
	 * @return 项目数量
	 */
	public int getItemsCount();
	
	/**
	 * 返回具体项目
	 * @param index the item index
	 * @return the item
	 */
	public String getItem(int index);
	
	/**
	 * 返回所有项目的最大长度
	 * @return maximum length of an item
	 */
	public int getMaximumLength();
}
