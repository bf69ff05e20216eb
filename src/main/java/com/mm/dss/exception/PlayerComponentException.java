/*
 * A checked exception that carries only an optional message.
 */
package com.mm.dss.exception;

/**
 * A call of the player component that did not succeed.
 */
public class PlayerComponentException extends Exception {
	private static final long serialVersionUID = 1L;

	public PlayerComponentException() {
	}

	public PlayerComponentException(String message) {
		super(message);
	}
}
