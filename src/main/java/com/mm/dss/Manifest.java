/*
 * Declares one permission-name string constant inside a nested class, permission.
 */
package com.mm.dss;

public final class Manifest {
	
public static final class permission {
		
		public static final String JPUSH_MESSAGE = "com.mm.dss.permission.JPUSH_MESSAGE";
	}
}
