/*
 * Maps two names to the consecutive int constants 0x7f120000 and 0x7f120001, in name order.
 */
package com.mm.dss;

public final class R$xml {
  public static final int file_paths = 0x7f120000;
  
  public static final int network_security_config = 0x7f120001;
  
  private R$xml() {}
}
