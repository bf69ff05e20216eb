/*
 * Gives the three menu names fixed integer constants, 2131492864 to 2131492866, rising in name
 * order.
 */
package com.mm.dss.alarmmsg;

public final class R$menu {
    
    public static final int main = 2131492864;
    
    /**
     * 告警消息右下角状态操作按钮
     */
    public static final int menu_alarm_item_pop = 2131492865;
    
    /**
     * 告警布控菜单
     */
    public static final int menu_scheme_control = 2131492866;
    
    private R$menu() {
    }
}
