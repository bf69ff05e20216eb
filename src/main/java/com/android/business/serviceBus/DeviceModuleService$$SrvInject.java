/*
 * Exposes a DeviceModuleService instance over a service bus by turning named, loosely typed calls
 * into typed method calls on it. injectMethod stores the provider and the registrar, then
 * registers each exposed name with an ordered list of TypedValue descriptors for its parameters.
 * An incoming call is a name plus a list of TypedValue arguments; invokeMethodThrwExp, or for four
 * names invokeMehtod, matches the name and hands off to an invoke_ method. That method reads the
 * arguments by position, casts them, calls the provider, and wraps any return value in a
 * TypedValue inside a BusResponse with code 200. The two fields are the only shared state and are
 * written only by injectMethod, so it must run before any dispatch; argument positions in each
 * invoke_ method must stay aligned with the descriptors its reg_ method registers.
 */
package com.android.business.servicebus;

import app.servicebus.inject.ServiceInjector;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.exception.BusinessException;
import com.talberel.servicebus.BusResponse;
import com.talberel.servicebus.TypedValue;
import com.talberel.servicebus.client.ServiceRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state: every invoke_ method builds its response from local variables, so the
 * two fields set by injectMethod are the only state shared between calls.
 */
public class DeviceModuleService$$SrvInject
  implements ServiceInjector<DeviceModuleService>
{
  /**
   * Receives each name and parameter list through registerService; null until injectMethod assigns
   * it, and every reg_ method dereferences it.
   */
  private ServiceRegistrar mMethodRegister;
  /**
   * Target object for every invoke_ method; null until injectMethod assigns it, so dispatching a
   * call before injection ends in a NullPointerException inside the invoke_ method.
   */
  private DeviceModuleService mMtdProvider;
  
  /**
   * Registers Init with an empty descriptor list, so callers pass no arguments; invoke_Init never
   * reads its list.
   */
  private void reg_Init()
  {
    // The order of entries in this list fixes the argument positions callers must use; for Init it
    // stays empty.
    ArrayList localArrayList = new ArrayList();
    try
    {
      // The descriptor list describes parameters only; the result's type tag and class name are
      // chosen later, per call, in the matching invoke_ method.
      this.mMethodRegister.registerService("Init", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      // Any exception from registerService is printed and swallowed, so a failure for one name
      // does not stop injectMethod from registering the names after it.
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers Uninit with no parameters; invoke_Uninit likewise ignores its argument list and
   * returns the provider's result as a DT_Boolean.
   */
  private void reg_Uninit()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("Uninit", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers addWatcher with no parameters; the matching invoke_ method returns a response with a
   * code and no result value.
   */
  private void reg_addWatcher()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("addWatcher", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a DT_Object whose class name is java.lang.String; invoke_asynGetDeviceInfo
   * reads it back as position 0.
   */
  private void reg_asynGetDeviceInfo()
  {
    ArrayList localArrayList = new ArrayList();
    // Each argument gets its own TypedValue: a type tag, plus a class name only for DT_Object
    // entries. In the reg_ methods, DT_Integer, DT_Boolean and DT_Long entries never get a class
    // name.
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("asynGetDeviceInfo", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Four parameters in order: String, ChannelInfo.PtzOperation, Integer, Integer.
   * invoke_controlPtz casts positions 0 to 3 in that same order, so reordering either side shifts
   * every argument.
   */
  private void reg_controlPtz()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    // A fresh TypedValue is created for each argument because the list holds references; changing
    // the earlier instance instead would rewrite the descriptor already added.
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo.PtzOperation");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("controlPtz", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers destroyAllDevice with no parameters; the call returns a response with no result
   * value.
   */
  private void reg_destroyAllDevice()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("destroyAllDevice", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter at position 0, matching the cast in invoke_destroyDevice.
   */
  private void reg_destroyDevice()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("destroyDevice", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two DT_Object parameters: a List of ChannelInfo, then a List of ChannelInfo.ChannelCategory.
   * This name can be dispatched by both invokeMehtod and invokeMethodThrwExp.
   */
  private void reg_filterChannelListByCategory()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("filterChannelListByCategory", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of DeviceInfo; invoke_filterVideoDev casts it to a raw List.
   */
  private void reg_filterVideoDev()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("filterVideoDev", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One DT_Boolean parameter; invoke_getAllChannelList casts position 0 to Boolean.
   */
  private void reg_getAllChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getAllChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers getAllDataList with no parameters.
   */
  private void reg_getAllDataList()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("getAllDataList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers getAllDeviceCount with no parameters; the result goes back tagged DT_Integer.
   */
  private void reg_getAllDeviceCount()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("getAllDeviceCount", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers getAllDeviceList with no parameters.
   */
  private void reg_getAllDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("getAllDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of ChannelInfo, which invoke_getCameraChannelList casts to a raw List.
   */
  private void reg_getCameraChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getCameraChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter, read at position 0 by invoke_getChannel.
   */
  private void reg_getChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Three parameters in order: String, ChannelInfo.ChannelCategory, Integer;
   * invoke_getChannelByCategoryIndex casts them in this order.
   */
  private void reg_getChannelByCategoryIndex()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo.ChannelCategory");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelByCategoryIndex", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: String at position 0 and Integer at position 1.
   */
  private void reg_getChannelByIndex()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelByIndex", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getChannelBySN.
   */
  private void reg_getChannelBySN()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelBySN", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result comes back as a List of String.
   */
  private void reg_getChannelIdList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelIdList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: String, then a List of ChannelInfo.ChannelCategory, the same shape as
   * getChannelListByCategory.
   */
  private void reg_getChannelListByCatagorys()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelListByCatagorys", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: String, then a List of ChannelInfo.ChannelCategory. The invoke_ side for this
   * name declares no BusinessException.
   */
  private void reg_getChannelListByCategory()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelListByCategory", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getChannelListByDeviceuuid.
   */
  private void reg_getChannelListByDeviceuuid()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelListByDeviceuuid", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter of class ChannelInfo.ChannelState; this name is one of the four that
   * invokeMehtod also routes.
   */
  private void reg_getChannelListByState()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo.ChannelState");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannelListByState", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged as a List of ChannelInfo.
   */
  private void reg_getChannels()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getChannels", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged with class name VictoryKey.
   */
  private void reg_getCurrentMediaVK()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getCurrentMediaVK", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDevLiveRightChannelList.
   */
  private void reg_getDevLiveRightChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDevLiveRightChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDevPlayBackRightChannelList.
   */
  private void reg_getDevPlayBackRightChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDevPlayBackRightChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDevVideoRightChannelList.
   */
  private void reg_getDevVideoRightChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDevVideoRightChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDevicByChnlUuid; the result is tagged DeviceInfo.
   */
  private void reg_getDevicByChnlUuid()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDevicByChnlUuid", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDevice; the result is tagged DeviceInfo.
   */
  private void reg_getDevice()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDevice", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getDeviceBySnCode.
   */
  private void reg_getDeviceBySnCode()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDeviceBySnCode", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter of class DeviceType; the count comes back tagged DT_Integer.
   */
  private void reg_getDeviceCountByType()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceType");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDeviceCountByType", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter of class DeviceType; the result is tagged as an ArrayList of DeviceInfo.
   */
  private void reg_getDeviceListByType()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceType");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getDeviceListByType", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers getENCDeviceList with no parameters.
   */
  private void reg_getENCDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("getENCDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Three parameters: String, then two DT_Long values; invoke_getMediaVKs casts positions 1 and 2
   * to Long, so Integer values there would fail the cast.
   */
  private void reg_getMediaVKs()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Long");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Long");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getMediaVKs", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for getSingleChannel.
   */
  private void reg_getSingleChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getSingleChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of ChannelInfo, unlike the getDev...RightChannelList names, which take a
   * String.
   */
  private void reg_getVideoRightChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("getVideoRightChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged DT_Boolean.
   */
  private void reg_hasDoorRightChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("hasDoorRightChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged DT_Boolean.
   */
  private void reg_hasLiveRightChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("hasLiveRightChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged DT_Boolean.
   */
  private void reg_hasPlaybackRightChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("hasPlaybackRightChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged DT_Boolean.
   */
  private void reg_hasVideoRightChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("hasVideoRightChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Registers isAllDevLoadFinished with no parameters; invokeMehtod also routes this name.
   */
  private void reg_isAllDevLoadFinished()
  {
    ArrayList localArrayList = new ArrayList();
    try
    {
      this.mMethodRegister.registerService("isAllDevLoadFinished", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for isCameraChannel.
   */
  private void reg_isCameraChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("isCameraChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for isMultiChannel.
   */
  private void reg_isMultiChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("isMultiChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for isOnline.
   */
  private void reg_isOnline()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("isOnline", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for loadChannel; the result is tagged ChannelInfo.
   */
  private void reg_loadChannel()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadChannel", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String, cast to a raw List on the invoke_ side.
   */
  private void reg_loadChannelList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadChannelList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: a List of String, then a List of ChannelInfo.ChannelCategory.
   */
  private void reg_loadChannelListByCategory()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadChannelListByCategory", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter for loadDevice; the result is tagged DeviceInfo.
   */
  private void reg_loadDevice()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadDevice", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String.
   */
  private void reg_loadDoorDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadDoorDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String.
   */
  private void reg_loadEncDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadEncDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: a String, then a List of String. This is the same shape registered for
   * loadGroupDeviceListWithGroupIdAndDeviceList.
   */
  private void reg_loadGroupDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadGroupDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String.
   */
  private void reg_loadGroupDeviceListWithDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadGroupDeviceListWithDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: a String, then a List of String.
   */
  private void reg_loadGroupDeviceListWithGroupIdAndDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadGroupDeviceListWithGroupIdAndDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String.
   */
  private void reg_loadPlayBackDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadPlayBackDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String.
   */
  private void reg_loadRealDeviceList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("loadRealDeviceList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Four parameters in order: ChannelInfo.PtzOperation, String, Integer, Boolean. The operation
   * comes first here, while controlPtz puts its String first, so the two names are not
   * interchangeable.
   */
  private void reg_operatePTZ()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo.PtzOperation");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("operatePTZ", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Four parameters: PtzPrePointInfo.PtzPrePointOperation, String, Integer, String;
   * invoke_operatePtzPrePoint casts positions 0 to 3 in this order.
   */
  private void reg_operatePtzPrePoint()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.PtzPrePointInfo.PtzPrePointOperation");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("operatePtzPrePoint", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Five String parameters; invoke_operateSitPostion passes positions 0 to 4 straight through in
   * list order, so only their order tells them apart.
   */
  private void reg_operateSitPostion()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("operateSitPostion", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: String at position 0, Integer at position 1.
   */
  private void reg_queryChannelInfoBySnAndIndex()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("queryChannelInfoBySnAndIndex", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged as a List of PtzPrePointInfo.
   */
  private void reg_queryPtzPrePoints()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("queryPtzPrePoints", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One String parameter; the result is tagged DT_Boolean.
   */
  private void reg_refreshDevice()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("refreshDevice", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One parameter, a List of String; the result is tagged as a List of DeviceInfo.
   */
  private void reg_refreshDeviceListWithPages()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("refreshDeviceListWithPages", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Three parameters: a List of String, a String, and a List of ChannelInfo.ChannelCategory, the
   * same shape as searchChannelsInList.
   */
  private void reg_searchChannelsInDevList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("searchChannelsInDevList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Three parameters: a List of String, a String, and a List of ChannelInfo.ChannelCategory.
   */
  private void reg_searchChannelsInList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo.ChannelCategory>");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("searchChannelsInList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Two parameters: a List of String at position 0, then a String at position 1.
   */
  private void reg_searchDevicesInList()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localArrayList.add(localTypedValue);
    localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.lang.String");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("searchDevicesInList", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One DT_Boolean parameter; the matching invoke_ method returns no result value.
   */
  private void reg_setAllDevLoadFinished()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("setAllDevLoadFinished", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * One DT_Integer parameter; the matching invoke_ method returns no result value.
   */
  private void reg_setStep()
  {
    ArrayList localArrayList = new ArrayList();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localArrayList.add(localTypedValue);
    try
    {
      this.mMethodRegister.registerService("setStep", localArrayList);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Routes only four names: isAllDevLoadFinished, setAllDevLoadFinished, getChannelListByState and
   * filterChannelListByCategory. Any other name returns null, including each name whose invoke_
   * method declares BusinessException. Example: "getChannelListByState" reaches
   * invoke_getChannelListByState, while "getDevice" yields null here.
   */
  @Override
  public BusResponse invokeMehtod(String paramString, List<TypedValue> paramList)
  {
    // Matching uses String.equals on the name, so case must match exactly, and a null name throws
    // NullPointerException before any branch runs.
    if (paramString.equals("isAllDevLoadFinished")) {
      return invoke_isAllDevLoadFinished(paramList);
    }
    if (paramString.equals("setAllDevLoadFinished")) {
      return invoke_setAllDevLoadFinished(paramList);
    }
    if (paramString.equals("getChannelListByState")) {
      return invoke_getChannelListByState(paramList);
    }
    if (paramString.equals("filterChannelListByCategory")) {
      return invoke_filterChannelListByCategory(paramList);
    }
    // An unmatched name gives null rather than a BusResponse, so callers must test for null before
    // reading a code or result.
    return null;
  }
  
  /**
   * Linear chain of String.equals tests over the 68 names registered in injectMethod, in the same
   * order; the first match returns that invoke_ method's response. A BusinessException from the
   * provider propagates out unchanged because no branch catches it.
   */
  @Override
  public BusResponse invokeMethodThrwExp(String paramString, List<TypedValue> paramList)
    throws BusinessException
  {
    // Lookup cost grows with position in the chain: "Init" matches on the first test, while
    // "getChannels", the last entry, is compared 68 times before it matches.
    if (paramString.equals("Init")) {
      return invoke_Init(paramList);
    }
    if (paramString.equals("Uninit")) {
      return invoke_Uninit(paramList);
    }
    if (paramString.equals("addWatcher")) {
      return invoke_addWatcher(paramList);
    }
    if (paramString.equals("isOnline")) {
      return invoke_isOnline(paramList);
    }
    if (paramString.equals("destroyDevice")) {
      return invoke_destroyDevice(paramList);
    }
    if (paramString.equals("getDevice")) {
      return invoke_getDevice(paramList);
    }
    if (paramString.equals("refreshDeviceListWithPages")) {
      return invoke_refreshDeviceListWithPages(paramList);
    }
    if (paramString.equals("refreshDevice")) {
      return invoke_refreshDevice(paramList);
    }
    if (paramString.equals("getAllDeviceList")) {
      return invoke_getAllDeviceList(paramList);
    }
    if (paramString.equals("getDeviceListByType")) {
      return invoke_getDeviceListByType(paramList);
    }
    if (paramString.equals("getENCDeviceList")) {
      return invoke_getENCDeviceList(paramList);
    }
    if (paramString.equals("getAllDeviceCount")) {
      return invoke_getAllDeviceCount(paramList);
    }
    if (paramString.equals("getDeviceCountByType")) {
      return invoke_getDeviceCountByType(paramList);
    }
    if (paramString.equals("getDeviceBySnCode")) {
      return invoke_getDeviceBySnCode(paramList);
    }
    if (paramString.equals("asynGetDeviceInfo")) {
      return invoke_asynGetDeviceInfo(paramList);
    }
    if (paramString.equals("getAllDataList")) {
      return invoke_getAllDataList(paramList);
    }
    if (paramString.equals("isMultiChannel")) {
      return invoke_isMultiChannel(paramList);
    }
    if (paramString.equals("loadGroupDeviceList")) {
      return invoke_loadGroupDeviceList(paramList);
    }
    if (paramString.equals("loadGroupDeviceListWithDeviceList")) {
      return invoke_loadGroupDeviceListWithDeviceList(paramList);
    }
    if (paramString.equals("loadGroupDeviceListWithGroupIdAndDeviceList")) {
      return invoke_loadGroupDeviceListWithGroupIdAndDeviceList(paramList);
    }
    if (paramString.equals("loadDevice")) {
      return invoke_loadDevice(paramList);
    }
    if (paramString.equals("loadEncDeviceList")) {
      return invoke_loadEncDeviceList(paramList);
    }
    if (paramString.equals("loadRealDeviceList")) {
      return invoke_loadRealDeviceList(paramList);
    }
    if (paramString.equals("loadPlayBackDeviceList")) {
      return invoke_loadPlayBackDeviceList(paramList);
    }
    if (paramString.equals("loadDoorDeviceList")) {
      return invoke_loadDoorDeviceList(paramList);
    }
    if (paramString.equals("searchDevicesInList")) {
      return invoke_searchDevicesInList(paramList);
    }
    if (paramString.equals("filterVideoDev")) {
      return invoke_filterVideoDev(paramList);
    }
    if (paramString.equals("destroyAllDevice")) {
      return invoke_destroyAllDevice(paramList);
    }
    // These two names also appear in invokeMehtod; both dispatchers call the same invoke_ methods
    // for them.
    if (paramString.equals("isAllDevLoadFinished")) {
      return invoke_isAllDevLoadFinished(paramList);
    }
    if (paramString.equals("setAllDevLoadFinished")) {
      return invoke_setAllDevLoadFinished(paramList);
    }
    if (paramString.equals("getCurrentMediaVK")) {
      return invoke_getCurrentMediaVK(paramList);
    }
    if (paramString.equals("getMediaVKs")) {
      return invoke_getMediaVKs(paramList);
    }
    if (paramString.equals("getAllChannelList")) {
      return invoke_getAllChannelList(paramList);
    }
    if (paramString.equals("loadChannelList")) {
      return invoke_loadChannelList(paramList);
    }
    if (paramString.equals("loadChannelListByCategory")) {
      return invoke_loadChannelListByCategory(paramList);
    }
    if (paramString.equals("loadChannel")) {
      return invoke_loadChannel(paramList);
    }
    if (paramString.equals("getCameraChannelList")) {
      return invoke_getCameraChannelList(paramList);
    }
    if (paramString.equals("getChannelListByDeviceuuid")) {
      return invoke_getChannelListByDeviceuuid(paramList);
    }
    if (paramString.equals("getChannelIdList")) {
      return invoke_getChannelIdList(paramList);
    }
    if (paramString.equals("getChannelListByCatagorys")) {
      return invoke_getChannelListByCatagorys(paramList);
    }
    if (paramString.equals("getChannel")) {
      return invoke_getChannel(paramList);
    }
    if (paramString.equals("getChannelBySN")) {
      return invoke_getChannelBySN(paramList);
    }
    if (paramString.equals("getDevicByChnlUuid")) {
      return invoke_getDevicByChnlUuid(paramList);
    }
    if (paramString.equals("controlPtz")) {
      return invoke_controlPtz(paramList);
    }
    if (paramString.equals("getChannelListByState")) {
      return invoke_getChannelListByState(paramList);
    }
    if (paramString.equals("operatePTZ")) {
      return invoke_operatePTZ(paramList);
    }
    if (paramString.equals("queryPtzPrePoints")) {
      return invoke_queryPtzPrePoints(paramList);
    }
    if (paramString.equals("operatePtzPrePoint")) {
      return invoke_operatePtzPrePoint(paramList);
    }
    if (paramString.equals("operateSitPostion")) {
      return invoke_operateSitPostion(paramList);
    }
    if (paramString.equals("setStep")) {
      return invoke_setStep(paramList);
    }
    if (paramString.equals("getChannelByIndex")) {
      return invoke_getChannelByIndex(paramList);
    }
    if (paramString.equals("getChannelByCategoryIndex")) {
      return invoke_getChannelByCategoryIndex(paramList);
    }
    if (paramString.equals("getSingleChannel")) {
      return invoke_getSingleChannel(paramList);
    }
    if (paramString.equals("isCameraChannel")) {
      return invoke_isCameraChannel(paramList);
    }
    if (paramString.equals("getVideoRightChannelList")) {
      return invoke_getVideoRightChannelList(paramList);
    }
    if (paramString.equals("getDevLiveRightChannelList")) {
      return invoke_getDevLiveRightChannelList(paramList);
    }
    if (paramString.equals("getDevPlayBackRightChannelList")) {
      return invoke_getDevPlayBackRightChannelList(paramList);
    }
    if (paramString.equals("getDevVideoRightChannelList")) {
      return invoke_getDevVideoRightChannelList(paramList);
    }
    if (paramString.equals("hasLiveRightChannel")) {
      return invoke_hasLiveRightChannel(paramList);
    }
    if (paramString.equals("hasPlaybackRightChannel")) {
      return invoke_hasPlaybackRightChannel(paramList);
    }
    if (paramString.equals("hasVideoRightChannel")) {
      return invoke_hasVideoRightChannel(paramList);
    }
    if (paramString.equals("hasDoorRightChannel")) {
      return invoke_hasDoorRightChannel(paramList);
    }
    if (paramString.equals("queryChannelInfoBySnAndIndex")) {
      return invoke_queryChannelInfoBySnAndIndex(paramList);
    }
    if (paramString.equals("getChannelListByCategory")) {
      return invoke_getChannelListByCategory(paramList);
    }
    if (paramString.equals("filterChannelListByCategory")) {
      return invoke_filterChannelListByCategory(paramList);
    }
    if (paramString.equals("searchChannelsInList")) {
      return invoke_searchChannelsInList(paramList);
    }
    if (paramString.equals("searchChannelsInDevList")) {
      return invoke_searchChannelsInDevList(paramList);
    }
    if (paramString.equals("getChannels")) {
      return invoke_getChannels(paramList);
    }
    // Names not in the chain, including misspellings of registered names, end here with null and
    // no exception.
    return null;
  }
  
  /**
   * Never reads paramList; calls Init and stores whatever it returns in a DT_Boolean result.
   */
  public BusResponse invoke_Init(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.Init());
    localBusResponse.setResult(localTypedValue);
    // Code 200 is set only after the provider call returns; if the call throws, the exception
    // leaves this method and no BusResponse is returned.
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; stores Uninit's return value as a DT_Boolean result with code 200.
   */
  public BusResponse invoke_Uninit(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.Uninit());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * addWatcher returns nothing to wrap, so the response carries code 200 and no result TypedValue.
   */
  public BusResponse invoke_addWatcher(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    this.mMtdProvider.addWatcher();
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String, calls asynGetDeviceInfo, and tags the value with class name
   * DeviceInfo; BusinessException from the provider passes through.
   */
  public BusResponse invoke_asynGetDeviceInfo(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceInfo");
    // A list with no element 0 throws IndexOutOfBoundsException, and a non-String value throws
    // ClassCastException, both before the provider is called.
    localTypedValue.setValue(this.mMtdProvider.asynGetDeviceInfo((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads positions 0 to 3 as String, ChannelInfo.PtzOperation, Integer and Integer, matching
   * reg_controlPtz, and returns the provider result tagged DT_Boolean.
   */
  public BusResponse invoke_controlPtz(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    // Example: an argument list of ["a", op, 5, 0] becomes controlPtz("a", op, 5, 0); swapping the
    // two Integers in the list swaps them in the call, because nothing here checks which value is
    // which.
    localTypedValue.setValue(this.mMtdProvider.controlPtz((String)paramList.get(0).getValue(), (ChannelInfo.PtzOperation)paramList.get(1).getValue(), (Integer)paramList.get(2).getValue(), (Integer)paramList.get(3).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; destroyAllDevice has no result to wrap, so only code 200 is set.
   */
  public BusResponse invoke_destroyAllDevice(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    this.mMtdProvider.destroyAllDevice();
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and returns destroyDevice's result tagged DT_Boolean;
   * BusinessException passes through.
   */
  public BusResponse invoke_destroyDevice(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.destroyDevice((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts positions 0 and 1 to raw List; the element types are not checked here, so a wrong
   * element type only fails later, wherever an element is used.
   */
  public BusResponse invoke_filterChannelListByCategory(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.filterChannelListByCategory((List)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and returns the filtered result tagged as a List of DeviceInfo.
   */
  public BusResponse invoke_filterVideoDev(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.filterVideoDev((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to Boolean and tags the result as an ArrayList of ChannelInfo.
   */
  public BusResponse invoke_getAllChannelList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getAllChannelList((Boolean)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; tags the result as a List of DataInfo.
   */
  public BusResponse invoke_getAllDataList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DataInfo>");
    localTypedValue.setValue(this.mMtdProvider.getAllDataList());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; the count goes back tagged DT_Integer.
   */
  public BusResponse invoke_getAllDeviceCount(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localTypedValue.setValue(this.mMtdProvider.getAllDeviceCount());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; tags the result as an ArrayList of DeviceInfo.
   */
  public BusResponse invoke_getAllDeviceList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.getAllDeviceList());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as an ArrayList of ChannelInfo.
   */
  public BusResponse invoke_getCameraChannelList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getCameraChannelList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result ChannelInfo; declares no BusinessException.
   */
  public BusResponse invoke_getChannel(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.getChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads String, ChannelInfo.ChannelCategory and Integer from positions 0 to 2; BusinessException
   * passes through.
   */
  public BusResponse invoke_getChannelByCategoryIndex(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.getChannelByCategoryIndex((String)paramList.get(0).getValue(), (ChannelInfo.ChannelCategory)paramList.get(1).getValue(), (Integer)paramList.get(2).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String at position 0 and an Integer at position 1, then tags the result ChannelInfo.
   */
  public BusResponse invoke_getChannelByIndex(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.getChannelByIndex((String)paramList.get(0).getValue(), (Integer)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result ChannelInfo; BusinessException passes through.
   */
  public BusResponse invoke_getChannelBySN(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.getChannelBySN((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String; the result is tagged as a List of String, not as ChannelInfo.
   */
  public BusResponse invoke_getChannelIdList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<java.lang.String>");
    localTypedValue.setValue(this.mMtdProvider.getChannelIdList((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String and a raw List from positions 0 and 1; BusinessException passes through.
   */
  public BusResponse invoke_getChannelListByCatagorys(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getChannelListByCatagorys((String)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Same argument shape as invoke_getChannelListByCategorys, but this method declares no
   * BusinessException.
   */
  public BusResponse invoke_getChannelListByCategory(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getChannelListByCategory((String)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result as an ArrayList of ChannelInfo.
   */
  public BusResponse invoke_getChannelListByDeviceuuid(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getChannelListByDeviceuuid((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to ChannelInfo.ChannelState; a value of any other class fails with
   * ClassCastException before the provider runs.
   */
  public BusResponse invoke_getChannelListByState(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getChannelListByState((ChannelInfo.ChannelState)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String; the result is tagged as a List of ChannelInfo, while most
   * channel-list results here are tagged ArrayList.
   */
  public BusResponse invoke_getChannels(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getChannels((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result with class name VictoryKey.
   */
  public BusResponse invoke_getCurrentMediaVK(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.VictoryKey");
    localTypedValue.setValue(this.mMtdProvider.getCurrentMediaVK((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result as an ArrayList of ChannelInfo;
   * BusinessException passes through.
   */
  public BusResponse invoke_getDevLiveRightChannelList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getDevLiveRightChannelList((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result as an ArrayList of ChannelInfo;
   * BusinessException passes through.
   */
  public BusResponse invoke_getDevPlayBackRightChannelList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getDevPlayBackRightChannelList((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result as an ArrayList of ChannelInfo;
   * BusinessException passes through.
   */
  public BusResponse invoke_getDevVideoRightChannelList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getDevVideoRightChannelList((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DeviceInfo.
   */
  public BusResponse invoke_getDevicByChnlUuid(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceInfo");
    localTypedValue.setValue(this.mMtdProvider.getDevicByChnlUuid((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DeviceInfo; BusinessException passes through.
   */
  public BusResponse invoke_getDevice(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceInfo");
    localTypedValue.setValue(this.mMtdProvider.getDevice((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DeviceInfo.
   */
  public BusResponse invoke_getDeviceBySnCode(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceInfo");
    localTypedValue.setValue(this.mMtdProvider.getDeviceBySnCode((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to DeviceType; the count goes back tagged DT_Integer.
   */
  public BusResponse invoke_getDeviceCountByType(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localTypedValue.setValue(this.mMtdProvider.getDeviceCountByType((DeviceType)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to DeviceType and tags the result as an ArrayList of DeviceInfo.
   */
  public BusResponse invoke_getDeviceListByType(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.getDeviceListByType((DeviceType)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; tags the result as an ArrayList of DeviceInfo.
   */
  public BusResponse invoke_getENCDeviceList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.getENCDeviceList());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String, then two Longs, from positions 0 to 2; an Integer in position 1 or 2 throws
   * ClassCastException even when its number would fit.
   */
  public BusResponse invoke_getMediaVKs(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.VictoryKey>");
    localTypedValue.setValue(this.mMtdProvider.getMediaVKs((String)paramList.get(0).getValue(), (Long)paramList.get(1).getValue(), (Long)paramList.get(2).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result ChannelInfo.
   */
  public BusResponse invoke_getSingleChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.getSingleChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List, unlike the getDev...RightChannelList methods, which take a
   * String.
   */
  public BusResponse invoke_getVideoRightChannelList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.getVideoRightChannelList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and returns the provider answer tagged DT_Boolean.
   */
  public BusResponse invoke_hasDoorRightChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.hasDoorRightChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and returns the provider answer tagged DT_Boolean.
   */
  public BusResponse invoke_hasLiveRightChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.hasLiveRightChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and returns the provider answer tagged DT_Boolean.
   */
  public BusResponse invoke_hasPlaybackRightChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.hasPlaybackRightChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and returns the provider answer tagged DT_Boolean.
   */
  public BusResponse invoke_hasVideoRightChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.hasVideoRightChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Never reads paramList; reachable from both dispatchers, and the flag goes back tagged
   * DT_Boolean.
   */
  public BusResponse invoke_isAllDevLoadFinished(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.isAllDevLoadFinished());
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DT_Boolean.
   */
  public BusResponse invoke_isCameraChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.isCameraChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DT_Boolean.
   */
  public BusResponse invoke_isMultiChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.isMultiChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DT_Boolean; declares no BusinessException,
   * though it is reached only through invokeMethodThrwExp.
   */
  public BusResponse invoke_isOnline(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.isOnline((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result ChannelInfo.
   */
  public BusResponse invoke_loadChannel(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.loadChannel((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as an ArrayList of ChannelInfo.
   */
  public BusResponse invoke_loadChannelList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.ArrayList<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadChannelList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts positions 0 and 1 to raw List; the result is tagged as a List of ChannelInfo.
   */
  public BusResponse invoke_loadChannelListByCategory(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadChannelListByCategory((List)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DeviceInfo.
   */
  public BusResponse invoke_loadDevice(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.DeviceInfo");
    localTypedValue.setValue(this.mMtdProvider.loadDevice((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_loadDoorDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadDoorDeviceList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_loadEncDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadEncDeviceList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String at position 0 and a raw List at position 1.
   */
  public BusResponse invoke_loadGroupDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadGroupDeviceList((String)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_loadGroupDeviceListWithDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadGroupDeviceListWithDeviceList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String at position 0 and a raw List at position 1, the same shape as
   * invoke_loadGroupDeviceList.
   */
  public BusResponse invoke_loadGroupDeviceListWithGroupIdAndDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadGroupDeviceListWithGroupIdAndDeviceList((String)paramList.get(0).getValue(), (List)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_loadPlayBackDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadPlayBackDeviceList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_loadRealDeviceList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.loadRealDeviceList((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads ChannelInfo.PtzOperation, String, Integer and Boolean from positions 0 to 3; the result
   * is tagged DT_Integer, while controlPtz's is tagged DT_Boolean.
   */
  public BusResponse invoke_operatePTZ(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localTypedValue.setValue(this.mMtdProvider.operatePTZ((ChannelInfo.PtzOperation)paramList.get(0).getValue(), (String)paramList.get(1).getValue(), (Integer)paramList.get(2).getValue(), (Boolean)paramList.get(3).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads PtzPrePointInfo.PtzPrePointOperation, String, Integer and String from positions 0 to 3;
   * the result is tagged DT_Integer.
   */
  public BusResponse invoke_operatePtzPrePoint(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Integer");
    localTypedValue.setValue(this.mMtdProvider.operatePtzPrePoint((PtzPrePointInfo.PtzPrePointOperation)paramList.get(0).getValue(), (String)paramList.get(1).getValue(), (Integer)paramList.get(2).getValue(), (String)paramList.get(3).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Passes five Strings from positions 0 to 4 in list order; the provider returns nothing, so only
   * code 200 is set.
   */
  public BusResponse invoke_operateSitPostion(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    this.mMtdProvider.operateSitPostion((String)paramList.get(0).getValue(), (String)paramList.get(1).getValue(), (String)paramList.get(2).getValue(), (String)paramList.get(3).getValue(), (String)paramList.get(4).getValue());
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a String at position 0 and an Integer at position 1, then tags the result ChannelInfo.
   */
  public BusResponse invoke_queryChannelInfoBySnAndIndex(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("com.android.business.entity.ChannelInfo");
    localTypedValue.setValue(this.mMtdProvider.queryChannelInfoBySnAndIndex((String)paramList.get(0).getValue(), (Integer)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result as a List of PtzPrePointInfo.
   */
  public BusResponse invoke_queryPtzPrePoints(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.PtzPrePointInfo>");
    localTypedValue.setValue(this.mMtdProvider.queryPtzPrePoints((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to String and tags the result DT_Boolean.
   */
  public BusResponse invoke_refreshDevice(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Boolean");
    localTypedValue.setValue(this.mMtdProvider.refreshDevice((String)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to raw List and tags the result as a List of DeviceInfo.
   */
  public BusResponse invoke_refreshDeviceListWithPages(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.refreshDeviceListWithPages((List)paramList.get(0).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a raw List, a String and a raw List from positions 0 to 2; declares no
   * BusinessException.
   */
  public BusResponse invoke_searchChannelsInDevList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.searchChannelsInDevList((List)paramList.get(0).getValue(), (String)paramList.get(1).getValue(), (List)paramList.get(2).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Same argument order as invoke_searchChannelsInDevList: raw List, String, raw List.
   */
  public BusResponse invoke_searchChannelsInList(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.ChannelInfo>");
    localTypedValue.setValue(this.mMtdProvider.searchChannelsInList((List)paramList.get(0).getValue(), (String)paramList.get(1).getValue(), (List)paramList.get(2).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Reads a raw List at position 0 and a String at position 1; BusinessException passes through.
   */
  public BusResponse invoke_searchDevicesInList(List<TypedValue> paramList)
    throws BusinessException
  {
    BusResponse localBusResponse = new BusResponse();
    TypedValue localTypedValue = new TypedValue();
    localTypedValue.setType("DT_Object");
    localTypedValue.setClassName("java.util.List<com.android.business.entity.DeviceInfo>");
    localTypedValue.setValue(this.mMtdProvider.searchDevicesInList((List)paramList.get(0).getValue(), (String)paramList.get(1).getValue()));
    localBusResponse.setResult(localTypedValue);
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to Boolean and passes it on; there is no return value, so no result is
   * attached.
   */
  public BusResponse invoke_setAllDevLoadFinished(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    this.mMtdProvider.setAllDevLoadFinished((Boolean)paramList.get(0).getValue());
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Casts position 0 to Integer; a Long there throws ClassCastException. Only code 200 is
   * returned.
   */
  public BusResponse invoke_setStep(List<TypedValue> paramList)
  {
    BusResponse localBusResponse = new BusResponse();
    this.mMtdProvider.setStep((Integer)paramList.get(0).getValue());
    localBusResponse.setCode(200);
    return localBusResponse;
  }
  
  /**
   * Entry point that binds the provider and announces every name; it must run before either
   * dispatcher. A second call replaces both fields and repeats all 68 registerService calls, and
   * how the registrar treats repeats is not decided here.
   */
  @Override
  public void injectMethod(DeviceModuleService paramDeviceModuleService, ServiceRegistrar paramServiceRegistrar)
  {
    // Both fields are assigned before any reg_ call, because each reg_ method reads
    // mMethodRegister and would fail on null otherwise.
    this.mMethodRegister = paramServiceRegistrar;
    this.mMtdProvider = paramDeviceModuleService;
    // This call order matches the branch order in invokeMethodThrwExp. Adding a method takes four
    // matching pieces: a reg_ method, a call here, an invoke_ method and a dispatch branch with
    // the same name string.
    reg_Init();
    reg_Uninit();
    reg_addWatcher();
    reg_isOnline();
    reg_destroyDevice();
    reg_getDevice();
    reg_refreshDeviceListWithPages();
    reg_refreshDevice();
    reg_getAllDeviceList();
    reg_getDeviceListByType();
    reg_getENCDeviceList();
    reg_getAllDeviceCount();
    reg_getDeviceCountByType();
    reg_getDeviceBySnCode();
    reg_asynGetDeviceInfo();
    reg_getAllDataList();
    reg_isMultiChannel();
    reg_loadGroupDeviceList();
    reg_loadGroupDeviceListWithDeviceList();
    reg_loadGroupDeviceListWithGroupIdAndDeviceList();
    reg_loadDevice();
    reg_loadEncDeviceList();
    reg_loadRealDeviceList();
    reg_loadPlayBackDeviceList();
    reg_loadDoorDeviceList();
    reg_searchDevicesInList();
    reg_filterVideoDev();
    reg_destroyAllDevice();
    reg_isAllDevLoadFinished();
    reg_setAllDevLoadFinished();
    reg_getCurrentMediaVK();
    reg_getMediaVKs();
    reg_getAllChannelList();
    reg_loadChannelList();
    reg_loadChannelListByCategory();
    reg_loadChannel();
    reg_getCameraChannelList();
    reg_getChannelListByDeviceuuid();
    reg_getChannelIdList();
    reg_getChannelListByCatagorys();
    reg_getChannel();
    reg_getChannelBySN();
    reg_getDevicByChnlUuid();
    reg_controlPtz();
    reg_getChannelListByState();
    reg_operatePTZ();
    reg_queryPtzPrePoints();
    reg_operatePtzPrePoint();
    reg_operateSitPostion();
    reg_setStep();
    reg_getChannelByIndex();
    reg_getChannelByCategoryIndex();
    reg_getSingleChannel();
    reg_isCameraChannel();
    reg_getVideoRightChannelList();
    reg_getDevLiveRightChannelList();
    reg_getDevPlayBackRightChannelList();
    reg_getDevVideoRightChannelList();
    reg_hasLiveRightChannel();
    reg_hasPlaybackRightChannel();
    reg_hasVideoRightChannel();
    reg_hasDoorRightChannel();
    reg_queryChannelInfoBySnAndIndex();
    reg_getChannelListByCategory();
    reg_filterChannelListByCategory();
    reg_searchChannelsInList();
    reg_searchChannelsInDevList();
    reg_getChannels();
  }
}
