/*
 * A PlayWindow whose createCellWindow hook gives each cell a PlaybackCellWindow; the three
 * constructors only forward to the parent.
 */
package com.mm.dss.player;

import android.content.Context;
import android.util.AttributeSet;

public class PlaybackPlayWindow extends PlayWindow
{
	public PlaybackPlayWindow(Context context)
	{
		super(context);
	}

	public PlaybackPlayWindow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PlaybackPlayWindow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected CellWindow createCellWindow()
	{
		return new PlaybackCellWindow(getContext());
	}
}
