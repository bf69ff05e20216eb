/*
 * Obtains a favorites pop-up window from another component over the service bus. The Context and
 * ChannelInfo are wrapped as TypedValues in that order. A response code other than 200 is logged
 * and thrown as Exception, and the result value is cast to BasePopupWindow.
 */
package app.component.proxy;

import android.content.Context;
import android.util.Log;

import com.android.business.entity.ChannelInfo;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;
import com.mm.android.commonlib.base.BasePopupWindow;

public class PadFavoriteProxy {


    private static String serviceName="com.talberel.padfavoritecomponent.servicebus.PadFavoriteComponentServiceProxy";

    /**
     * 获取PAD收藏PopWindow
     */
    public static BasePopupWindow getFavoritePadPopWindow(Context param0, ChannelInfo param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        BusResponse mResponse = ServiceInvoker.INSTANCE.invoke(serviceName,"getFavoritePadPopWindow", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("PadFavoriteComponentServiceProxySub", msg);
            throw new java.lang.Exception(msg);
        }
        // A result of another type fails here with ClassCastException rather than at the caller.
        return (BasePopupWindow)mResponse.getResult().getValue();
    }

}
