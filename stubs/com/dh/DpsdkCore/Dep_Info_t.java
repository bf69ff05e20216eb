// Stand-in for the DPSDK department structure com.dh.DpsdkCore.Dep_Info_t.
package com.dh.DpsdkCore;

public class Dep_Info_t {
	public byte[] szCoding = new byte[0];
}
