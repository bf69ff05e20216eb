/*
 * Immutable pair of seconds. DateSeekBar fills the space between the start and the end.
 */
package com.mm.dss.view;

/**
 * A recorded span on a DateSeekBar, in seconds from the bar's start date.
 */
public class ClipRect {
	public final long start;
	public final long end;

	public ClipRect(long start, long end) {
		this.start = start;
		this.end = end;
	}
}
