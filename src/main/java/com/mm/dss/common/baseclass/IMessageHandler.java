/*
 * Callback to which BaseHandler passes each message.
 */
package com.mm.dss.common.baseclass;

import android.os.Message;

/**
 * Handles the messages its BaseHandler receives.
 */
public interface IMessageHandler {
    void handlerMessage(Message msg);
}
