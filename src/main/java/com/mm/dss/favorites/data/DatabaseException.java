/*
 * Checked exception with only the default constructor, so it carries no message or cause.
 */
package com.mm.dss.favorites.data;

/**
 * A favourites database write that did not take effect.
 */
public class DatabaseException extends Exception {
	private static final long serialVersionUID = 1L;
}
