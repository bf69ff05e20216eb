/*
 * Adapts alarm queries, confirmations and reports to AlarmManager calls, turning request lists
 * into a single AlarmQueryReq and mapping each AlarmQueryResultInfo to an AlarmMessageInfo. Each
 * mapped alarm gets a picture list filled from either a raw URL or a JSON object's params.Path,
 * kept only when it ends in jpg, bmp or png. getSourceIdByAlarmType builds "$"-separated source
 * ids from alarm type codes, channel and record numbers. Failed SDK calls become BusinessException
 * codes through ErrorCodeConvertor. Alarm type groups are held in memory after initAlarmGroupTypes
 * and handed back by queryAlarmTypes.
 */
package com.android.business.adapter.alarm;

import android.text.TextUtils;

import com.android.business.adapter.DataAdapterInterface;
import com.android.business.dpsdk.AlarmManager;
import com.android.business.dpsdk.entity.AlarmQueryReq;
import com.android.business.dpsdk.entity.AlarmQueryResponse;
import com.android.business.dpsdk.entity.AlarmQueryResultInfo;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDataAdapterImp implements AlarmDataAdapterInterface {
	/**
	 * Set only by initAlarmGroupTypes; it stays null until then and is returned for every source
	 * id.
	 */
	private List<AlarmTypeGroupInfo> mAlarmTypeGroupInfos;
	
	private static AlarmDataAdapterImp instance;
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static AlarmDataAdapterImp getInstace(){
		if(instance == null){
			instance = new AlarmDataAdapterImp();
		}
		return instance;
	}
	
	private List<AlarmMessageInfo> queryAlarmsInner(List<String> alarmDeviceGroupIds, List<String> alarmDeviceIds, 
            long startTime, long endTime, List<Integer> alarmLevels,List<Integer> alarmDealTypes, 
            String alarmKey,int pageIndex, int pageCt) {
        AlarmQueryReq request = new AlarmQueryReq();
        String sourceId = null;
        // Only the first entry of either list is sent, and a group id takes precedence over device
        // ids and gets a suffix: "G1" becomes "G1$1$0$0"; with both lists empty, cameraID keeps
        // its default.
        if(alarmDeviceGroupIds != null && alarmDeviceGroupIds.size() > 0){
            sourceId = alarmDeviceGroupIds.get(0);
            request.cameraID = sourceId + "$1$0$0";
        }else if(alarmDeviceIds != null && alarmDeviceIds.size() > 0){
            sourceId = alarmDeviceIds.get(0);
            request.cameraID = sourceId;
        }
        
        request.startTime = startTime;
        request.endTime = endTime;
        // Exactly one level is sent as is; zero or several send 0, and several are then filtered
        // result by result below.
        request.alarmType = (alarmLevels == null || alarmLevels.size() != 1) ? 0 : alarmLevels.get(0);
        
        // Deal types follow the same rule, with -1 sent when there is not exactly one; several
        // deal types are not filtered afterwards.
        if(alarmDealTypes == null || alarmDealTypes.size() != 1){
            request.dealWith = -1;
        }else{
            request.dealWith = alarmDealTypes.get(0);
        }
        
        request.sourceType = 2;
        request.deviceType = 1;

        // The offset is pageIndex times pageCt, so page 2 with 20 per page asks for items 40 to
        // 59.
        AlarmQueryResponse response = AlarmManager.queryAlarm(request, pageIndex*pageCt, pageCt);
        if (response == null || response.result != 0) {
            // A null response maps to code 1; sneakyThrow lets the BusinessException leave
            // although the interface method declares no throws.
            throw sneakyThrow(new BusinessException(response == null?1:ErrorCodeConvertor.convert(response.result)));
        }

        List<AlarmMessageInfo> result = new ArrayList<AlarmMessageInfo>();
        // Parse result
        for (AlarmQueryResultInfo resultInfo : response.queryResultList) {
            // With levels [1, 3], a result whose alarmType is 2 is dropped, so a page can hold
            // fewer than pageCt items.
            if (alarmLevels != null && alarmLevels.size() > 1 && !alarmLevels.contains(resultInfo.alarmType)) {
                continue;
            }
            AlarmMessageInfo alarmInfo = new AlarmMessageInfo();
            alarmInfo.setTime(resultInfo.alarmTime);
            alarmInfo.setAlarmType(resultInfo.alarmType);
            alarmInfo.setEventType(AlarmEventType.getValue(resultInfo.eventType));
            alarmInfo.setDeviceId(resultInfo.devId);
            alarmInfo.setChannelId(Integer.toString(resultInfo.channel));
            alarmInfo.setPlanId(resultInfo.planId);
            alarmInfo.setSource(resultInfo.source);
            alarmInfo.setLevel(resultInfo.level);
            alarmInfo.setMessage(resultInfo.message);
            alarmInfo.setTitle(resultInfo.title);
            alarmInfo.setDevType(resultInfo.devType);
            alarmInfo.setDealWith(AlarmDealwithType.getValue(resultInfo.dealWith));
            alarmInfo.setAlarmId(resultInfo.alarmId);

            // A picUrl containing "{" is treated as JSON; malformed JSON is logged and the alarm
            // is kept without a picture.
            if(!TextUtils.isEmpty(resultInfo.picUrl)){
                if(resultInfo.picUrl.contains("{")){
                    try {
                        JSONObject imgurlJsonObject = new JSONObject(resultInfo.picUrl);
                        JSONObject paramsJsonObject = imgurlJsonObject.optJSONObject("params");
                        String imgUrl = paramsJsonObject == null ? "" : paramsJsonObject.optString("Path");
                        if(imgUrl.endsWith("jpg") || imgUrl.endsWith("bmp") || imgUrl.endsWith("png")){
                            alarmInfo.getPicurlArray().add(imgUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                
                }else{
                    if(resultInfo.picUrl.endsWith("jpg") || resultInfo.picUrl.endsWith("bmp") || resultInfo.picUrl.endsWith("png")){
                        alarmInfo.getPicurlArray().add(resultInfo.picUrl);
                    }
                }
            
            }
            
            // Without a requested source, the id is rebuilt per result: devId "D1" on channel 3
            // gives "D1$1$0$3"; for a group request it is the group id without its suffix.
            alarmInfo.setAlarmSourceId(sourceId != null ? sourceId : resultInfo.devId + "$1$0$" + resultInfo.channel);
            result.add(alarmInfo);
        }
	    return result;
	}
	
	@Override
	public int confirmAlarm(AlarmConfirmInfo confirmInfo) {
		// Overwrites the caller's confirmTime with the current epoch seconds before sending.
		confirmInfo.confirmTime = System.currentTimeMillis() / 1000;
		int result = AlarmManager.confirmAlarm(confirmInfo);
		// Zero passes through as success; other codes are converted and returned rather than
		// thrown.
		if(result != 0){
			result = ErrorCodeConvertor.convert(result);
		}
		return result;
	}

	@Override
	public AlarmMessageInfo getLastAlarmBySourceId(String sourceId) {
		AlarmQueryReq request = new AlarmQueryReq();
		AlarmMessageInfo alarmInfo = null;
		
		// An id containing "$" is taken as complete, while a bare id such as "D1" becomes
		// "D1$1$0$0"; a null sourceId fails here with NullPointerException.
		if (sourceId.contains("$")) {
			request.cameraID = sourceId;
		} else {
			request.cameraID = sourceId + "$" + 1 + "$0$0";
		}
		
		// last three days
		request.startTime = System.currentTimeMillis() / 1000 - 3*24*60*60;
		// The window is 259200 seconds ending now; the two clock reads may differ slightly.
		request.endTime = System.currentTimeMillis() / 1000;
		
		request.dealWith = 16;
		request.sourceType = 2;
		request.deviceType = 1;
		
		// Asks for one item from offset 0, so the loop maps at most the first result, and null is
		// returned when there is none.
		AlarmQueryResponse response = AlarmManager.queryAlarm(request, 0, 1);
		if(response == null || response.result != 0){
			throw sneakyThrow(new BusinessException(response == null?1:ErrorCodeConvertor.convert(response.result)));
		}
		
		for (AlarmQueryResultInfo resultInfo : response.queryResultList) {
			alarmInfo = new AlarmMessageInfo();
			alarmInfo.setTime(resultInfo.alarmTime);
			alarmInfo.setAlarmType(resultInfo.alarmType);
			alarmInfo.setEventType(AlarmEventType.getValue(resultInfo.eventType));
			alarmInfo.setDeviceId(resultInfo.devId);
			alarmInfo.setChannelId(Integer.toString(resultInfo.channel));
			alarmInfo.setPlanId(resultInfo.planId);
			alarmInfo.setSource(resultInfo.source);
			alarmInfo.setLevel(resultInfo.level);
			alarmInfo.setMessage(resultInfo.message);
			alarmInfo.setTitle(resultInfo.title);
			// Unlike queryAlarmsInner, this also sets the name, copied from the title.
			alarmInfo.setName(resultInfo.title);
			alarmInfo.setDevType(resultInfo.devType);
			alarmInfo.setDealWith(AlarmDealwithType.getValue(resultInfo.dealWith));
			alarmInfo.setAlarmId(resultInfo.alarmId);

            if(!TextUtils.isEmpty(resultInfo.picUrl)){
                if(resultInfo.picUrl.contains("{")){
                    try {
                        JSONObject imgurlJsonObject = new JSONObject(resultInfo.picUrl);
                        JSONObject paramsJsonObject = imgurlJsonObject.optJSONObject("params");
                        String imgUrl = paramsJsonObject == null ? "" : paramsJsonObject.optString("Path");
                        if(imgUrl.endsWith("jpg") || imgUrl.endsWith("bmp") || imgUrl.endsWith("png")){
                            alarmInfo.getPicurlArray().add(imgUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                
                }else{
                    if(resultInfo.picUrl.endsWith("jpg") || resultInfo.picUrl.endsWith("bmp") || resultInfo.picUrl.endsWith("png")){
                        alarmInfo.getPicurlArray().add(resultInfo.picUrl);
                    }
                }
            
            }
            
			// The caller's id is stored as given, without the suffix added for the request.
			alarmInfo.setAlarmSourceId(sourceId);
			break;
		}


		return alarmInfo;
	}

	@Override
	public String getSourceIdByAlarmType(String oriSourceId,
			int channel, int alarmRecoard, int alarmType, DataAdapterInterface.AlarmSrcType type) {
		// alarm types in this range have no source id
		if(alarmType >= 4502 && alarmType <= 4550){
			return null;
		}
		// A null type gets a local object so the flag writes below succeed; the caller cannot read
		// that object.
		if(type == null){
			type = new DataAdapterInterface.AlarmSrcType();
		}
		type.bChannel = true;
		String sourceID = oriSourceId;
		// When both channel and record are negative, the id is returned unchanged and marked as
		// not a channel.
		if(channel < 0 && alarmRecoard < 0){
			type.bChannel = false;
			return sourceID;
		}
		// Branches are tested in order: type 5 keeps "D1" with bChannel false, type 2 with record
		// 4 gives "D1$3$0$4", type 45 with channel 1 gives "D1$7$0$1", and type 1 with channel 0
		// gives "D1$1$0$0".
		if((alarmType >= 5 && alarmType <= 6) || alarmType ==16){
		    type.bChannel = false;
		}else if(alarmType == 2 || alarmType == 229 || alarmType == 220
		        || (alarmType > 80 && alarmType < 90) || (alarmType >= 109 && alarmType < 113)||(alarmType >= 17 && alarmType <= 19)
				||(alarmType >3101&& alarmType <3130)||(alarmType >3201&& alarmType <4200)
				||(alarmType >=4299 && alarmType <=4399)) {
			sourceID += "$3$0$" + alarmRecoard;
		}else if(alarmType >= 40 && alarmType <= 70){
			sourceID += "$7$0$" + channel;
		}
		else if((alarmType > 1200&& alarmType <1300)||(alarmType > 4400&& alarmType <4499)){
			// Types 1201 to 1299 and 4401 to 4498 keep the id unchanged but clear bChannel.
			type.bChannel = false;
		}else if(alarmType >= 4502 && alarmType <= 4550){
			sourceID = "";
		}else {
			sourceID += "$1$0$" + channel;
		}

		return sourceID;
	}
	
	@Override
	public void initAlarmGroupTypes(List<AlarmTypeGroupInfo> alarmInfo) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// queryAlarmTypes.
		mAlarmTypeGroupInfos = alarmInfo;
	}

	@Override
	public List<AlarmTypeGroupInfo> queryAlarmTypes(String oriSourceId) {
		return mAlarmTypeGroupInfos;
	}

	@Override
	public List<AlarmMessageInfo> queryMulSrcAlarm(List<String> alarmDeviceGroupIds,
			List<String> alarmDeviceIds, long startTime, long endTime, 
			List<Integer> alarmLevels, List<Integer> alarmDealTypes, 
			String alarmKey,int pageIndex, int pageCt) {
       // A plain delegate; all request building and result mapping happen in queryAlarmsInner.
       return queryAlarmsInner(alarmDeviceGroupIds, alarmDeviceIds, startTime, endTime, alarmLevels, alarmDealTypes, alarmKey, pageIndex, pageCt);
	}
	
	@Override
	public int sendAlarmToServer(String id, int type, int alarmType, long time,
			String alarmLevel) throws BusinessException {
		// Unlike confirmAlarm, a nonzero code here is thrown as a declared BusinessException, and
		// success always returns 0.
		int ret = AlarmManager.sendAlarmToServer(id, type, alarmType, time, alarmLevel);
		if(ret != 0){
			throw new BusinessException(ErrorCodeConvertor.convert(ret));
		}
		return 0;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Declared to return RuntimeException only so callers can write throw sneakyThrow(...); it
		// never returns.
		throw (T) thrown;
	}
}
