/*
 * A PlayWindow whose createCellWindow hook gives each cell a RealPlayCellWindow; the three
 * constructors only forward to the parent.
 */
package com.mm.dss.player;

import android.content.Context;
import android.util.AttributeSet;

public class RealPlayWindow extends PlayWindow
{
	public RealPlayWindow(Context context)
	{
		super(context);
	}

	public RealPlayWindow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RealPlayWindow(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected CellWindow createCellWindow()
	{
		return new RealPlayCellWindow(getContext());
	}
}
