/*
 * Holds compile-time int IDs of two raw resources, with no instances.
 */
package com.android.dahua.localfilemodule;

public final class R$raw {
   public static final int city = 2131623938;
   public static final int special_event = 2131623941;

   private R$raw() {
   }
}
