/*
 * Wraps AlarmManager's alarm scheme calls for deleting, listing, saving, enabling and fetching
 * scheme details. Nonzero SDK codes become BusinessException, either converted with the raw code
 * kept or as a fixed code. getSchemeDetail fetches a scheme's XML and parses it with
 * SchemeFileXMLParser. It then converts the parsed bean and copies the response's id, state, name,
 * template and description onto the result.
 */
package com.android.business.adapter.alarm;

import com.android.business.dpsdk.AlarmManager;
import com.android.business.dpsdk.entity.SchemeDetailResp;
import com.android.business.dpsdk.entity.SchemeInfoXML;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;
import com.velvara.logmodule.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class SchemeDataAdapterImpl implements SchemeDataAdapterInterface {
    private static final String TAG = SchemeDataAdapterImpl.class.getSimpleName();
    
    public static SchemeDataAdapterImpl getInstance(){
        // The holder class is initialized on first use, so the JVM creates the single instance
        // once, at that point.
        return Instance.instance;
    }
    static class Instance{
        static SchemeDataAdapterImpl instance = new SchemeDataAdapterImpl();
    }
    @Override
    public int delScheme(int nSchemeID) throws BusinessException {
        int ret = AlarmManager.delScheme(nSchemeID);
        if (ret != 0) {
            // The exception carries both the converted code and the raw SDK code.
            throw new BusinessException(ErrorCodeConvertor.convert(ret), ret);
        }
        return 0;
    }
    
    @Override
    public AlarmSchemeDetail getSchemeDetail(int schemeID) throws BusinessException {
        SchemeDetailResp resp = AlarmManager.getSchemeFile(schemeID);
        // A missing response and a failed result both give code 13; an empty XML string gives 10
        // and a parse failure gives 7.
        if(resp == null){
            throw new BusinessException(13);
        }
        if (resp.result != 0) {
            throw new BusinessException(13);
        }
        LogHelper.info(TAG, "getSchemeDetail " + schemeID + "xml ok");
        String xmlStr = resp.mSchemeXML;
        if (xmlStr == null || xmlStr.length() <= 0) {
            throw new BusinessException(10);
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
        SchemeInfoXML infoXML;
        SchemeFileXMLParser parser = new SchemeFileXMLParser();
        try {
            infoXML = parser.parse(inputStream);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            LogHelper.error(TAG, "parse scheme xml failed, id = " + schemeID);
            throw new BusinessException(7);
        } catch (IOException e) {
            e.printStackTrace();
            LogHelper.error(TAG, "parse scheme xml failed, id = " + schemeID);
            throw new BusinessException(7);
        }
        // The response fields are assigned after conversion, so they overwrite whatever the
        // converted detail held for them.
        AlarmSchemeDetail detail = infoXML.covSchemeXMLBeanToDetail();
        detail.setSchemeXmlData(resp.mSchemeXML);
        detail.schemeDBId = resp.mDBID;
        detail.enumState = resp.mState;
        detail.schemeName = resp.mName;
        detail.timeTemplate = resp.mTemplateId;
        detail.schemeDsc = resp.mDescription;
        return detail;
    }
    
    @Override
    public List<SchemeBaseInfo> getSchemeList() {
        // Returns the SDK's list as is; no error check is made here.
        return AlarmManager.getSchemeList();
    }

    @Override
    public int saveScheme(int dbTemplateIndex,final String dbName,final int templateID,
            final int stateFlag,final String strDes,final String xmlStr) throws BusinessException{
        int ret = AlarmManager.saveScheme(dbTemplateIndex, dbName, templateID, stateFlag, strDes, xmlStr);
        if (ret != 0) {
            throw new BusinessException(ErrorCodeConvertor.convert(ret), ret);
        }
        return 0;
    }
    
    @Override
    public void setSchemeEnable(String strPlanName) throws BusinessException {
        int ret = AlarmManager.setSchemeEnable(strPlanName);
        if (ret != 0) {
            LogHelper.info(TAG, "send open scheme failed scheme [" + strPlanName + "]");
            // Any nonzero code is reported as 9002; the original code appears in neither the log
            // nor the exception.
            throw new BusinessException(9002);
        }
    }
}
