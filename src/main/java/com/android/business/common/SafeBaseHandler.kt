/*
 * Handler that passes each message to a callback held only weakly, so the handler does not keep
 * the callback reachable; once the callback is collected, handleBusiness drops messages silently.
 */
package com.android.business.common

import android.os.Message
import java.lang.ref.WeakReference

class SafeBaseHandler : BaseHandler {
    private var weakReference: WeakReference<BaseHandlerCallBack>

    constructor(baseHandlerCallBack: BaseHandlerCallBack) : super() {
        weakReference = WeakReference(baseHandlerCallBack)
    }

    interface BaseHandlerCallBack {
        open fun handleMessage(msg: Message)
    }

    override fun handleBusiness(message: Message) {
        val temp = weakReference.get()
        temp?.handleMessage(message)
    }
}
