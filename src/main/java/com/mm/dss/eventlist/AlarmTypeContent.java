/*
 * Builds a lookup table that turns numeric alarm type codes, held as decimal strings, into Chinese
 * display names. The constructor fills a public HashMap once, and callers then read names through
 * map.get with the code string. The entries are grouped by source (video monitoring, access
 * control, electric fence, vehicles, video analysis, traffic, servers, sentry posts), but the map
 * keeps no grouping or order.
 */
package com.mm.dss.eventlist;

import java.util.HashMap;

public class AlarmTypeContent {
	/**
	 * Keys must be the decimal text of the code, so "201" finds its name while an Integer 201 or a
	 * padded "0201" returns null. Codes not listed here also return null. The field is public and
	 * mutable, so a caller could change the names for every later lookup on this instance.
	 */
	public HashMap<String,String> map;
	public AlarmTypeContent()
	{
		// Each instance builds its own full table, so creating one per lookup repeats all the puts
		// below.
		map=new HashMap<String, String>();
		//监控受理告警
		map.put("1", "视频丢失");
		map.put("2", "外部报警");
		map.put("3", "移动侦测");
		map.put("4", "视频遮挡");
		map.put("5", "硬盘满");
		map.put("6", "硬盘故障");
		map.put("7", "光纤");
		map.put("8", "GPS信息");
		map.put("9", "3G");
		map.put("13", "通道断线");
		map.put("16", "设备断线");
		map.put("26", "静态检测");
		map.put("27", "定时报警");
		map.put("28", "前端设备报警");
		map.put("10", "设备录像状态");
		map.put("11", "设备名");
		map.put("12", "硬盘信息");
		// A put on an existing key replaces the earlier value. Keys 13, 16, 26, 27 and 28 are put
		// twice with the same text, so the final map does not depend on which put runs last.
		map.put("13", "通道断线");
		map.put("16", "设备断线");
		
		map.put("17", "市电中断报警");
		map.put("18", "市电启用报警");
		map.put("19", "红外探测");
		map.put("20", "燃气浓度超过上限");
		map.put("21", "瞬时流量超过上限");
		map.put("22", "温度超过上限");
		map.put("23", "温度低于下限");
		map.put("24", "压力超过上限");
		map.put("25", "压力低于下限");
		map.put("26", "静态检测");
		map.put("27", "定时报警");
		map.put("28", "前端设备报警");
		map.put("29", "报警按钮外部报警");
		map.put("30", "断电信号外部报警");
		//门禁
		map.put("41", "胁迫刷卡开门");
		map.put("42", "合法密码开门");
		map.put("43", "非法密码开门");
		map.put("44", "胁迫密码开门");
		map.put("45", "合法指纹开门");
		map.put("46", "非法指纹开门");
		map.put("47", "胁迫指纹开门");
		map.put("51", "合法刷卡");
		map.put("52", "非法刷卡");
		map.put("53", "门磁");
		map.put("54", "异常开门");
		map.put("55", "异常关门");
		map.put("56", "正常关门");
		map.put("57", "正常开门");
		map.put("61", "门禁超时等级一");
		map.put("62", "门禁超时等级二");
		map.put("63", "门禁超时等级三");
		map.put("64", "门禁超时等级四");
		map.put("65", "门禁超时等级五");
		map.put("81", "报警主机");
		map.put("82", "报警主机火警");
		// The same name can map from more than one code, as 83 and 2604 do here. Searching by name
		// therefore cannot recover a single code.
		map.put("83", "防区失效");
		map.put("84", "报警主机低电量");
		map.put("85", "市电断电报警");
		map.put("100", "文件系统");
		map.put("101", "raid故障");
		map.put("102", "录像通道功能异常");
		map.put("103", "硬盘状态");
		//电网
		map.put("109", "电网触电");
		map.put("110", "电网断电");
		map.put("111", "电网短路");
		map.put("112", "电网故障");
		map.put("113", "电网电压低");
		
		//车辆
		map.put("201", "超速报警产生");
		map.put("202", "超速报警消失");
		map.put("203", "驶出行区");
		map.put("204", "驶入行区");
		map.put("205", "驶出禁入区");
		map.put("206", "驶入禁入区");
		map.put("207", "驶出出发区");
		map.put("208", "驶入出发区");
		map.put("209", "驶出到达区");
		map.put("210", "驶入到达区");
		map.put("211", "超载");
		map.put("212", "急刹车");
		map.put("213", "3G流量");
		map.put("214", "ACC断电报警");
		map.put("215", "低速");
		map.put("216", "全局超速报警");
		map.put("217", "车载自定义信息上传");
		map.put("218", "车载自定义信息下载");
		map.put("233", "疲劳驾驶");

		//视频分析
		map.put("301", "全部智能报警");
		map.put("302", "绊线入侵");
		map.put("303", "区域入侵");
		map.put("304", "贴条检测");
		map.put("305", "物品遗留");
		map.put("306", "滞留检测");
		map.put("307", "徘徊检测");
		map.put("308", "物品保全");
		map.put("309", "快速移动");
		map.put("310", "尾随检测");
		map.put("311", "聚集检测");
		map.put("312", "火焰检测");
		map.put("313", "烟雾");
		map.put("314", "斗殴检测");
		map.put("315", "流量统计");
		map.put("316", "数量统计");
		map.put("317", "摄像机遮盖");
		map.put("318", "摄像机移动");
		map.put("319", "视频异常");
		map.put("320", "视频损坏");
		
		//交通
		map.put("321", "交通管制");
		map.put("322", "交通事故");
		map.put("323", "路口规则");
		map.put("324", "卡口规则");
		map.put("325", "交通抓拍事件");
		map.put("326", "普通人脸检测事件");
		map.put("327", "交通拥堵事件");
		// Numbering jumps from 327 to 556, and the traffic violation codes continue up to 573 with
		// no entry for 569.
		map.put("556", "交通违章-闯红灯事件");
		map.put("557", "交通违章-压车道线事件");
		map.put("558", "交通违章-逆行事件");
		map.put("559", "交通违章-违章左转");
		map.put("560", "交通违章-违章右转");
		map.put("561", "交通违章-违章掉头");
		map.put("562", "交通违章-超速");
		map.put("563", "交通违章-低速");
		map.put("564", "交通违章-违章停车");
		map.put("565", "交通违章-不按车道行驶");
		map.put("566", "交通违章-违章变道");
		map.put("567", "交通违章-压黄线");
		map.put("568", "交通违章-路肩行驶事件");
		map.put("570", "交通违章-黄牌车占道事件");
		map.put("571", "交通违章-斑马线行人优先事件");
		map.put("572", "电火花事件");
		map.put("573", "交通违章-禁止通行事件");
		
		//安防
		map.put("574", "异常奔跑");
		map.put("575", "逆行检测");
		map.put("576", "区域内检测事件");
		map.put("577", "物品搬移");
		map.put("578", "非法停车");
		map.put("579", "人脸识别事件");
		map.put("580", "交通手动抓拍事件");
		map.put("581", "交通流量统计事件");
		map.put("582", "交通滞留事件");
		map.put("583", "有车占道事件");
		map.put("584", "视频移动侦测事件");
		map.put("585", "外部报警事件");

		//起身检测
		map.put("586", "起身检测");
		map.put("587", "穿越围栏");
		map.put("588", "交通卡口事件");
		map.put("589", "人员密集度检测");
		//攀高、离岗
		map.put("596", "攀高检测");
		map.put("597", "离岗检测");
		
		//MPPT插件
		map.put("901", "异常人脸检测事件");
		map.put("902", "相邻人脸检测报警");
		
		
		//FW智能触发告警
		map.put("1201", "cpu高温事件");
		map.put("1202", "raid 降级事件");
		map.put("1203", "服务器自动迁移");
		map.put("1204", "服务器手动迁移");
		map.put("1205", "服务器状态变更");
		map.put("1206", "主机切备机");
		map.put("1207", "备机切主机");
		map.put("1208", "备机故障");
		map.put("1209", "备机故障恢复");
		
		
		//门禁告警
		map.put("2602", "开关量报警");
		map.put("2603", "开关盒报警");
		map.put("2604", "防区失效");
		map.put("2605", "光纤信号源停止");
		map.put("2606", "光纤断开");
		//指纹验证
		map.put("2802", "指纹有效验证");
		map.put("2803", "指纹无效验证");
		
		//哨位告警
		map.put("3002", "越狱报警");
		map.put("3003", "暴力越狱报警");
		map.put("3004", "袭击报警");
		map.put("3005", "灾害报警");
		map.put("3006", "子弹箱报警");
		map.put("3007", "其他哨位箱报警");
	}
}
