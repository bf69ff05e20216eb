/* Stand-in for the video player SDK enum FlashMode. */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum FlashMode {
    Normal, Shining
}
