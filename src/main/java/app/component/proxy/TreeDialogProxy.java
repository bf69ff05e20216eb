/*
 * Asks a bus service for a tree dialog, passing a FragmentManager and a title, and does not
 * inspect the reply.
 */
package app.component.proxy;

import android.support.v4.app.FragmentManager;

import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

public class TreeDialogProxy {


    private static String serviceName;

    public static void showTreeDialog(FragmentManager fragmentManager, String title) {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(fragmentManager));
        params.add(new TypedValue(title));
        // The returned BusResponse is discarded, so a non-200 code is neither logged nor thrown
        // here.
        ServiceInvoker.invoke(serviceName, "getTreeDialog", params);

    }


}
