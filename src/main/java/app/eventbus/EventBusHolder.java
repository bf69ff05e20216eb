/*
 * Exposes one shared EventBusHelper, created when the class loads.
 */
package app.eventbus;

public class EventBusHolder {
    private static final EventBusHelper helper = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return helper;
    }
}
