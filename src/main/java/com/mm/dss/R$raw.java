/*
 * Maps six names to consecutive int constants, 0x7f0e0000 for alarm_tip through 0x7f0e0005 for
 * special_event, in ascending name order.
 */
package com.mm.dss;

public final class R$raw {
  public static final int alarm_tip = 0x7f0e0000;
  
  public static final int capture = 0x7f0e0001;
  
  public static final int city = 0x7f0e0002;
  
  public static final int crtappcenter = 0x7f0e0003;
  
  public static final int keep = 0x7f0e0004;
  
  public static final int special_event = 0x7f0e0005;
  
  private R$raw() {}
}
