// Stand-in for the DPSDK login structure com.dh.DpsdkCore.Login_Info_t.
package com.dh.DpsdkCore;

public class Login_Info_t {
	public byte[] szIp;
	public int nPort;
	public byte[] szUsername;
	public byte[] szPassword;
	public int nProtocol;
}
