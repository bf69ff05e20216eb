/*
 * Holds a single process-wide debug switch. It is off by default, and debug writes to logcat only
 * while the switch is on.
 */
package com.velvara.lock.gesture.patternlocker

import android.util.Log

class DebugLogger {

    companion object {
        private var debugEnabled: Boolean = false

        fun isDebugEnabled(): Boolean {
            return debugEnabled
        }

        fun setDebugEnabled(isOpen: Boolean){
            debugEnabled = isOpen
        }

        fun debug(tag:String, msg: String){
            if (isDebugEnabled()) {
                Log.d(tag, msg)
            }
        }
    }
}
