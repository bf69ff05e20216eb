/*
 * Runs doBusiness on a pool thread and turns its failures into handler messages; doBusiness sends
 * any success message itself. A BusinessException keeps its own code. Any other RuntimeException
 * becomes code 1, wrapped in a BusinessException.
 */
package com.android.business.common;

import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

/**
 * A business task: constructing it submits it to the thread pool; a BusinessException (or any other failure)
 * from doBusiness reaches the handler as what 2 with the error code in arg1 and the exception in obj.
 */
public abstract class BaseRunnable implements Runnable {
    protected final BaseHandler handler;

    public BaseRunnable(BaseHandler handler) {
        this.handler = handler;
        // Construction alone starts the task; there is no separate start call.
        ThreadPool.submit(this);
    }

    public abstract void doBusiness() throws BusinessException;

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (BusinessException e) {
            LogHelper.error("BaseRunnable", "business error " + e.errorCode);
            fail(e.errorCode, e);
        } catch (RuntimeException e) {
            LogHelper.error("BaseRunnable", "unexpected error " + e);
            fail(1, new BusinessException(1, e));
        }
    }

    private void fail(int code, BusinessException e) {
        // Without a handler, a failure is only logged.
        if (handler != null) {
            handler.obtainMessage(2, code, 0, e).sendToTarget();
        }
    }
}
