/*
 * Person record with one face picture, passed to AlarmManager.OperateFaceLib; facePicData alone
 * starts null, and every other field starts as "" or 0.
 */
package com.jalnovo.dcmbase.alarm;

public class PersonRegInfo
{
	public String sPersonName = "";
	public String sProvince = "";
	public String sCity = "";
	public String sID = "";
	public int iSex = 0;
	public int iYear = 0;
	public int iMonth = 0;
	public int iDay = 0;
	public int iIDType = 0;
	public int iImportantRank = 0;
	public int iPersonType = 0;
	public int iPicWidth = 0;
	public int iPicHeight = 0;
	public byte[] facePicData;
	public String sUID = "";
}
