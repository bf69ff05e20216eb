// Stand-in for the DPSDK structure com.dh.DpsdkCore.GetUserOrgInfo (the user's organisation).
package com.dh.DpsdkCore;

public class GetUserOrgInfo {
}
