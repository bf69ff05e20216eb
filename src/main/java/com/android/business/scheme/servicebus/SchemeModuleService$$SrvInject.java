/*
 * Exposes the scheme service's ten methods over the service bus by name. injectMethod stores the
 * registrar and provider, then registers each method name with an ordered list of parameter type
 * descriptors. Incoming calls arrive at invokeMethodThrwExp, which matches the name and forwards
 * to an invoke_ method. That method unpacks the TypedValue arguments by position, calls the
 * provider, and wraps the return value in a BusResponse with code 200. The descriptor order in
 * each reg_ method must match the srbParam.get(i) order in its invoke_ method.
 */
package com.android.business.scheme.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class SchemeModuleService$$SrvInject implements ServiceInjector<SchemeModuleService> {
    /**
     * Set only by injectMethod; every reg_ method registers through it.
     */
    private ServiceRegistrar mMethodRegister = null;
    /**
     * Every invoke_ method calls through this field, so injectMethod must run before any call is
     * dispatched, or the call fails with a NullPointerException.
     */
    private SchemeModuleService mMtdProvider = null;

    @Override
    public void injectMethod(SchemeModuleService provider, ServiceRegistrar serviceRegistrar) {
        // Both fields are assigned before the reg_ calls because each reg_ method reads
        // mMethodRegister.
        mMethodRegister = serviceRegistrar;
        mMtdProvider = provider;
        // Each reg_ method catches and prints its own exception, so one failed registration does
        // not stop the ones after it.
        reg_init();
        reg_loadSchemeList();
        reg_getBaseSchemeList();
        reg_getSchemeAlarmSource();
        reg_switchSchemeState();
        reg_delScheme();
        reg_getAlarmLinkVideo();
        reg_getAlarmLinkInfo();
        reg_loadScheme();
        reg_getSchemeBaseInfo();
    }

    private void reg_init()
    {
        // init takes no arguments, so an empty descriptor list is registered.
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("init", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * srbParam is ignored here; because init returns void, the response carries only code 200 and
     * no result.
     */
    public BusResponse invoke_init(List<TypedValue> srbParam)
    {
        BusResponse srBusResponse = new BusResponse();
        mMtdProvider.init();
        // Code 200 is set only after the provider returns normally.
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_loadSchemeList()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("loadSchemeList", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_loadSchemeList(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        // A BusinessException from the provider propagates out of this method, so no response
        // object is returned for that call.
        mMtdProvider.loadSchemeList();
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_getBaseSchemeList()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getBaseSchemeList", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_getBaseSchemeList(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        // The list travels as a generic DT_Object, and its element type is recorded only in the
        // class-name string set on the next line.
        outResult.setType("DT_Object");
        outResult.setClassName("java.util.List<com.android.business.entity.SchemeBaseInfo>");
        List<SchemeBaseInfo> resultRet = mMtdProvider.getBaseSchemeList();
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_getSchemeAlarmSource()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        TypedValue param0 = new TypedValue();
        // This single DT_Integer descriptor sits at position 0, matching srbParam.get(0) in
        // invoke_getSchemeAlarmSource.
        param0.setType("DT_Integer");
        paramType.add(param0);
        try {
            mMethodRegister.registerService("getSchemeAlarmSource", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_getSchemeAlarmSource(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Object");
        outResult.setClassName("java.util.List<com.android.business.entity.AlarmSchemeSource>");
        // The value is cast to Integer and then auto-unboxed to int for the provider. A null value
        // throws NullPointerException, and a value of another type throws ClassCastException.
        List<AlarmSchemeSource> resultRet = mMtdProvider.getSchemeAlarmSource((Integer) srbParam.get(0).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_switchSchemeState()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Integer");
        paramType.add(param0);
        TypedValue param1 = new TypedValue();
        // The enum argument is described as DT_Object with its class name, while the integer id
        // stays a primitive-style DT_Integer.
        param1.setType("DT_Object");
        param1.setClassName("com.android.business.entity.AlarmSchemeDetail.SchemeStateEnum");
        paramType.add(param1);
        try {
            mMethodRegister.registerService("switchSchemeState", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_switchSchemeState(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Boolean");
        // Arguments are read by position, so a call sent with values (7, someState) becomes
        // switchSchemeState(7, someState). Swapping their order breaks the casts.
        boolean resultRet = mMtdProvider.switchSchemeState((Integer) srbParam.get(0).getValue(),(com.android.business.entity.AlarmSchemeDetail.SchemeStateEnum) srbParam.get(1).getValue());
        // The primitive boolean result is autoboxed to Boolean to fit the TypedValue, matching the
        // DT_Boolean type set above.
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_delScheme()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Integer");
        paramType.add(param0);
        try {
            mMethodRegister.registerService("delScheme", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_delScheme(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Boolean");
        // The same Integer-to-int unboxing applies, so a missing or null id fails before the
        // provider is reached.
        boolean resultRet = mMtdProvider.delScheme((Integer) srbParam.get(0).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_getAlarmLinkVideo()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        // There are three descriptors in the order String, Integer, Long, which is the order
        // invoke_getAlarmLinkVideo reads them.
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Object");
        param0.setClassName("java.lang.String");
        paramType.add(param0);
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Integer");
        paramType.add(param1);
        TypedValue param2 = new TypedValue();
        param2.setType("DT_Long");
        paramType.add(param2);
        try {
            mMethodRegister.registerService("getAlarmLinkVideo", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * No BusinessException is declared here because the provider's getAlarmLinkVideo declares
     * none.
     */
    public BusResponse invoke_getAlarmLinkVideo(List<TypedValue> srbParam)
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Object");
        outResult.setClassName("java.util.List<com.android.business.entity.AlarmSchemeLinkVideo>");
        // For example, arguments ("A1", 2, 1000L) become getAlarmLinkVideo("A1", 2, 1000). The
        // Long at position 2 is unboxed to long, and the String is passed as is, null included.
        List<AlarmSchemeLinkVideo> resultRet = mMtdProvider.getAlarmLinkVideo((String) srbParam.get(0).getValue(),(Integer) srbParam.get(1).getValue(),(Long) srbParam.get(2).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_getAlarmLinkInfo()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        // The descriptor layout is identical to getAlarmLinkVideo. Only the registered name tells
        // the two apart.
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Object");
        param0.setClassName("java.lang.String");
        paramType.add(param0);
        TypedValue param1 = new TypedValue();
        param1.setType("DT_Integer");
        paramType.add(param1);
        TypedValue param2 = new TypedValue();
        param2.setType("DT_Long");
        paramType.add(param2);
        try {
            mMethodRegister.registerService("getAlarmLinkInfo", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_getAlarmLinkInfo(List<TypedValue> srbParam)
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Object");
        // The result is a single entity rather than a list, so the class name has no generic part.
        outResult.setClassName("com.android.business.entity.AlarmSchemeLinkInfo");
        AlarmSchemeLinkInfo resultRet = mMtdProvider.getAlarmLinkInfo((String) srbParam.get(0).getValue(),(Integer) srbParam.get(1).getValue(),(Long) srbParam.get(2).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_loadScheme()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Integer");
        paramType.add(param0);
        try {
            mMethodRegister.registerService("loadScheme", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_loadScheme(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Boolean");
        // The boolean returned by the provider is passed through unchanged in the result.
        boolean resultRet = mMtdProvider.loadScheme((Integer) srbParam.get(0).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    private void reg_getSchemeBaseInfo()
    {
        List<TypedValue> paramType = new ArrayList<TypedValue>();
        // A single integer id is registered, the same shape as loadScheme.
        TypedValue param0 = new TypedValue();
        param0.setType("DT_Integer");
        paramType.add(param0);
        try {
            mMethodRegister.registerService("getSchemeBaseInfo", paramType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public BusResponse invoke_getSchemeBaseInfo(List<TypedValue> srbParam) throws BusinessException
    {
        BusResponse srBusResponse = new BusResponse();
        TypedValue outResult = new TypedValue();
        outResult.setType("DT_Object");
        outResult.setClassName("com.android.business.entity.SchemeBaseInfo");
        // A null entity from the provider is still wrapped, with code 200.
        SchemeBaseInfo resultRet = mMtdProvider.getSchemeBaseInfo((Integer) srbParam.get(0).getValue());
        outResult.setValue(resultRet);
        srBusResponse.setResult(outResult);
        srBusResponse.setCode(200);
        return srBusResponse;
    }
    @Override
    public BusResponse invokeMehtod(String mtdName, List<TypedValue> srbParam) {
        // This returns null for every name. Calls are dispatched only through invokeMethodThrwExp.
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String mtdName, List<TypedValue> srbParam) throws BusinessException {
        // Names must equal the registered strings exactly, case included. A null mtdName throws
        // NullPointerException at this first equals call.
        if (mtdName.equals("init"))
        {
            return invoke_init(srbParam);
        }
        else if (mtdName.equals("loadSchemeList"))
        {
            return invoke_loadSchemeList(srbParam);
        }
        else if (mtdName.equals("getBaseSchemeList"))
        {
            return invoke_getBaseSchemeList(srbParam);
        }
        else if (mtdName.equals("getSchemeAlarmSource"))
        {
            return invoke_getSchemeAlarmSource(srbParam);
        }
        else if (mtdName.equals("switchSchemeState"))
        {
            return invoke_switchSchemeState(srbParam);
        }
        else if (mtdName.equals("delScheme"))
        {
            return invoke_delScheme(srbParam);
        }
        else if (mtdName.equals("getAlarmLinkVideo"))
        {
            return invoke_getAlarmLinkVideo(srbParam);
        }
        else if (mtdName.equals("getAlarmLinkInfo"))
        {
            return invoke_getAlarmLinkInfo(srbParam);
        }
        else if (mtdName.equals("loadScheme"))
        {
            return invoke_loadScheme(srbParam);
        }
        else if (mtdName.equals("getSchemeBaseInfo"))
        {
            return invoke_getSchemeBaseInfo(srbParam);
        }
        // A name that matches none of the ten branches yields null rather than a response.
        return null;
    }
}
