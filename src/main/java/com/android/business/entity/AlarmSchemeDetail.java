/*
 * Alarm scheme detail on top of SchemeBaseInfo. Most fields are public, while the level periods
 * and the scheme XML are private behind accessors. The source list is reachable both as listSource
 * and through getAlarmSourceList.
 */
package com.android.business.entity;

import java.util.List;

/** An alarm scheme with its detail: state, time template, level periods, alarm sources and the scheme XML. */
public class AlarmSchemeDetail extends SchemeBaseInfo {
    public enum SchemeStateEnum { CLOSE, OPEN }

    public int schemeDBId;
    public String schemeName;
    public String schemeDsc;
    /** 1 open, 0 closed (SchemeStateEnum ordinal). */
    public int enumState;
    public int timeTemplate;
    public boolean bDivideTime;
    public int iDefaultLevel;
    public List<AlarmSchemeSource> listSource;
    private List<SchemeAlarmLevelPeriod> listPeriod;
    private String schemeXmlData;

    public List<SchemeAlarmLevelPeriod> getListPeriod() {
        return listPeriod;
    }

    public void setListPeriod(List<SchemeAlarmLevelPeriod> listPeriod) {
        this.listPeriod = listPeriod;
    }

    /**
     * Returns the field itself, not a copy, so changes through either path are shared, and the
     * result is null until listSource is set.
     */
    public List<AlarmSchemeSource> getAlarmSourceList() {
        return listSource;
    }

    public String getSchemeXmlData() {
        return schemeXmlData;
    }

    public void setSchemeXmlData(String schemeXmlData) {
        this.schemeXmlData = schemeXmlData;
    }
}
