/*
 * Fetches tab configuration from a frame service on the service bus and sends it changes. Lookups
 * return TabConfig lists or single tabs, industry names, a FragmentTab or a flag; other calls push
 * components or start an activity with an alarm code. Every method builds an ordered TypedValue
 * list, invokes a bus method on the static serviceName, and treats any code other than 200 as
 * failure by logging and throwing an Exception. Results are cast from the response value without
 * further checks.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.talberel.configmanagerlibrary.ComponentMode;
import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.dssdecouplelibrary.tab.TabConfig;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class FrameComponentProxy {

    private static String serviceName = "com.talberel.framecomponent.servicebus.FrameComponentServiceProxy";

    /**
     * Replaces the static target for all later calls from every caller.
     */
    public static void setServiceName(String serviceName) {
        FrameComponentProxy.serviceName = serviceName;
    }

    /**
     * This method declares no exception, but any failure, including the non-200 Exception below,
     * escapes unchecked through sneakyThrow. Callers must not assume only RuntimeExceptions
     * arrive.
     */
    public static List<TabConfig> getComponentEntities() {
        try {
            List<TypedValue> params = new ArrayList<>();
            BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getComponentEntities", params);
            if (busResponse.getCode() != 200) {
                // With code 404, sub-code 0 and message "no such method", the text reads
                // "errorCode = 404, expandCode = 0, detail = no such method". The same text is
                // logged and becomes the exception message.
                String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
                Log.e("FrameComponentServiceProxySub", error);
                throw new Exception(error);
            }
            // Unchecked cast: elements are not verified as TabConfig until they are used.
            return (List<TabConfig>) busResponse.getResult().getValue();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static TabConfig getComponentEntityInfo(String alias) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(alias));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getComponentEntityInfo", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        return (TabConfig) busResponse.getResult().getValue();
    }


    public static void addComponent(List<TabConfig> components) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(components));
        // The bus method name starts with a capital letter here, unlike the Java method name. That
        // string is what the invoker receives, so renaming the Java method must leave it
        // unchanged.
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "AddComponent", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
    }

    public static List<TabConfig> getComponentsOfIndustry(String alias) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(alias));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getComponentsOfIndustry", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        return (List<TabConfig>) busResponse.getResult().getValue();
    }

    public static List<String> getIndustryList() throws Exception {
        List<TypedValue> params = new ArrayList<>();
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getIndustryList", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        return (List<String>) busResponse.getResult().getValue();
    }

    public static List<TabConfig> getComponentsByStyle(ComponentMode componentMode) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(componentMode));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getComponentsByStyle", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        return (List<TabConfig>) busResponse.getResult().getValue();
    }

    /**
     * The value is cast straight to FragmentTab, so a value of another type throws
     * ClassCastException here rather than later.
     */
    public static FragmentTab getLeftMenuTab() throws Exception {
        List<TypedValue> params = new ArrayList<>();
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getLeftMenuTab", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        return (FragmentTab) busResponse.getResult().getValue();
    }

    public static boolean isTabLayoutHidden() throws Exception {
        List<TypedValue> params = new ArrayList<>();
        // The bus method is named isTabLayoutHide, which differs from this Java method's name;
        // keep the string as it is when renaming.
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "isTabLayoutHide", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FrameComponentServiceProxySub", error);
            throw new Exception(error);
        }
        // Casting the Object to boolean unboxes it, so a null value throws NullPointerException
        // and a non-Boolean value throws ClassCastException.
        return (boolean) busResponse.getResult().getValue();
    }


    public static void startMainActivityWithAlarmCode(Context context, String alarmCode) {

        try {
            List<TypedValue> params = new ArrayList<>();
            params.add(new TypedValue(context));
            params.add(new TypedValue(alarmCode));
            BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startMainActivityWithAlarmCode", params);
            if (busResponse.getCode() != 200) {
                String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
                Log.e("FrameComponentServiceProxySub", error);
                throw new Exception(error);
            }
        } catch (Throwable e) {
            // Rethrows whatever was caught without wrapping it, so the checked Exception from the
            // block above reaches the caller even though none is declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the erased cast does nothing at
        // run time, so the thrown object keeps its own type.
        throw (T) thrown;
    }


}
