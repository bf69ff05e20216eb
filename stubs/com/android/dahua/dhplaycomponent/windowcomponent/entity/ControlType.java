/* Stand-in for the video player SDK enum ControlType. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum ControlType {
    Control_Open, Control_Refresh, Control_Reflash, Control_Replay
}
