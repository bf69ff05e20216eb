// Stand-in for the DPSDK value holder com.dh.DpsdkCore.Return_Value_Info_t.
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
	public int nReturnValue;
}
