package com.mm.dss.groupTree;

import com.jalnovo.dcmbase.group.ChannelInfo_t;

import java.util.List;

/**
 * 搜索通道数据监听
 *
 */
public interface IOnSearchChannelListener{
	/** 单选 */
	public void onSingleSelected(ChannelInfo_t channelSearchDataItem);
	/** 多选 */
	public void onMultipleSelected(List<ChannelInfo_t> selectedSearchDataList);
}
