/*
 * Builds a tree of organisations and users from user-organisation XML. parse scans for top-level
 * Organization tags and hands each to readOrg. readOrg recurses into nested Organization tags,
 * reads User tags, and returns at its own end tag, so each level consumes exactly its element.
 * Child organisations record their parent's Coding as parentOrgId, and users record their
 * organisation's Coding as groupId. When several top-level Organization elements appear, the last
 * one read becomes the root.
 */
package com.android.business.adapter.general;

import com.android.business.entity.PlatformUserInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.entity.UserOrgInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用户机构信息xml解析器
 */
public class UserOrgXMLParser {
	private final String TAG_ORG = "Organization";
	private final String TAG_USER = "User";
	private PltOrgUserInfo mRoot;
	
	public PltOrgUserInfo parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParserFactory fac = XmlPullParserFactory.newInstance();
		XmlPullParser pullParser = fac.newPullParser();
		pullParser.setInput(in, "utf-8");
		int eventType = pullParser.getEventType();
		while(eventType != XmlPullParser.END_DOCUMENT){
			switch(eventType){
			case XmlPullParser.START_TAG:
				String tagName = pullParser.getName();
				if(tagName.equals(TAG_ORG)){
					PltOrgUserInfo orgUserInfo = new PltOrgUserInfo();
					mRoot = orgUserInfo;
					readOrg(pullParser,orgUserInfo,null);
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventType = pullParser.next();
		}
		return mRoot;
	}
	
	void readOrg(XmlPullParser pullParser,PltOrgUserInfo orgUserInfo ,PltOrgUserInfo parent) throws XmlPullParserException, IOException{
		UserOrgInfo orgInfo = new UserOrgInfo();
		readOrgAttr(pullParser, orgInfo);
		if(null != parent){
			orgInfo.setParentOrgId(parent.getOrgInfo().getId());
		}
		// Set before reading children, because a nested readOrg reads the parent's id through
		// getOrgInfo().
		orgUserInfo.setOrgInfo(orgInfo);
		int eventType = pullParser.next();
		String tagName = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tagName = pullParser.getName();
				if(tagName.equals(TAG_USER)){
					if(null == orgUserInfo.getUserInfoList()){
						orgUserInfo.setUserInfoList(new ArrayList<PlatformUserInfo>());
					}
					PlatformUserInfo userInfo = new PlatformUserInfo();
					readUser(pullParser, userInfo);
					userInfo.setGroupId(orgInfo.getId());
					orgUserInfo.getUserInfoList().add(userInfo);
				}else if(tagName.equals(TAG_ORG)){
					if(null == orgUserInfo.getChildOrgList()){
						orgUserInfo.setChildOrgList(new ArrayList<PltOrgUserInfo>());
					}
					PltOrgUserInfo tempOrgUserInfo = new PltOrgUserInfo();
					// The child is added only after its recursive read returns, so child lists
					// keep document order and hold complete subtrees.
					readOrg(pullParser, tempOrgUserInfo, orgUserInfo);
					orgUserInfo.getChildOrgList().add(tempOrgUserInfo);
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = pullParser.getName();
				if(tagName.equals(TAG_ORG)){
					// Any Organization end tag seen here is this element's own, since nested ones
					// are consumed by the recursive call; User end tags fall through and are
					// ignored.
					return;
				}
			}
			eventType = pullParser.next();
		}
	}
	
	void readOrgAttr(XmlPullParser pullParser,UserOrgInfo orgInfo){
		orgInfo.setName(pullParser.getAttributeValue("", "Name"));
		// The Coding attribute serves as both id and uuid.
		orgInfo.setId(pullParser.getAttributeValue("", "Coding"));
		orgInfo.setUuid(orgInfo.getId());
	}
	
	void readUser(XmlPullParser pullParser,PlatformUserInfo userInfo){
		userInfo.setId(pullParser.getAttributeValue("", "id"));
		userInfo.setLoginName(pullParser.getAttributeValue("", "loginName"));
		// Online only when status is exactly "1"; e.g. "0" or "2" gives false.
		userInfo.setOnLine(pullParser.getAttributeValue("", "status").equals("1"));
		userInfo.setUserName(pullParser.getAttributeValue("", "userName"));
		userInfo.setSn(pullParser.getAttributeValue("", "sn"));
		userInfo.setUuid(userInfo.getId());
	}
}
