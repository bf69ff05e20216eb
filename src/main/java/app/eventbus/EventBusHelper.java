/*
 * Wraps the default EventBus so register and unregister can be called repeatedly without error,
 * and posts DataStore payloads to subscribers.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public void post(DataStore data) {
        EventBus.getDefault().post(data);
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().unregister(subscriber);
    }
}
