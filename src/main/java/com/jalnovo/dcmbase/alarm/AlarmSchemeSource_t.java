/*
 * One alarm source in a scheme: its device, alarm type, channel and input, plus its linked actions
 * and videos.
 */
package com.jalnovo.dcmbase.alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmSchemeSource_t
{
	public String codeAlarmDevice;
	public String strAlarmDeviceName;
	public int iAlarmType;	
	public String strAlarmTypeName;
	public int iChl;
	public int iInput;
	/**
	 * The two link lists have package access, so code outside this package cannot reach them
	 * directly.
	 */
	List<AlarmSchemeLinkAction_t> listLinkAction;
	List<AlarmSchemeLinkVideo_t> listLinkVideo;
	public String alarmSound;
	
	public AlarmSchemeSource_t()
	{
		// -1 rather than 0 keeps an unset channel or input distinct from index 0.
		this.iChl = -1;
		this.iInput = -1;
		this.alarmSound = "";
		this.listLinkAction = new ArrayList<AlarmSchemeLinkAction_t>();
		this.listLinkVideo = new ArrayList<AlarmSchemeLinkVideo_t>();
	}
}
