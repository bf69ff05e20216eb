/*
 * Holds the ID of a single menu resource, which is passed to MenuInflater.inflate.
 */
package com.talberel.padgrouptreecomponent;

public final class R$menu {

  private R$menu() {
  }

  public static final int main = 0x7f0c0000;
}
