// Stand-in for the platform SDK's FTP server query result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

import com.android.business.entity.FtpServerInfo;

public class FtpQueryResponse {
    public int result;
    public FtpServerInfo ftpServerInfo;
}
