/*
 * A mutable holder; the caller reads value after the call has written it.
 */
package com.jalnovo.dcmbase;

/**
 * An int the native side writes back.
 */
public class IntRetValue
{
	public int value;
}
