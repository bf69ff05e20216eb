/*
 * Holds the string resource id for app_name.
 */
package com.talberel.dhbridge;

public final class R$string {
	private R$string() {
	}

	public static final int app_name = 0x7f0f00b7;
}
