/*
 * Maps three menu names to the int constants 0x7f0c0000 through 0x7f0c0002, one apart, in
 * ascending name order.
 */
package com.mm.dss;

public final class R$menu {
  public static final int main = 0x7f0c0000;
  
  public static final int menu_alarm_item_pop = 0x7f0c0001;
  
  public static final int menu_scheme_control = 0x7f0c0002;
  
  private R$menu() {}
}
