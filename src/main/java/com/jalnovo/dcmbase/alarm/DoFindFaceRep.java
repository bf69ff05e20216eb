/*
 * Serializable record of one face-search match: person details, similarity, time and a UID, plus
 * the matched face pictures. Arrays of it arrive in AlarmManagerObserver.Param.vecPersonInfo.
 */
package com.jalnovo.dcmbase.alarm;

import java.io.Serializable;

public class DoFindFaceRep implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String sPersonName = "";
	public String sProvince = "";
	public String sCity = "";
	public String sID = "";
	public String sAddress = "";
	public int iSex = 0;
	public int iYear = 0;
	public int iMonth = 0;
	public int iDay = 0;
	public int iIDType = 0;
	public int iImportantRank = 0;
	public int iPersonType = 0;
	
	public int iSimilarity = 0;
	public int iRange = 0;
	public long stTime = 0;
	public String sUID = "";
	public FacePic[] lstFacePic;
	
	/**
	 * Also Serializable, since lstFacePic is serialized with its owner; picData starts as an empty
	 * array, not null.
	 */
	public static class FacePic implements Serializable
	{
		private static final long serialVersionUID = 1L;
		
		public int lFileLenth = 0;
		public int iWidth = 0;
		public int iHeight = 0;
		public byte[] picData = new byte[0];
		public String sPicFilePath = "";
	}
	
}
