/*
 * Exposes two message lookups over a service bus by registering their names and parameter types,
 * then answering calls by name. injectMethod must run first: it stores the registrar and the
 * provider that every other method uses, then registers getLastAlarmBySourceId and getMsgById.
 * invokeMethodThrwExp routes each incoming call to a matching invoke_ method. That method unpacks
 * the TypedValue arguments by position, calls the provider and wraps the result in a BusResponse
 * with code 200 and an AlarmMessageInfo object type.
 */
package com.android.business.message.messageModuleService;

import app.servicebus.inject.ServiceInjector;

import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class MessageModuleService$$SrvInject implements ServiceInjector<MessageModuleService> {
    private ServiceRegistrar mMethodRegister;
    private MessageModuleService mMtdProvider;

    /**
     * Takes the first parameter's value as the source id. A list with no elements throws
     * IndexOutOfBoundsException, and a non-String value throws ClassCastException. A null return
     * from the provider is still sent back as a code 200 response.
     */
    public BusResponse invoke_getLastAlarmBySourceId(List<TypedValue> params) throws BusinessException {
        BusResponse response = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("com.android.business.entity.AlarmMessageInfo");
        result.setValue(this.mMtdProvider.getLastAlarmBySourceId((String) params.get(0).getValue()));
        response.setResult(result);
        response.setCode(200);
        return response;
    }

    @Override
    public BusResponse invokeMehtod(String methodName, List<TypedValue> params) {
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String methodName, List<TypedValue> params) throws BusinessException {
        // Matching is by exact, case-sensitive name. Any name other than the two registered ones
        // returns null instead of a response, and a null methodName throws NullPointerException.
        return methodName.equals("getLastAlarmBySourceId")?this.invoke_getLastAlarmBySourceId(params):(methodName.equals("getMsgById")?this.invoke_getMsgById(params):null);
    }

    /**
     * Arguments are passed by position: element 0 becomes the provider's first argument and
     * element 1 its second. This matches the two-entry type list built in reg_getMsgById.
     */
    public BusResponse invoke_getMsgById(List<TypedValue> params) {
        BusResponse response = new BusResponse();
        TypedValue result = new TypedValue();
        result.setType("DT_Object");
        result.setClassName("com.android.business.entity.AlarmMessageInfo");
        result.setValue(this.mMtdProvider.getMsgById((String) params.get(0).getValue(), (String) params.get(1).getValue()));
        response.setResult(result);
        response.setCode(200);
        return response;
    }

    @Override
    public void injectMethod(MessageModuleService provider, ServiceRegistrar register) {
        // Both fields are assigned before the reg_ calls because registration reads
        // mMethodRegister and later invocations read mMtdProvider.
        this.mMethodRegister = register;
        this.mMtdProvider = provider;
        this.reg_getLastAlarmBySourceId();
        this.reg_getMsgById();
    }

    /**
     * Declares a signature of one String object parameter. A registration failure is only printed,
     * so injectMethod still goes on to register getMsgById.
     */
    private void reg_getLastAlarmBySourceId() {
        ArrayList<TypedValue> paramTypes = new ArrayList<>();
        TypedValue sourceIdType = new TypedValue();
        sourceIdType.setType("DT_Object");
        sourceIdType.setClassName("java.lang.String");
        paramTypes.add(sourceIdType);

        try {
            this.mMethodRegister.registerService("getLastAlarmBySourceId", paramTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getMsgById() {
        // List order is the signature order. Two String object entries describe getMsgById(arg1,
        // arg2).
        ArrayList<TypedValue> paramTypes = new ArrayList<>();
        TypedValue firstType = new TypedValue();
        firstType.setType("DT_Object");
        firstType.setClassName("java.lang.String");
        paramTypes.add(firstType);
        TypedValue secondType = new TypedValue();
        secondType.setType("DT_Object");
        secondType.setClassName("java.lang.String");
        paramTypes.add(secondType);

        try {
            this.mMethodRegister.registerService("getMsgById", paramTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
