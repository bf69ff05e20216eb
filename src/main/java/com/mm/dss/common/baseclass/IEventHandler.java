/*
 * Activity-side callback that receives an event code and an optional bundle.
 */
package com.mm.dss.common.baseclass;

import android.os.Bundle;

/**
 * An activity that handles the events its fragments send.
 */
public interface IEventHandler {
    void handleFragmentEvent(int eventCode, Bundle b);
}
