/*
 * Bridges string-named service calls on the bus to a MessageComponentProxy. injectMethod must run
 * first. It keeps the registrar and the provider in fields, then announces eight service names,
 * each with an ordered list of TypedValue parameter descriptors. Later, invokeMehtod and
 * invokeMethodThrwExp match a name to one invoke_ method. That method reads arguments by position
 * from the list, casts them, calls the provider and wraps any return value in a response with code
 * 200. Both dispatchers use the same set of names and return null for a name they do not
 * recognise.
 */
package com.talberel.messagecomponent.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.talberel.servicebus.client.ServiceRegistrar;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.BusResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageComponentProxy$$SrvInject implements ServiceInjector<MessageComponentProxy> {

    /**
     * Registrar handed to injectMethod; it is read only by the reg_ methods that injectMethod
     * calls right after storing it.
     */
    private ServiceRegistrar mMethodRegister;
    /**
     * Target of every invoke_ method; it stays null until injectMethod runs, so a dispatch before
     * injection throws NullPointerException.
     */
    private MessageComponentProxy mMtdProvider;

    @Override
    public void injectMethod(MessageComponentProxy serviceProvider, ServiceRegistrar serviceRegister) {
        // Both fields are overwritten on each call, so a second injection sends all later
        // invocations to the newer provider.
        mMethodRegister = serviceRegister;
        mMtdProvider = serviceProvider;


        // Each registration stands alone: a failure is printed and the following ones still run.
        // Every name passed here must match a string tested in the two dispatchers, or calls to it
        // return null.
        reg_getMessageFragment();
        reg_getMessageItemEntities();
        reg_addMessageItemEntity();
        reg_getItemFragments();
        reg_showGroupFragment();
        reg_destroyGroupTreeFragment();

        reg_setVoiceEnable();
        reg_isAlarmGroupSubscribe();

    }

    private void reg_getMessageFragment() {
        // Descriptor order is argument order. Here there is a single object of class Context,
        // which invoke_getMessageFragment reads at index 0.
        ArrayList<TypedValue> params_getMessageFragment = new ArrayList<>();
        TypedValue params_param_Context = new TypedValue();
        params_param_Context.setType("DT_Object");
        params_param_Context.setClassName("android.content.Context");
        params_getMessageFragment.add(params_param_Context);
        try {
            mMethodRegister.registerService("getMessageFragment", params_getMessageFragment);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_getMessageItemEntities() {
        ArrayList<TypedValue> params_getMessageItemEntities = new ArrayList<>();
        TypedValue params_param_Context = new TypedValue();
        params_param_Context.setType("DT_Object");
        params_param_Context.setClassName("android.content.Context");
        params_getMessageItemEntities.add(params_param_Context);
        try {
            mMethodRegister.registerService("getMessageItemEntities", params_getMessageItemEntities);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_addMessageItemEntity() {
        ArrayList<TypedValue> params_addMessageItemEntity = new ArrayList<>();
        TypedValue params_param_MessageItemEntity = new TypedValue();
        params_param_MessageItemEntity.setType("DT_Object");
        // Declares TabInfo, the type that invoke_addMessageItemEntity casts the value at index 0
        // to.
        params_param_MessageItemEntity.setClassName("com.talberel.dssdecouplelibrary.tab.TabInfo");
        params_addMessageItemEntity.add(params_param_MessageItemEntity);
        try {
            mMethodRegister.registerService("addMessageItemEntity", params_addMessageItemEntity);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_getItemFragments() {
        ArrayList<TypedValue> params_getItemFragments = new ArrayList<>();
        TypedValue params_param_Context = new TypedValue();
        params_param_Context.setType("DT_Object");
        params_param_Context.setClassName("android.content.Context");
        params_getItemFragments.add(params_param_Context);
        try {
            mMethodRegister.registerService("getItemFragments", params_getItemFragments);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_showGroupFragment() {
        ArrayList<TypedValue> params_showGroupFragment = new ArrayList<>();
        TypedValue params_param_FragmentTransaction = new TypedValue();
        params_param_FragmentTransaction.setType("DT_Object");
        // Two descriptors in order, the transaction first and the String second, matching the
        // reads at index 0 and 1 in invoke_showGroupFragment.
        params_param_FragmentTransaction.setClassName("android.support.v4.app.FragmentTransaction");
        params_showGroupFragment.add(params_param_FragmentTransaction);
        TypedValue params_param_String = new TypedValue();
        params_param_String.setType("DT_Object");
        params_param_String.setClassName("java.lang.String");
        params_showGroupFragment.add(params_param_String);
        try {
            mMethodRegister.registerService("showGroupFragment", params_showGroupFragment);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_destroyGroupTreeFragment() {
        ArrayList<TypedValue> params_destroyGroupTreeFragment = new ArrayList<>();
        TypedValue params_param_FragmentTransaction = new TypedValue();
        params_param_FragmentTransaction.setType("DT_Object");
        params_param_FragmentTransaction.setClassName("android.support.v4.app.FragmentTransaction");
        params_destroyGroupTreeFragment.add(params_param_FragmentTransaction);
        try {
            mMethodRegister.registerService("destroyGroupTreeFragment", params_destroyGroupTreeFragment);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }


    private void reg_setVoiceEnable() {
        ArrayList<TypedValue> params_setVoiceEnable = new ArrayList<>();
        TypedValue params_param_boolean = new TypedValue();
        // A primitive argument is described only by its DT_Boolean type, with no class name,
        // unlike the object descriptors.
        params_param_boolean.setType("DT_Boolean");
        params_setVoiceEnable.add(params_param_boolean);
        try {
            mMethodRegister.registerService("setVoiceEnable", params_setVoiceEnable);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    private void reg_isAlarmGroupSubscribe() {
        ArrayList<TypedValue> params_isAlarmGroupSubscribe = new ArrayList<>();
        TypedValue params_param_String = new TypedValue();
        params_param_String.setType("DT_Object");
        params_param_String.setClassName("java.lang.String");
        params_isAlarmGroupSubscribe.add(params_param_String);
        try {
            mMethodRegister.registerService("isAlarmGroupSubscribe", params_isAlarmGroupSubscribe);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    @Override
    public BusResponse invokeMehtod(String serviceName, List<TypedValue> params) {
        // Plain equals checks in sequence, with the first match returning. A null serviceName
        // throws NullPointerException at the first check.
        if(serviceName.equals("getMessageFragment")) {
           return invoke_getMessageFragment(params);
        }
        if(serviceName.equals("getMessageItemEntities")) {
           return invoke_getMessageItemEntities(params);
        }
        if(serviceName.equals("addMessageItemEntity")) {
           return invoke_addMessageItemEntity(params);
        }
        if(serviceName.equals("getItemFragments")) {
           return invoke_getItemFragments(params);
        }
        if(serviceName.equals("showGroupFragment")) {
           return invoke_showGroupFragment(params);
        }
        if(serviceName.equals("destroyGroupTreeFragment")) {
            return invoke_destroyGroupTreeFragment(params);
        }

        if(serviceName.equals("setVoiceEnable")) {
            return invoke_setVoiceEnable(params);
        }
        if(serviceName.equals("isAlarmGroupSubscribe")) {
            return invoke_isAlarmGroupSubscribe(params);
        }

        // An unknown name falls through to null rather than a response with an error code, so
        // callers must check for null.
        return null;
    }

    @Override
    public BusResponse invokeMethodThrwExp(String serviceName, List<TypedValue> params) {
        // Same table as invokeMehtod. Nothing in either dispatcher catches exceptions, so anything
        // the provider throws reaches the caller in both variants.
        if(serviceName.equals("getMessageFragment")) {
           return invoke_getMessageFragment(params);
        }
        if(serviceName.equals("getMessageItemEntities")) {
           return invoke_getMessageItemEntities(params);
        }
        if(serviceName.equals("addMessageItemEntity")) {
           return invoke_addMessageItemEntity(params);
        }
        if(serviceName.equals("getItemFragments")) {
           return invoke_getItemFragments(params);
        }
        if(serviceName.equals("showGroupFragment")) {
           return invoke_showGroupFragment(params);
        }
        if(serviceName.equals("destroyGroupTreeFragment")) {
            return invoke_destroyGroupTreeFragment(params);
        }

        if(serviceName.equals("setVoiceEnable")) {
            return invoke_setVoiceEnable(params);
        }
        if(serviceName.equals("isAlarmGroupSubscribe")) {
            return invoke_isAlarmGroupSubscribe(params);
        }
        return null;
    }

    /**
     * Public, so it can also be called directly; it depends on the provider stored by injectMethod
     * like the dispatched path does.
     */
    public BusResponse invoke_getMessageFragment(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();

        // The return descriptor is built before the call and filled after it. The class name
        // advertises BaseFragment, and the value is whatever getMessageFragment returns.
        TypedValue mTypedValue_params_2_2=new TypedValue();
        mTypedValue_params_2_2.setType("DT_Object");
        mTypedValue_params_2_2.setClassName("com.talberel.uicommonlib.base.BaseFragment");
        // Index 0 must hold a Context. An empty list throws IndexOutOfBoundsException, and a value
        // of another type throws ClassCastException.
        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        Object result_params_2_2 = mMtdProvider.getMessageFragment((android.content.Context)mTypedValue_params_2_1.getValue());

        mTypedValue_params_2_2.setValue(result_params_2_2);
        mResponse.setResult(mTypedValue_params_2_2);
        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_getMessageItemEntities(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();

        TypedValue mTypedValue_params_2_2=new TypedValue();
        mTypedValue_params_2_2.setType("DT_Object");
        // The class name carries the element type only as text; the value stored is the provider's
        // list object itself.
        mTypedValue_params_2_2.setClassName("java.util.List<com.talberel.dssdecouplelibrary.tab.TabInfo>");
        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        Object result_params_2_2 = mMtdProvider.getMessageItemEntities((android.content.Context)mTypedValue_params_2_1.getValue());

        mTypedValue_params_2_2.setValue(result_params_2_2);
        mResponse.setResult(mTypedValue_params_2_2);
        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_addMessageItemEntity(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();

        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        // Void provider method, so the response carries only code 200 and no result.
        mMtdProvider.addMessageItemEntity((com.talberel.dssdecouplelibrary.tab.TabInfo)mTypedValue_params_2_1.getValue());

        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_getItemFragments(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();

        TypedValue mTypedValue_params_2_2=new TypedValue();
        mTypedValue_params_2_2.setType("DT_Object");
        mTypedValue_params_2_2.setClassName("java.util.List<com.talberel.uicommonlib.base.BaseFragment>");
        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        Object result_params_2_2 = mMtdProvider.getItemFragments((android.content.Context)mTypedValue_params_2_1.getValue());

        mTypedValue_params_2_2.setValue(result_params_2_2);
        mResponse.setResult(mTypedValue_params_2_2);
        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_showGroupFragment(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();


        // Arguments are read by position, so callers must send the transaction first and the
        // String second.
        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        TypedValue mTypedValue_params_2_2 = invokeParams.get(1);
        mMtdProvider.showGroupFragment((android.support.v4.app.FragmentTransaction)mTypedValue_params_2_1.getValue(), (java.lang.String)mTypedValue_params_2_2.getValue());

        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_destroyGroupTreeFragment(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();


        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        mMtdProvider.destroyGroupTreeFragment((android.support.v4.app.FragmentTransaction)mTypedValue_params_2_1.getValue());

        mResponse.setCode(200);
        return mResponse;
    }


    public BusResponse invoke_setVoiceEnable(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();


        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        // The Boolean cast is unboxed into the provider's boolean parameter, so a null value
        // throws NullPointerException.
        mMtdProvider.setVoiceEnable((java.lang.Boolean)mTypedValue_params_2_1.getValue());

        mResponse.setCode(200);
        return mResponse;
    }

    public BusResponse invoke_isAlarmGroupSubscribe(List<TypedValue> invokeParams) {
        BusResponse mResponse = new BusResponse();

        TypedValue mTypedValue_params_2_2=new TypedValue();
        mTypedValue_params_2_2.setType("DT_Boolean");
        TypedValue mTypedValue_params_2_1 = invokeParams.get(0);
        // The primitive result is stored in a descriptor tagged DT_Boolean with no class name, the
        // same shape as the setVoiceEnable argument.
        boolean result_params_2_2 = mMtdProvider.isAlarmGroupSubscribe((java.lang.String)mTypedValue_params_2_1.getValue());

        mTypedValue_params_2_2.setValue(result_params_2_2);
        mResponse.setResult(mTypedValue_params_2_2);
        mResponse.setCode(200);
        return mResponse;
    }

}
