/*
 * Declares the alarm scheme calls: delete one by id, read one scheme's detail, list schemes, save
 * one from template fields, a description and an XML text, and enable a plan by name. All but
 * getSchemeList may throw BusinessException; delScheme and saveScheme answer an int.
 */
package com.android.business.adapter.alarm;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

/**
 * Alarm scheme calls of the platform SDK, as SchemeDataAdapterImpl answers them.
 */
public interface SchemeDataAdapterInterface {

    int delScheme(int nSchemeID) throws BusinessException;

    AlarmSchemeDetail getSchemeDetail(int schemeID) throws BusinessException;

    List<SchemeBaseInfo> getSchemeList();

    int saveScheme(int dbTemplateIndex, String dbName, int templateID, int stateFlag, String strDes, String xmlStr) throws BusinessException;

    void setSchemeEnable(String strPlanName) throws BusinessException;
}
