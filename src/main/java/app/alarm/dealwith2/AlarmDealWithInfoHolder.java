/*
 * Alarm entity holder carrying one AlarmDealwithType value. It stays null until setDealWith is
 * called.
 */
package app.alarm.dealwith2;

import com.android.business.entity.AlarmDealwithType;

import app.common.data.entity.AlarmEntityBase;

public class AlarmDealWithInfoHolder extends AlarmEntityBase.AlarmEntityHolder {
    private AlarmDealwithType dealWith;

    public AlarmDealwithType getDealWith() {
        return dealWith;
    }

    public void setDealWith(AlarmDealwithType dealWith) {
        this.dealWith = dealWith;
    }
}
