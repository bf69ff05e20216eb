package com.android.business.adapter.alarm;

import android.text.TextUtils;

import com.android.business.dpsdk.entity.AlarmEnable;
import com.android.business.dpsdk.entity.AlarmLinkXML;
import com.android.business.dpsdk.entity.AlarmMetadata;
import com.android.business.dpsdk.entity.SchemeAlarmConfigXML;
import com.android.business.dpsdk.entity.SchemeInfoXML;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 复杂事件方案xml文件解析器
 */
public class SchemeFileXMLParser{
	private static final String TAG_ALARM = "Alarm";
	private static final String TAG_AlarmMetadata = "AlarmMetadata";
	private static final String TAG_AlarmLink = "AlarmLink";
	private static final String TAG_AlarmEnable = "AlarmEnable";
	private static final String TAG_AlarmType = "AlarmType";
	private static final String TAG_Device = "Device";
	
	/**
	 * Written by every reader and returned by parse as it stands at the end of the document; each
	 * Alarm start tag replaces it with a new object.
	 */
	private SchemeInfoXML schemeInfoXML;
	
	/**
	 * Strips the XML declaration, then parses the rest with AlarmConfigXmlParser. Parse errors are
	 * printed and give null, so the link's alarmConfig stays null and the scheme as a whole still
	 * parses.
	 */
	private SchemeAlarmConfigXML parseAlarmConfigXML(String alarmConfigXML){
		String xml = trimXMLHead(alarmConfigXML);
		InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
		AlarmConfigXmlParser parser = new AlarmConfigXmlParser();
		try {
			return parser.parse(inputStream);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Appends a new AlarmEnable to the list before reading it, so entries keep document order; the
	 * list is created on first use. Events are consumed up to the matching AlarmEnable end tag.
	 * Each AlarmType or Device child overwrites the entry's type or source object, so when one
	 * repeats, the last one wins.
	 */
	private void readAlarmEnable(XmlPullParser pullParser) throws XmlPullParserException, IOException{
		AlarmEnable alarmEnable = new AlarmEnable();
		if(schemeInfoXML.alarmEnables == null){
			schemeInfoXML.alarmEnables = new ArrayList<AlarmEnable>();
		}
		schemeInfoXML.alarmEnables.add(alarmEnable);
		readAlarmEnableAttr(alarmEnable, pullParser);
		int eventType = pullParser.next();
		String tagName = "";
		do {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tagName = pullParser.getName();
				if(tagName.equals(TAG_AlarmType)){
					readEnableAlarmType(alarmEnable,pullParser);
				}else if(tagName.equals(TAG_Device)){
					readEnableDeviceObject(alarmEnable,pullParser);
				}
				break;
			case XmlPullParser.END_TAG:
				if(pullParser.getName().equals(TAG_AlarmEnable)){
					return;
				}
				break;
			default:
				break;
			}
			eventType = pullParser.next();
		} while (true);
	}
	
	private void readAlarmEnableAttr(AlarmEnable alarmEnable,XmlPullParser pullParser){
		alarmEnable.schemeID = pullParser.getAttributeValue("", "schemeID");
		alarmEnable.ruleID = pullParser.getAttributeValue("", "ruleID");
	}
	
	private void readAlarmLink(XmlPullParser pullParser) throws XmlPullParserException, IOException{
		AlarmLinkXML alarmLink = new AlarmLinkXML();
		alarmLink.schemeID = pullParser.getAttributeValue("", "schemeID");
		alarmLink.ruleID = pullParser.getAttributeValue("", "ruleID");
		schemeInfoXML.alarmLink = alarmLink;
		int eventType = pullParser.next();
		String tagName = "";
		boolean nextText = false;
		do {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tagName = pullParser.getName();
				if(tagName.equals("Todo")){
					alarmLink.alarmConfigXML = pullParser.nextText();
					nextText = true;
					break;
				}
				break;
			case XmlPullParser.END_TAG:
				if(pullParser.getName().equals(TAG_AlarmLink)){
					nextText = true;
				}
				break;
			default:
				break;
			}
			if(nextText){
				break;
			}else{
				eventType = pullParser.next();
			}
		} while (eventType != XmlPullParser.END_DOCUMENT);
		if(!TextUtils.isEmpty(alarmLink.alarmConfigXML)){
			alarmLink.alarmConfig = parseAlarmConfigXML(alarmLink.alarmConfigXML);
		}
	}
	
	/**
	 * Reads only attributes; a fresh BaseType replaces any earlier one.
	 */
	private void readEnableAlarmType(AlarmEnable alarmEnable,XmlPullParser pullParser){
		alarmEnable.type = new AlarmEnable.BaseType();
		alarmEnable.type.alarmType = new AlarmEnable.AlarmType();
		alarmEnable.type.alarmType.type = pullParser.getAttributeValue("", "type");
		alarmEnable.type.alarmType.baseType = pullParser.getAttributeValue("", "baseType");
	}
	
	/**
	 * Consumes events through the Device end tag and takes the num attribute of Input and Channel
	 * children; a later Input or Channel overwrites the earlier value. Parse errors here are
	 * printed and swallowed, so the caller carries on from wherever the parser stopped.
	 */
	private void readEnableDeviceObject(AlarmEnable alarmEnable,XmlPullParser pullParser){
		alarmEnable.alarmSrcObj = new AlarmEnable.AlarmSourceObject();
		AlarmEnable.Device device = new AlarmEnable.Device();
		alarmEnable.alarmSrcObj.device = device;
		device.id = pullParser.getAttributeValue("", "id");
		try {
			int eventType = pullParser.next();
			String tagName = "";
			do {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = pullParser.getName();
					if(tagName.equals("Input")){
						device.inputNum = pullParser.getAttributeValue("", "num");
					}else if(tagName.equals("Channel")){
						device.channelNum = pullParser.getAttributeValue("", "num");
					}
					break;
				case XmlPullParser.END_TAG:
					if(pullParser.getName().equals(TAG_Device)){
						return;
					}
					break;
				default:
					break;
				}
				eventType = pullParser.next();
			} while (true);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads attributes only and does not advance the parser; parse's own next() moves past the
	 * element.
	 */
	private void readMetaData(XmlPullParser pullParser){
		AlarmMetadata metaData = new AlarmMetadata();
		metaData.schemeID = pullParser.getAttributeValue("", "schemeID");
		metaData.templateID = pullParser.getAttributeValue("", "templateID");
		metaData.describe = pullParser.getAttributeValue("", "describe");
		metaData.schemeName = pullParser.getAttributeValue("", "schemeName");
		schemeInfoXML.alarmMetaData = metaData;
	}
	
	/**
	 * Drops everything up to and including the first "?>", e.g. <?xml version='1.0'?> <Config/>
	 * becomes <Config/>. A string with no "?>" is returned unchanged.
	 */
	private String trimXMLHead(String xmlStr){
		int indexOf = xmlStr.indexOf("?>");
		if(indexOf < 0){
			return xmlStr;
		}
		// skips "?>" and any whitespace following it
		return xmlStr.substring(indexOf+2).trim();
	}
	
	public SchemeInfoXML parse(InputStream input) throws XmlPullParserException, IOException {
		XmlPullParserFactory fac = XmlPullParserFactory.newInstance();
		XmlPullParser pullParser = fac.newPullParser();
		pullParser.setInput(input, "utf-8");
		int eventType = pullParser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch(eventType){
			case XmlPullParser.START_TAG:
				String tagName = pullParser.getName();
				if(tagName.equals(TAG_ALARM)){
					schemeInfoXML = new SchemeInfoXML();
				}else if(tagName.equals(TAG_AlarmMetadata)){
					readMetaData(pullParser);
				}else if(tagName.equals(TAG_AlarmLink)){
					readAlarmLink(pullParser);
				}else if(tagName.equals(TAG_AlarmEnable)){
					readAlarmEnable(pullParser);
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventType = pullParser.next();
		}
		return schemeInfoXML;
	}
}
