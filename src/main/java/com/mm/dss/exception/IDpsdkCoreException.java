/*
 * A checked exception that carries only an optional message.
 */
package com.mm.dss.exception;

/**
 * A call of the platform SDK that did not succeed.
 */
public class IDpsdkCoreException extends Exception {
	private static final long serialVersionUID = 1L;

	public IDpsdkCoreException() {
	}

	public IDpsdkCoreException(String message) {
		super(message);
	}
}
