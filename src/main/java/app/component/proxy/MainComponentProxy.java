/*
 * Holds only a replaceable static bus service name; no calls are made through it.
 */
package app.component.proxy;

public class MainComponentProxy {
    private static String serviceName = "com.talberel.mainpagemodule.servicebus.MainComponentServiceProxy";

    public static void setServiceName(String serviceName) {
        MainComponentProxy.serviceName = serviceName;
    }


}
