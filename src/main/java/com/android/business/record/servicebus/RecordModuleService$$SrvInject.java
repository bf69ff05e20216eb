/*
 * Bridges a bus of calls addressed by name to RecordModuleService. injectMethod stores the
 * registrar and the target service, then registers ten method names, each with an ordered list of
 * parameter type descriptors. When a call arrives, invokeMethodThrwExp picks the invoke_ method by
 * exact name. That method reads the arguments from the list by position, casts them, calls the
 * matching service method and wraps the return value in a BusResponse with code 200. Each type
 * list built at registration must keep the same order as the positional reads in its invoke_
 * method. injectMethod must run before any invoke_ call, because both fields start null.
 */
package com.android.business.record.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

public class RecordModuleService$$SrvInject implements ServiceInjector<RecordModuleService> {

    /**
     * Set in injectMethod and used by every reg_ method. A reg_ call made before it is set throws
     * inside the try block, so the error is only printed.
     */
    private  ServiceRegistrar mMethodRegister ;

    /**
     * Every invoke_ method delegates to this service. It stays null until injectMethod runs, so an
     * earlier invoke_ call fails with NullPointerException.
     */
    private  RecordModuleService mMtdProvider ;

    
    /**
     * Describes QueryCloudMask as (String, int, int). DT_Object entries name their class, while
     * DT_Integer and DT_Long entries carry only the type tag. invoke_QueryCloudMask reads the
     * arguments in this list order, at indices 0, 1 and 2.
     */
    private void reg_QueryCloudMask(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Integer");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Integer");
        type.add(pt3);
        // A registration failure is printed and swallowed, so injectMethod still goes on to
        // register the remaining names.
        try {
            mMethodRegister.registerService("QueryCloudMask",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getAllRecord takes no arguments, so an empty type list is registered; reg_queryCloudNext
     * does the same.
     */
    private void reg_getAllRecord(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("getAllRecord",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_getRecord(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        try {
            mMethodRegister.registerService("getRecord",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_queryAlarmRecord(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        try {
            mMethodRegister.registerService("queryAlarmRecord",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Four entries, in the order invoke_queryCloud reads them: a channel string, two long times,
     * then a RecordInfo.RecordEventType object.
     */
    private void reg_queryCloud(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Long");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Long");
        type.add(pt3);
        TypedValue pt4 = new TypedValue();
        pt4.setType("DT_Object");
        pt4.setClassName("com.android.business.entity.RecordInfo.RecordEventType");
        type.add(pt4);
        try {
            mMethodRegister.registerService("queryCloud",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void reg_queryCloudNext(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        try {
            mMethodRegister.registerService("queryCloudNext",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Five entries: a string, two longs and two ints, matching indices 0 to 4 in invoke_queryDss.
     * Here the stream and record types travel as plain ints, not as RecordInfo objects.
     */
    private void reg_queryDss(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Long");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Long");
        type.add(pt3);
        TypedValue pt4 = new TypedValue();
        pt4.setType("DT_Integer");
        type.add(pt4);
        TypedValue pt5 = new TypedValue();
        pt5.setType("DT_Integer");
        type.add(pt5);
        try {
            mMethodRegister.registerService("queryDss",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Six entries: index 0 String, 1 RecordResource, 2 RecordEventType, 3 and 4 long, 5
     * StreamType. If an entry is reordered here without the same change in invoke_queryRecord,
     * callers that follow this list send values that fail the casts there.
     */
    private void reg_queryRecord(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Object");
        pt2.setClassName("com.android.business.entity.RecordInfo.RecordResource");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Object");
        pt3.setClassName("com.android.business.entity.RecordInfo.RecordEventType");
        type.add(pt3);
        TypedValue pt4 = new TypedValue();
        pt4.setType("DT_Long");
        type.add(pt4);
        TypedValue pt5 = new TypedValue();
        pt5.setType("DT_Long");
        type.add(pt5);
        TypedValue pt6 = new TypedValue();
        pt6.setType("DT_Object");
        pt6.setClassName("com.android.business.entity.RecordInfo.StreamType");
        type.add(pt6);
        try {
            mMethodRegister.registerService("queryRecord",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts with the same three entries as queryRecord, then has two ints where queryRecord has
     * longs. The matching invoke_ method returns a boolean[].
     */
    private void reg_queryRecordDate(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Object");
        pt2.setClassName("com.android.business.entity.RecordInfo.RecordResource");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Object");
        pt3.setClassName("com.android.business.entity.RecordInfo.RecordEventType");
        type.add(pt3);
        TypedValue pt4 = new TypedValue();
        pt4.setType("DT_Integer");
        type.add(pt4);
        TypedValue pt5 = new TypedValue();
        pt5.setType("DT_Integer");
        type.add(pt5);
        try {
            mMethodRegister.registerService("queryRecordDate",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a seventh DT_Integer entry to the queryRecord list;
     * invoke_queryRecordWithSubordinateQuery reads it at index 6.
     */
    private void reg_queryRecordWithSubordinateQuery(){

        List<TypedValue> type=new ArrayList<TypedValue>();
        TypedValue pt1 = new TypedValue();
        pt1.setType("DT_Object");
        pt1.setClassName("java.lang.String");
        type.add(pt1);
        TypedValue pt2 = new TypedValue();
        pt2.setType("DT_Object");
        pt2.setClassName("com.android.business.entity.RecordInfo.RecordResource");
        type.add(pt2);
        TypedValue pt3 = new TypedValue();
        pt3.setType("DT_Object");
        pt3.setClassName("com.android.business.entity.RecordInfo.RecordEventType");
        type.add(pt3);
        TypedValue pt4 = new TypedValue();
        pt4.setType("DT_Long");
        type.add(pt4);
        TypedValue pt5 = new TypedValue();
        pt5.setType("DT_Long");
        type.add(pt5);
        TypedValue pt6 = new TypedValue();
        pt6.setType("DT_Object");
        pt6.setClassName("com.android.business.entity.RecordInfo.StreamType");
        type.add(pt6);
        TypedValue pt7 = new TypedValue();
        pt7.setType("DT_Integer");
        type.add(pt7);
        try {
            mMethodRegister.registerService("queryRecordWithSubordinateQuery",type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches methodName exactly and case-sensitively against the ten registered names, so
     * QueryCloudMask must arrive with its capital Q. A null name throws NullPointerException from
     * equals, and an unknown name returns null instead of a response. A BusinessException thrown
     * by the service passes through unchanged.
     */
    @Override
    public  BusResponse invokeMethodThrwExp(String methodName,List<TypedValue> parameters) throws BusinessException{

        
        if(methodName.equals("getRecord")){
            return invoke_getRecord(parameters);
        }
        
        if(methodName.equals("getAllRecord")){
            return invoke_getAllRecord(parameters);
        }
        
        if(methodName.equals("QueryCloudMask")){
            return invoke_QueryCloudMask(parameters);
        }
        
        if(methodName.equals("queryCloud")){
            return invoke_queryCloud(parameters);
        }
        
        if(methodName.equals("queryCloudNext")){
            return invoke_queryCloudNext(parameters);
        }
        
        if(methodName.equals("queryRecord")){
            return invoke_queryRecord(parameters);
        }
        
        if(methodName.equals("queryRecordWithSubordinateQuery")){
            return invoke_queryRecordWithSubordinateQuery(parameters);
        }
        
        if(methodName.equals("queryRecordDate")){
            return invoke_queryRecordDate(parameters);
        }
        
        if(methodName.equals("queryAlarmRecord")){
            return invoke_queryAlarmRecord(parameters);
        }
        
        if(methodName.equals("queryDss")){
            return invoke_queryDss(parameters);
        }
        
        return null;
    }
    

    /**
     * Reads positions 0 to 2 and casts them to String, int and int; a list shorter than three
     * throws IndexOutOfBoundsException. Code 200 is set only after the service call returns, so a
     * BusinessException leaves no response at all.
     */
    public  BusResponse invoke_QueryCloudMask(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("boolean[]");
        pr1.setValue(mMtdProvider.QueryCloudMask((String)parameters.get(0).getValue(),(int)parameters.get(1).getValue(),(int)parameters.get(2).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * The parameters list is ignored because the service method takes no arguments; the returned
     * list is set as the result directly.
     */
    public  BusResponse invoke_getAllRecord(List<TypedValue> parameters){
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.getAllRecord());
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * Reads only index 0 as the channel string; any further entries in the list are ignored.
     */
    public  BusResponse invoke_getRecord(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("com.android.business.entity.RecordInfo");
        pr1.setValue(mMtdProvider.getRecord((String)parameters.get(0).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    public  BusResponse invoke_queryAlarmRecord(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryAlarmRecord((String)parameters.get(0).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * The (long) casts at indices 1 and 2 line up with the two DT_Long descriptors registered in
     * reg_queryCloud.
     */
    public  BusResponse invoke_queryCloud(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryCloud((String)parameters.get(0).getValue(),(long)parameters.get(1).getValue(),(long)parameters.get(2).getValue(),(RecordInfo.RecordEventType)parameters.get(3).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * Ignores parameters. Like invoke_getAllRecord, it declares no BusinessException because the
     * service method it calls declares none.
     */
    public  BusResponse invoke_queryCloudNext(List<TypedValue> parameters){
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryCloudNext());
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * Reads two longs and then two ints at indices 3 and 4. queryDss on the service declares no
     * checked exception, so this method has no throws clause.
     */
    public  BusResponse invoke_queryDss(List<TypedValue> parameters){
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryDss((String)parameters.get(0).getValue(),(long)parameters.get(1).getValue(),(long)parameters.get(2).getValue(),(int)parameters.get(3).getValue(),(int)parameters.get(4).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * Passes six positional arguments in the order registered by reg_queryRecord, then labels the
     * result as a list of RecordInfo.
     */
    public  BusResponse invoke_queryRecord(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryRecord((String)parameters.get(0).getValue(),(RecordInfo.RecordResource)parameters.get(1).getValue(),(RecordInfo.RecordEventType)parameters.get(2).getValue(),(long)parameters.get(3).getValue(),(long)parameters.get(4).getValue(),(RecordInfo.StreamType)parameters.get(5).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * Passes the same first three arguments as queryRecord, then the year and month ints at
     * indices 3 and 4. The result is labelled boolean[].
     */
    public  BusResponse invoke_queryRecordDate(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("boolean[]");
        pr1.setValue(mMtdProvider.queryRecordDate((String)parameters.get(0).getValue(),(RecordInfo.RecordResource)parameters.get(1).getValue(),(RecordInfo.RecordEventType)parameters.get(2).getValue(),(int)parameters.get(3).getValue(),(int)parameters.get(4).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }

    /**
     * The int at index 6 becomes the queryOrder argument of queryRecordWithSubordinateQuery.
     */
    public  BusResponse invoke_queryRecordWithSubordinateQuery(List<TypedValue> parameters)throws BusinessException{
    	BusResponse mBusResponse = new BusResponse();
        TypedValue pr1 = new TypedValue();
        pr1.setType("DT_Object");
        pr1.setClassName("java.util.List<com.android.business.entity.RecordInfo>");
        pr1.setValue(mMtdProvider.queryRecordWithSubordinateQuery((String)parameters.get(0).getValue(),(RecordInfo.RecordResource)parameters.get(1).getValue(),(RecordInfo.RecordEventType)parameters.get(2).getValue(),(long)parameters.get(3).getValue(),(long)parameters.get(4).getValue(),(RecordInfo.StreamType)parameters.get(5).getValue(),(int)parameters.get(6).getValue()));
        mBusResponse.setResult(pr1);
        mBusResponse.setCode(200);
        return mBusResponse;
    }
   

    /**
     * Both fields are assigned before any registration, because every reg_ call below uses
     * mMethodRegister and every invoke_ method uses mMtdProvider. Calling this again replaces both
     * fields and registers all ten names again.
     */
    @Override
    public  void injectMethod(RecordModuleService provider,ServiceRegistrar register){

        mMethodRegister = register;

        mMtdProvider = provider;

        
        reg_getRecord();
        
        reg_getAllRecord();
        
        reg_QueryCloudMask();
        
        reg_queryCloud();
        
        reg_queryCloudNext();
        
        reg_queryRecord();
        
        reg_queryRecordWithSubordinateQuery();
        
        reg_queryRecordDate();
        
        reg_queryAlarmRecord();
        
        reg_queryDss();
        
    }

    @Override
    public  BusResponse invokeMehtod(String methodName,List<TypedValue> parameters){
        return null;
    }


}
