/*
 * Stream type codes: 1 for main, 2 for assist, 3 for the third stream. No type uses the value
 * zero.
 */
package com.jalnovo.dcmbase;

public class StreamType_e {
	public static final int Stream_Main_Type	= 1;		// 主码流
	public static final int Stream_Assist_Type	= 2;		// 辅码流
	public static final int Stream_Third_Type	= 3;		// 三码流
}
