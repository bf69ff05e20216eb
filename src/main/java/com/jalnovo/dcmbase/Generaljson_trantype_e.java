/*
 * Transfer-type codes for the general JSON transport. GENERALJSON_TRAN_COUNT, at 3, equals the
 * number of real types 0 to 2, and -1 marks an unknown type.
 */
package com.jalnovo.dcmbase;

public class Generaljson_trantype_e {
	public static final int GENERALJSON_TRAN_REQUEST	= 0;		// 请求
	public static final int GENERALJSON_TRAN_RESPONSE	= 1;			// 回应
	public static final int GENERALJSON_TRAN_NOTIFY		= 2;			// 通知
	public static final int GENERALJSON_TRAN_COUNT		= 3;			// 数量
	public static final int GENERALJSON_TRAN_UNKNOW		= -1;			// 未知
}
