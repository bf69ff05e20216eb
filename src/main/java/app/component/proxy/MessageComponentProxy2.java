/*
 * Carries message-feature requests to a message service on the service bus. These cover queries
 * (tab entries and a subscription flag) and actions (a voice setting and showing a group fragment
 * in the caller's transaction). Every call uses the static serviceName, packs its arguments in
 * order as TypedValues, and turns a non-200 code into a logged, thrown checked Exception. Query
 * results are cast from the response value without checks.
 */
package app.component.proxy;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.talberel.dssdecouplelibrary.tab.TabInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class MessageComponentProxy2 {

    private static String serviceName = "com.talberel.messagecomponent.servicebus.MessageComponentProxy";

    /**
     * Static field: the replacement name is used by every later call.
     */
    public static void setServiceName(String serviceName) {
        MessageComponentProxy2.serviceName = serviceName;
    }

    public static List<TabInfo> getMessageItemEntities(Context context) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getMessageItemEntities", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MessageComponentProxySub", error);
            throw new Exception(error);
        }
        // Unchecked cast: a list holding other element types fails only when an element is read as
        // TabInfo.
        return (List<TabInfo>) busResponse.getResult().getValue();
    }

    public static boolean isAlarmGroupSubscribe(String parentId) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(parentId));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "isAlarmGroupSubscribe", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MessageComponentProxySub", error);
            throw new Exception(error);
        }
        // Unboxing the Object to boolean throws NullPointerException on a null value and
        // ClassCastException on a non-Boolean one.
        return (boolean) busResponse.getResult().getValue();
    }

    public static void setVoiceEnable(boolean enable) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(enable));
        // On success nothing from the response is read; only the code is checked.
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "setVoiceEnable", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MessageComponentProxySub", error);
            throw new Exception(error);
        }
    }

    public static void showGroupFragment(FragmentTransaction fragmentTransaction,String parentId) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        // The transaction is handed over as is. This method does not commit it, so committing is
        // left to the caller or the service.
        params.add(new TypedValue(fragmentTransaction));
        params.add(new TypedValue(parentId));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "showGroupFragment", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("MessageComponentProxySub", error);
            throw new Exception(error);
        }
    }

}
