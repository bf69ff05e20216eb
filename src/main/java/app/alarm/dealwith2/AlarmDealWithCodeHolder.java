/*
 * Alarm entity holder that carries one integer deal-with code, zero until set, through a plain
 * getter and setter.
 */
package app.alarm.dealwith2;

import app.common.data.entity.AlarmEntityBase;

public class AlarmDealWithCodeHolder extends AlarmEntityBase.AlarmEntityHolder {
        private int dealWithCode;

        public int getDealWithCode() {
            return dealWithCode;
        }

        public void setDealWithCode(int dealWithCode) {
            this.dealWithCode = dealWithCode;
        }
}
