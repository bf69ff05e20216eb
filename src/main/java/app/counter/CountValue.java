/*
 * Holds one node's count result in the node's extended attributes. key is matched against a view's
 * tag before the result is shown, and state moves from 0 through 1 to 2.
 */
package app.counter;

import java.io.Serializable;

/**
 * 计数统计的结果，存储在节点上
 */
public final class CountValue implements Serializable {
	/**
	 * 节点UUID，用于异步显示时判断节点是否发生改变
	 */

	public final String key;
	/**
	 * 在线通道数
	 */
	public int online;
	/**
	 * 总通道数
	 */
	public int total;
	/**
	 * 统计状态； 0：未统计；1：正在统计；2：统计完成
	 */
	public int state;

	public CountValue(String key, int total, int online) {
		state = 0;
		this.key = key;
		this.total = total;
		this.online = online;
	}
}
