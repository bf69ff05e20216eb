/*
 * Holds IDs of raw resources, opened as byte streams through Resources.openRawResource(id).
 */
package com.talberel.padgrouptreecomponent;

public final class R$raw {

  private R$raw() {
  }

  public static final int city = 0x7f0e0002;
  public static final int special_event = 0x7f0e0005;
}
