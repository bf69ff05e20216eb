/*
 * Holds the single menu resource ID, 0x7F0D0000, for MenuInflater.inflate.
 */
package com.talberel.framecomponent;

public final class R$menu {
  public static final int main = 2131492864;

  private R$menu() {}
}
