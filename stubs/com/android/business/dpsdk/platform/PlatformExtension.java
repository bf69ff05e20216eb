// Stand-in hook of the platform SDK stand-in (see LocalPlatform): answers of the alarm, record,
// scheme and map areas are supplied by an implementation named MsgPlatformExtension in this package.
package com.android.business.dpsdk.platform;

import com.google.gson.JsonObject;

/**
 * Hooks for the areas whose data lives in the other data files. Every default answers "not supported"
 * (null), so the core platform works without them.
 */
public interface PlatformExtension {
    /**
     * A general-JSON request ({"method":..., "params":...}) that the core does not answer.
     * Return the reply object {"result":bool, "error":{code,message}, "params":...}, or null when unknown.
     */
    default JsonObject generalJson(String method, JsonObject params) {
        return null;
    }
}
