/*
 * Holds the layout resource id for activity_dhbridge_web_view.
 */
package com.talberel.dhbridge;

public final class R$layout {
	private R$layout() {
	}

	public static final int activity_dhbridge_web_view = 0x7f0b0025;
}
