/*
 * Identifies the current platform by the host of the environment, hashed to a non-negative int so
 * stored rows can be split by platform.
 */
package com.android.business.database.dao;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;

/** Which platform the stored data belongs to: a number derived from the server host the app points at. */
public class PlatformUserDao {
    public PlatformUserDao(Context context) {
    }

    public int getPlatformId() {
        String host = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
        return host == null ? 0 : host.hashCode() & 0x7fffffff;
    }
}
