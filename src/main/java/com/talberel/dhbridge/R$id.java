/*
 * Holds the resource id for the view named webview.
 */
package com.talberel.dhbridge;

public final class R$id {
	private R$id() {
	}

	public static final int webview = 0x7f090591;
}
