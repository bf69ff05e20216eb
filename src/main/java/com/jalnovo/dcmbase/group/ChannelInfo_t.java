/*
 * Serializable channel record holding code, name, rights, type and status.
 */
package com.jalnovo.dcmbase.group;

import java.io.Serializable;

public class ChannelInfo_t implements Serializable{

	private static final long serialVersionUID = 1L;
	public String codeChannel; //!< 编码
	public String strChnlName; //!< 名称
	public long uRight; //!< 授权
	public int enumChnlType; /*!< 通道类型@see  ChnlType_e */
	public int enumStatus; /*!< 通道状态 @see  ChnlStatus_e */

	/**
	 * codeChannel stays null while the name starts empty; type defaults to 1 and status to 0.
	 */
	public ChannelInfo_t(){
		strChnlName = "";
		uRight = 0;
		enumChnlType = 1;
		enumStatus = 0;
	}

	/**
	 * Copies each field, so both objects share the same String references.
	 */
	public ChannelInfo_t(ChannelInfo_t struInfo){
		codeChannel = struInfo.codeChannel;
		strChnlName = struInfo.strChnlName;
		uRight = struInfo.uRight;
		enumChnlType = struInfo.enumChnlType;
		enumStatus = struInfo.enumStatus;
	}
};
