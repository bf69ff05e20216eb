/*
 * Fragment-side counterpart that sends an event code and bundle.
 */
package com.mm.dss.common.baseclass;

import android.os.Bundle;

/**
 * A fragment that sends events to its activity.
 */
public interface IEventSender {
    void sendToActivity(int eventCode, Bundle b);
}
