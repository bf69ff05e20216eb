package com.android.business;

import com.android.business.entity.DataInfo;

/** A stay-number (people counting) alarm rule. */
public class AlarmStayNumberRuleInfo extends DataInfo {
}
