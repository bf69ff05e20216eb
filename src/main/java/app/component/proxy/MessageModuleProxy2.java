/*
 * Forwards two message lookups to a service-bus service under a fixed name. Each Java argument is
 * wrapped in a TypedValue, and the call goes through invokeOrThrow. Each method treats only
 * response code 200 as success: any other code is logged with its sub code and message and thrown
 * as a plain Exception. On success the result value is cast to AlarmMessageInfo.
 */
package app.component.proxy;

import android.util.Log;

import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.invoke.ServiceInvoker;
import com.talberel.servicebus.TypedValue;

public class MessageModuleProxy2 {


    private static String serviceName="messageModule.MessageModuleService";
    
    /**
     * 根据联动事件源设备ID获取最新的联动数据
     *
     * @param result String
     */
    public static com.android.business.entity.AlarmMessageInfo getLastAlarmBySourceId(String result) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(result));
        BusResponse mResponse = ServiceInvoker.INSTANCE.invokeOrThrow(serviceName,"getLastAlarmBySourceId", params);
        // Any code but 200 fails, even 201. For code 500 with sub code 3 the message reads
        // "errorCode = 500, expandCode = 3, detail = ..." followed by the response message.
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("MessageModuleServiceSub", msg);
            throw new java.lang.Exception(msg);
        }
        return (com.android.business.entity.AlarmMessageInfo)mResponse.getResult().getValue();
    }

    /**
     * 根据消息ID获取消息
     */
    public static com.android.business.entity.AlarmMessageInfo getMessageById(String param0, String param1) throws java.lang.Exception {
        java.util.List<com.talberel.servicebus.TypedValue> params = new java.util.ArrayList<>();
        params.add(new TypedValue(param0));
        params.add(new TypedValue(param1));
        // The bus method name differs from this Java method's name, so renaming either side does
        // not rename the other.
        BusResponse mResponse = ServiceInvoker.INSTANCE.invokeOrThrow(serviceName,"getMsgById", params);
        if(mResponse.getCode()!=200){
            String msg=String.format("errorCode = %d, expandCode = %d, detail = %s",mResponse.getCode(),mResponse.getSubCode(),mResponse.getMessage());
            Log.e("MessageModuleServiceSub", msg);
            throw new java.lang.Exception(msg);
        }
        return (com.android.business.entity.AlarmMessageInfo)mResponse.getResult().getValue();
    }

}
