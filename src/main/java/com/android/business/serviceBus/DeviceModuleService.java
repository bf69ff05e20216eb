/*
 * Exposes device and channel operations as one service object. Each method marked
 * @ServiceMethodAnno forwards its arguments unchanged to either the device interface or the
 * channel interface and returns that delegate's result or exception, with no checks or logic of
 * its own. Both delegates are fetched once, in the private constructor, when the eager singleton
 * is built, so all callers share them. DeviceServiceImpl takes this singleton and hands it to
 * ServiceRouter for bus calls.
 */
package com.android.business.servicebus;

import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.ChannelModuleInterface;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.device.DeviceModuleInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.PtzPrePointInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

import java.util.ArrayList;
import java.util.List;

@ServiceModuleAnno
public class DeviceModuleService {

    /**
     * Built when the class is initialized, which runs the constructor and fetches both delegates
     * before any method here can run.
     */
    private static final DeviceModuleService ourInstance = new DeviceModuleService();
    /**
     * Target of the device-level calls (device lists, lookups, load status, media keys); final, so
     * it is set once and shared by every caller.
     */
    private final DeviceModuleInterface deviceModuleInterface;  //设备相关接口
    /**
     * Target of the channel-level calls (channel lists, rights checks, PTZ and presets); like the
     * device delegate it is final and shared.
     */
    private final ChannelModuleInterface channelModuleInterface;    //通道接口

    /**
     * Private, so the static field holds the only instance of this class.
     */
    private DeviceModuleService() {
        deviceModuleInterface = DeviceModuleImpl.getInstance();
        channelModuleInterface = ChannelModuleImpl.getInstance();
    }

    public static DeviceModuleService getInstance() {
        return ourInstance;
    }

    /**
     * Init and Uninit relay only the device delegate's lifecycle calls and return its flag; the
     * channel delegate gets no lifecycle call here.
     */
    @ServiceMethodAnno
    public boolean Init(){
        return deviceModuleInterface.Init();
    }

    @ServiceMethodAnno
    public boolean Uninit(){
        return deviceModuleInterface.Uninit();
    }

    /**
     * Despite "WithPages" in the name, this makes one call to the delegate's refreshDeviceList
     * with the same uuid list and does no paging itself.
     */
    @ServiceMethodAnno
    public List<DeviceInfo> refreshDeviceListWithPages(List<String> uuids) throws BusinessException {

        return deviceModuleInterface.refreshDeviceList( uuids);
    }

    @ServiceMethodAnno
    public ArrayList<DeviceInfo> getAllDeviceList() {

        return    deviceModuleInterface.getAllDeviceList();
    }

    @ServiceMethodAnno
    public boolean refreshDevice(String uuid) throws BusinessException {
        return deviceModuleInterface.refreshDevice(uuid);
    }

    @ServiceMethodAnno
    public DeviceInfo getDevice(String uuid) throws BusinessException {
        return deviceModuleInterface.getDevice(uuid);
    }

    /**
     * Takes no arguments and returns nothing, so whatever it registers stays inside the device
     * delegate.
     */
    @ServiceMethodAnno
    public void addWatcher() {

        deviceModuleInterface.addWatcher();
    }

    @ServiceMethodAnno
    public boolean isOnline(String uuid) {
        return deviceModuleInterface.isOnline(uuid);
    }

    /**
     * Calls the one-argument form of the channel delegate's getChannelList with just the device
     * uuid; the next method calls the two-argument form that also takes categories.
     */
    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getChannelListByDeviceuuid(String uuid) throws BusinessException {
        return channelModuleInterface.getChannelList(uuid);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getChannelListByCatagorys(String uuid, List<ChannelInfo.ChannelCategory> channelCategories) throws BusinessException {
        return channelModuleInterface.getChannelList(uuid, channelCategories);
    }

    /**
     * Same parameters as getChannelListByCatagorys above, but it calls a different delegate method
     * (getChannelListByCategory) and declares no BusinessException, so the two are not
     * interchangeable.
     */
    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getChannelListByCategory(String uuid, List<ChannelInfo.ChannelCategory> channelCategories) {
        return channelModuleInterface.getChannelListByCategory(uuid, channelCategories);
    }

    /**
     * The flag is passed straight through; its meaning is decided by the channel delegate.
     */
    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getAllChannelList(boolean flag) {
        return channelModuleInterface.getAllChannelList(flag);
    }

    @ServiceMethodAnno
    public ChannelInfo getChannelBySN(String ucChnlSN) throws BusinessException {

        return channelModuleInterface.getChannelBySN(ucChnlSN);
    }

    /**
     * Works on a list the caller supplies rather than on a uuid, leaving the selection to the
     * channel delegate.
     */
    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getVideoRightChannelList(List<ChannelInfo> entities) {

        return channelModuleInterface.getVideoRightChannelList(entities);
    }

    /**
     * Reports the device delegate's load-finished status; setAllDevLoadFinished further down sends
     * a new value to the same delegate.
     */
    @ServiceMethodAnno
    public boolean isAllDevLoadFinished() {
        return deviceModuleInterface.isAllDevLoadFinished();
    }

    @ServiceMethodAnno
    public VictoryKey getCurrentMediaVK(String uuid) {
        return deviceModuleInterface.getCurrentMediaVK(uuid);
    }

    /**
     * Several uuids and several categories go to the delegate in one call, unlike
     * getChannelListByCategory, which takes a single uuid.
     */
    @ServiceMethodAnno
    public List<ChannelInfo> loadChannelListByCategory(List<String> uuids, List<ChannelInfo.ChannelCategory> channelCategories) {

        return channelModuleInterface.loadChannelListByCategory(uuids,channelCategories);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getChannelListByState(ChannelInfo.ChannelState channelState) {
        return channelModuleInterface.getChannelListByState(channelState);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> loadChannelList(List<String> uuids) throws BusinessException {

        return   channelModuleInterface.loadChannelList(uuids);
    }

    @ServiceMethodAnno
    public void destroyAllDevice(){
        deviceModuleInterface.destroyAllDevice();
    }

    @ServiceMethodAnno
    public boolean destroyDevice(String uuid) throws BusinessException {
        return deviceModuleInterface.destroyDevice(uuid);
    }

    /**
     * Returns the delegate's int result. Argument order is operation then uuid, the reverse of
     * controlPtz below, which puts uuid first, takes a time value and returns a boolean.
     */
    @ServiceMethodAnno
    public int operatePTZ(ChannelInfo.PtzOperation operation, String uuid, int channelIndex, boolean isStop) throws BusinessException {
        return channelModuleInterface.operatePTZ(operation, uuid, channelIndex, isStop);
    }

    /**
     * The five strings are forwarded in the same order and nothing is returned, so the caller
     * learns of a failure only through BusinessException.
     */
    @ServiceMethodAnno
    public void operateSitPostion(String module, String path, String params, String returnData, String callBackFuncName) throws BusinessException {
        channelModuleInterface.operateSitPostion(module, path, params, returnData, callBackFuncName);
    }

    @ServiceMethodAnno
    public List<PtzPrePointInfo> queryPtzPrePoints(String uuid) throws BusinessException {
        return channelModuleInterface.queryPtzPrePoints(uuid);
    }

    /**
     * Preset operations mirror operatePTZ's order (operation, uuid, channel index) and add the
     * preset name as the last argument.
     */
    @ServiceMethodAnno
    public int operatePtzPrePoint(PtzPrePointInfo.PtzPrePointOperation operation, String uuid, int channelIndex, String pointName) throws BusinessException {
        return channelModuleInterface.operatePtzPrePoint(operation, uuid, channelIndex, pointName);
    }


    @ServiceMethodAnno
    public ChannelInfo loadChannel(String uuid) throws BusinessException {
        return channelModuleInterface.loadChannel(uuid);
    }

    /**
     * Asks the device delegate, while isCameraChannel and the rights checks below ask the channel
     * delegate.
     */
    @ServiceMethodAnno
    public boolean isMultiChannel(String uuid) throws BusinessException {
        return deviceModuleInterface.isMultiChannel(uuid);
    }

    @ServiceMethodAnno
    public boolean isCameraChannel(String uuid) throws BusinessException {
        return channelModuleInterface.isCameraChannel(uuid);
    }

    /**
     * Each of the four has...RightChannel methods stores the channel delegate's answer in a local
     * and returns it, which is the same as returning the call directly.
     */
    @ServiceMethodAnno
    public boolean hasVideoRightChannel(String uuid) throws BusinessException {
        boolean flag = channelModuleInterface.hasVideoRightChannel(uuid);
        return flag;
    }

    @ServiceMethodAnno
    public boolean hasLiveRightChannel(String uuid) throws BusinessException {
        boolean flag = channelModuleInterface.hasLiveRightChannel(uuid);
        return flag;
    }

    @ServiceMethodAnno
    public boolean hasPlaybackRightChannel(String uuid) throws BusinessException {
        boolean flag = channelModuleInterface.hasPlaybackRightChannel(uuid);
        return flag;
    }

    @ServiceMethodAnno
    public boolean hasDoorRightChannel(String uuid) throws BusinessException {
        boolean flag = channelModuleInterface.hasDoorRightChannel(uuid);
        return flag;
    }

    /**
     * These three list methods are the per-device list versions of the video, live and playback
     * rights checks above, each sent to the channel delegate.
     */
    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getDevVideoRightChannelList(String uuid) throws BusinessException {
        return channelModuleInterface.getDevVideoRightChannelList(uuid);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getDevLiveRightChannelList(String uuid) throws BusinessException {
        return channelModuleInterface.getDevLiveRightChannelList(uuid);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getDevPlayBackRightChannelList(String uuid) throws BusinessException {
        return channelModuleInterface.getDevPlayBackRightChannelList(uuid);
    }

    /**
     * Unlike getSingleChannel and loadChannel, this lookup declares no BusinessException.
     */
    @ServiceMethodAnno
    public ChannelInfo getChannel(String uuid) {
        return channelModuleInterface.getChannel(uuid);
    }

    /**
     * Looks up a channel by serial number plus index rather than by uuid; both values reach the
     * delegate unchanged.
     */
    @ServiceMethodAnno
    public ChannelInfo queryChannelInfoBySnAndIndex(String sn, int index) throws BusinessException {
        return channelModuleInterface.queryChannelInfoBySnAndIndex(sn, index);
    }

    @ServiceMethodAnno
    public boolean controlPtz(String uuid, ChannelInfo.PtzOperation operation, int channelIndex, int time) throws BusinessException {
        return channelModuleInterface.controlPtz(uuid, operation, channelIndex, time);
    }

    @ServiceMethodAnno
    public void setAllDevLoadFinished(boolean allDevLoadFinished) {
        deviceModuleInterface.setAllDevLoadFinished(allDevLoadFinished);
    }

    /**
     * Selects by plain channel index; the next method also narrows by category before applying the
     * index.
     */
    @ServiceMethodAnno
    public ChannelInfo getChannelByIndex(String uuid, int channelIndex) throws BusinessException {
        return channelModuleInterface.getChannelByIndex(uuid, channelIndex);
    }

    @ServiceMethodAnno
    public ChannelInfo getChannelByCategoryIndex(String uuid, ChannelInfo.ChannelCategory channelCatagory, int channelIndex) throws BusinessException {
        return channelModuleInterface.getChannelByCategoryIndex(uuid, channelCatagory, channelIndex);
    }

    @ServiceMethodAnno
    public List<ChannelInfo> getChannels(String uuid) throws BusinessException {
        return channelModuleInterface.getChannels(uuid);
    }

    /**
     * Returns only channel id strings for one device, not ChannelInfo objects.
     */
    @ServiceMethodAnno
    public List<String> getChannelIdList(String devUuid) throws BusinessException {
        return channelModuleInterface.getChannelIdList(devUuid);
    }

    @ServiceMethodAnno
    public List<DataInfo> getAllDataList() {
        return deviceModuleInterface.getAllDataList();
    }

    /**
     * Both times pass through as longs with no check here, so a null uuid or beginTime after
     * endTime reaches the device delegate as is.
     */
    @ServiceMethodAnno
    public List<VictoryKey> getMediaVKs(String devUuid, long beginTime, long endTime) {
        return deviceModuleInterface.getMediaVKs(devUuid, beginTime, endTime);
    }

    @ServiceMethodAnno
    public ChannelInfo getSingleChannel(String uuid) throws BusinessException {
        return channelModuleInterface.getSingleChannel(uuid);
    }

    /**
     * Has the same signature as searchChannelsInDevList below but calls a different channel
     * delegate method.
     */
    @ServiceMethodAnno
    public List<ChannelInfo> searchChannelsInList(List<String> uuids, String keyWord, List<ChannelInfo.ChannelCategory> channelCategories) {
        return channelModuleInterface.searchChannelsInList(uuids, keyWord, channelCategories);
    }

    /**
     * Returns a DeviceInfo yet is served by the channel delegate, starting from a channel uuid.
     */
    @ServiceMethodAnno
    public DeviceInfo getDevicByChnlUuid(String videoChlUuid) throws BusinessException {
        return channelModuleInterface.getDevicByChnlUuid(videoChlUuid);
    }

    /**
     * Filters a list the caller already holds, instead of loading channels by uuid.
     */
    @ServiceMethodAnno
    public List<ChannelInfo> filterChannelListByCategory(List<ChannelInfo> infos, List<ChannelInfo.ChannelCategory> channelCatagories) {
        return channelModuleInterface.filterChannelListByCategory(infos, channelCatagories);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> loadEncDeviceList(List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadEncDeviceList(uuids);
    }

    @ServiceMethodAnno
    public ArrayList<ChannelInfo> getCameraChannelList(List<ChannelInfo> infos) {
        return channelModuleInterface.getCameraChannelList(infos);
    }

    @ServiceMethodAnno
    public List<ChannelInfo> searchChannelsInDevList(List<String> uuids, String keyWord, List<ChannelInfo.ChannelCategory> channelCategories) {
        return channelModuleInterface.searchChannelsInDevList(uuids, keyWord, channelCategories);
    }

    /**
     * The parameter is named uuid but is passed to the delegate's serial-number lookup unchanged.
     */
    @ServiceMethodAnno
    public DeviceInfo getDeviceBySnCode(String uuid) throws BusinessException {
        return deviceModuleInterface.getDeviceBySnCode(uuid);
    }

    /**
     * The caller gets whatever DeviceInfo the delegate returns when its call completes.
     */
    @ServiceMethodAnno
    public DeviceInfo asynGetDeviceInfo(String uuid) throws BusinessException {
        return deviceModuleInterface.asynGetDeviceInfo(uuid);
    }

    /**
     * No range check here, so zero or negative steps reach the channel delegate as given.
     */
    @ServiceMethodAnno
    public void setStep(int step) {
        channelModuleInterface.setStep(step);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> filterVideoDev(List<DeviceInfo> deviceInfos) throws BusinessException {
        return deviceModuleInterface.filterVideoDev(deviceInfos);
    }

    /**
     * Counts come from the device delegate; getDeviceCountByType narrows the count to one
     * DeviceType.
     */
    @ServiceMethodAnno
    public int getAllDeviceCount() {
        return deviceModuleInterface.getAllDeviceCount();
    }

    @ServiceMethodAnno
    public int getDeviceCountByType(DeviceType devType) {
        return deviceModuleInterface.getDeviceCountByType(devType);
    }

    @ServiceMethodAnno
    public ArrayList<DeviceInfo> getENCDeviceList() {
        return deviceModuleInterface.getENCDeviceList();
    }

    @ServiceMethodAnno
    public ArrayList<DeviceInfo> getDeviceListByType(DeviceType type) {
        return deviceModuleInterface.getDeviceListByType(type);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> searchDevicesInList(List<String> uuids, String wd) throws BusinessException {
        return deviceModuleInterface.searchDevicesInList(uuids,wd);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> loadDoorDeviceList(List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadDoorDeviceList(uuids);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> loadRealDeviceList(List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadRealDeviceList(uuids);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> loadPlayBackDeviceList(List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadPlayBackDeviceList(uuids);
    }

    /**
     * Calls the same delegate method with the same arguments as loadGroupDeviceList below, so the
     * two behave identically and differ only in name.
     */
    @ServiceMethodAnno
    public List<DeviceInfo> loadGroupDeviceListWithGroupIdAndDeviceList(String groupName, List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadGroupDeviceList(groupName, uuids);
    }

    /**
     * Uses the one-argument delegate overload that takes only the uuid list and no group name.
     */
    @ServiceMethodAnno
    public List<DeviceInfo> loadGroupDeviceListWithDeviceList( List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadGroupDeviceList( uuids);
    }

    @ServiceMethodAnno
    public List<DeviceInfo> loadGroupDeviceList(String groupName, List<String> uuids) throws BusinessException {
        return deviceModuleInterface.loadGroupDeviceList(groupName, uuids);
    }

    /**
     * Single-device counterpart of the list loaders above, sent to the device delegate.
     */
    @ServiceMethodAnno
    public DeviceInfo loadDevice(String uuid) throws BusinessException {
        return deviceModuleInterface.loadDevice(uuid);
    }
}
