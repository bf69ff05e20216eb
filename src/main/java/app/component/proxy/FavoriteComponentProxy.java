/*
 * Bridges favorites features to a favorites service on the service bus. Two methods return UI
 * objects built by that service, a DialogFragment and a BasePopupWindow, by casting the response
 * value; two others start activities and return nothing. The target name lives in the static
 * serviceName field, which setServiceName replaces for every later call. A non-200 response is
 * logged and turned into an Exception. The two activity starters declare no exception and rethrow
 * through sneakyThrow, so callers still receive that checked Exception, unchecked.
 */
package app.component.proxy;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.android.business.entity.ChannelInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FavoriteComponentProxy {

    private static String serviceName = "com.talberel.favoritecomponent.servicebus.FavoriteComponentProxy";

    /**
     * Because the field is static, the new name applies to all callers from then on, including
     * calls already written against the old default.
     */
    public static void setServiceName(String serviceName) {
        FavoriteComponentProxy.serviceName = serviceName;
    }

    public static DialogFragment getFavoriteVerDialog(Context context, ChannelInfo channelInfo) throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        params.add(new TypedValue(channelInfo));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getFavoriteVerDialog", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FavoriteComponentProxySub", error);
            throw new Exception(error);
        }
        // The cast throws ClassCastException here if the service returns a value of another type.
        return (DialogFragment) busResponse.getResult().getValue();
    }

    public static BasePopupWindow getFavoriteHorPopWindow(Context context, ChannelInfo channelInfo)
            throws Exception {
        List<TypedValue> params = new ArrayList<>();
        params.add(new TypedValue(context));
        params.add(new TypedValue(channelInfo));
        BusResponse busResponse = ServiceInvoker.invoke(serviceName, "getFavoriteHorPopWindow", params);
        if (busResponse.getCode() != 200) {
            String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
            Log.e("FavoriteComponentProxySub", error);
            throw new Exception(error);
        }
        return (BasePopupWindow) busResponse.getResult().getValue();
    }

    public static void startFavoritesChannelActivity(String folder,final Context context) {
        try {
            List<TypedValue> params = new ArrayList<>();
            params.add(new TypedValue(folder));
            params.add(new TypedValue(context));
            BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startFavoritesChannelActivity", params);
            if (busResponse.getCode() != 200) {
                String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
                Log.e("FavoriteComponentProxySub", error);
                throw new Exception(error);
            }
        } catch (Throwable e) {
            // The catch takes every Throwable, including the Exception thrown just above, and
            // rethrows it unchanged. Writing throw before sneakyThrow lets the compiler see that
            // the block ends here, though sneakyThrow itself never returns normally.
            throw sneakyThrow(e);
        }
    }

    public static void startFavoritesFolderActivity(final Context context) {
        try {
            List<TypedValue> params = new ArrayList<>();
            params.add(new TypedValue(context));
            BusResponse busResponse = ServiceInvoker.invoke(serviceName, "startFavoritesFolderActivity", params);
            if (busResponse.getCode() != 200) {
                String error = String.format("errorCode = %d, expandCode = %d, detail = %s", busResponse.getCode(), busResponse.getSubCode(), busResponse.getMessage());
                Log.e("FavoriteComponentProxySub", error);
                throw new Exception(error);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown as is. T is
        // inferred as RuntimeException at each call site, so no throws clause is needed there.
        throw (T) thrown;
    }

}
