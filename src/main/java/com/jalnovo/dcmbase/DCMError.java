/*
 * Integer result codes for the SDK's Java face. Zero means success. Local module errors sit in the
 * negative -107xxx band, grouped by area: general -1070xx, login -1071xx, scheme -1072xx, playback
 * and query -1073xx, task -1076xx, upload -1077xx. Small positive values are transport and core
 * failures, and seven-digit positive values are server returns. Every constant is a plain static
 * final int, so a returned code can be matched with ==; nothing here maps a code to text.
 */
package com.jalnovo.dcmbase;

public class DCMError {
	// 返回错误码 
	public static final int DCM_RET_OK							= 0; 				// 正确
	/**
	 * General local errors run without gaps from -107001 to -107010; the next free code in this
	 * group is -107011.
	 */
	public static final int DCM_PARAM_INVAILD					= -107001;			// 参数不合法
	public static final int DCM_STATE_INVAILD					= -107002;			// 操作状态不合法
	public static final int DCM_GETSDK_FAILED					= -107003;			// 初始化SDK失败
	public static final int DCM_INFO_NOT_EXIST		                = -107004; 	// 某条信息不存在
	public static final int DCM_SDK_CALLBACK_PARAM_INVALID 	    = -107005;	// SDK返回的参数不合法
	public static final int DCM_SERVER_DEFINE_ERR				= -107006; 			// 服务器定义出错
	public static final int DCM_DATA_EXIST						= -107007; 			// 所需的数据已存在
	public static final int DCM_MODULE_NOT_EXIST				= -107008; 			// 模块不存在
	public static final int DCM_TIMEOUT							= -107009; 				// 超时
	public static final int DCM_MTS_LOSE						= -107010; 				// MTS不见了，找不到
	
	/**
	 * These two transport codes, 3 and 4, lie far outside the -107xxx band, so they cannot clash
	 * with local codes.
	 */
	public static final int DPSDK_RET_SENDDATA_FAILED			= 3;				// 发送数据失败
	public static final int DPSDK_RET_NET_CONNECT_FAILED		= 4;				//网络连接失败 
	
	// DPSDK_CORE 通用错误
	public static final int DPSDK_CORE_ERROR_SYNCFUN_ERROR		= 1011;
	/**
	 * 1010 and 1011 differ from every other constant in this class; they are listed out of numeric
	 * order.
	 */
	public static final int DPSDK_CORE_ERROR_TIMEOUT 			= 1010;

	// server 返回的错误码
	public static final int SERVER_RET_CMS_ERR_INVALID_USER_ID		=	1000425; 	//非法的用户ID
	/**
	 * The CMS user codes 1000421 to 1000427 run without gaps, but 1000425 is listed first, so sort
	 * them by value before choosing a new code.
	 */
	public static final int SERVER_RET_CMS_ERR_NO_USER_ID			=	1000421;	//不存在的用户ID
	public static final int SERVER_RET_CMS_ERR_NO_USER_NAME_TO_ID	=	1000422;	//根据用户名查找用户ID不存在
	public static final int SERVER_RET_CMS_ERR_NO_USER_NAME			=	1000423;	//登录CMS的用户名不存在
	public static final int SERVER_RET_CMS_ERR_PASSWORD_INVALID		=	1000424;	//登录CMS的用户名密码不正确
	/**
	 * This server code is 446, not part of the 1000xxx run; the local code with the same suffix is
	 * DCM_LOGIN_ERR_THIRD_PWDERR at -107116.
	 */
	public static final int SERVER_RET_CMS_ERR_THIRD_PWDERR         =   446;		//第三方协议重登密码错误
	public static final int SERVER_RET_CMS_ERR_USER_LOCKED			=	1000426;	//用户被锁定
	public static final int SERVER_RET_CMS_ERR_SESSION_EXIST		=	1000427;	//会话已存在
	public static final int SERVER_RET_CMS_ERR_DATABASE_NO_RECORD	=	1000531;    //DB查询不到任何结果集
	/**
	 * Login codes cover -107100 to -107116 with no gaps; the last three are listed in reverse
	 * order, so the next free login code is -107117.
	 */
	public static final int DCM_LOGIN_ERR_UNKOWN_FAIL				=	-107100;	// 未知错误
	public static final int DCM_LOGIN_ERR_TIMEOUT					=	-107101;	// 操作超时
	public static final int DCM_LOGIN_ERR_INVALID_MAC_ADDR			= 	-107102;	// MAC地址不合法
	public static final int DCM_LOGIN_ERR_RELOGIN					=	-107103;	//重复登录 
	public static final int DCM_LOGIN_ERR_NET_CLOSE					=	-107104;	//网络断开 
	public static final int DCM_LOGIN_ERR_INVALID_USERNAME			=	-107105;	// 用户名不合法
	public static final int DCM_LOGIN_ERR_INVALID_PASSWORD			=	-107106;	//密码不正确 
	public static final int DCM_LOGIN_ERR_USER_LOCKED				=	-107107; // 用户已被锁定
	public static final int DCM_LOGIN_ERR_USER_EXIST				=	-107108;	//用户已经登录 
	public static final int DCM_LOGIN_ERR_BUFFER_SHORT				=	-107109;	//返回的BLOCK太短 
	public static final int DCM_LOGIN_ERR_EMPTY_USERNAME			=	-107110;	// 用户名为空
	public static final int DCM_LOGIN_ERR_EMPTY_IPADDR				=	-107111;	// IP地址为空
	public static final int DCM_LOGIN_ERR_EMPTY_PORT				=	-107112; // 端口为空
	public static final int DCM_LOGIN_ERR_VERSION_UPDATE			=	-107113; //版本需要更新
	public static final int DCM_LOGIN_ERR_THIRD_PWDERR              =   -107116;  //第三方协议重登密码错误
	public static final int DCM_LOGIN_ERR_USER_TIMEOUT				=	-107115;	//帐号已过期
	public static final int DCM_LOGIN_ERR_CHANGE_PSW_FAILED			=	-107114;	//修改密码失败

	/**
	 * Playback, record, tag and lock query codes, plus the download write failure, run without
	 * gaps from -107301 to -107315.
	 */
	public static final int DCM_PLAYBACK_NORECORD			=			-107301;			// 回放无录像
	public static final int DCM_QUERYREC_FAILED				=			-107302;		// 查询录像失败
	public static final int DCM_QUERYREC_NORECORD			=			-107303;			// 查询无录像
	public static final int DCM_QUERYREC_SUBSSCRIBER_NONE	=			-107304;			// 没有查询录像通知的订阅者
	public static final int DCM_QUERYREC_RET_DEV_DISCONNECT	=			-107305;			// 设备未登录
	public static final int DCM_QUERYREC_RET_SENFAILED		=			-107306;			// 发送失败
	public static final int DCM_QUERYREC_RET_TIMEOUT		=			-107307;			// 查询指令超时
	public static final int DCM_QUERYREC_RET_BUSY			=			-107308;			// 设备忙
	public static final int DCM_QUERYTAG_FAILED				=			-107309;			// 查询标签失败
	public static final int DCM_QUERYTAG_NOTAG				=			-107310;			// 查询无标签
	public static final int DCM_QUERYTAG_TOOQUICK			=			-107311;			// 查询间隔太短
	public static final int DCM_QUERYLOCK_FAILED			=			-107312;				// 锁定查询失败
	public static final int DCM_QUERYLOCK_NOLOCK			=			-107313;			// 锁定查询无结果
	public static final int DCM_QUERYLOCK_BUSY				=			-107314;					// 锁定查询忙
	public static final int DCM_DOWNLOAD_WRITTENFAIL		=			-107315;			// 写入下载到本地出错

	/**
	 * Task name and description checks use -107600 to -107603.
	 */
	public static final int DCM_TASK_RET_NameLong			=			-107600;			// 任务名称过长
	public static final int DCM_TASK_RET_DESCRPLong			=			-107601;			// 任务描述过长
	public static final int DCM_TASK_RET_NameIsNull			=			-107602;			// 任务名称为空
	public static final int DCM_TASK_RET_SameName			=			-107603;			// 任务名称重复

	public static final int DCM_UPLOAD_OPR_CLOSE			=			-107700;				// 上传操作已关闭

	/**
	 * The two scheme codes, -107201 and -107202, share their own band apart from login and query.
	 */
	public static final int DCM_SCHEME_TIMEREPEAT			=			-107201;			// 存在日程重叠

	public static final int DCM_SCHEME_SMALL_MEMORY			=			-107202;			// 内存不够
}
