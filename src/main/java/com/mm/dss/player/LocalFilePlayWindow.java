/*
 * PlayWindow whose createCellWindow override makes its cells LocalFileCellWindow instances; the
 * three constructors mirror the standard View ones for code and XML inflation.
 */
package com.mm.dss.player;

import android.content.Context;
import android.util.AttributeSet;

public class LocalFilePlayWindow extends PlayWindow {

	public LocalFilePlayWindow(Context context) {
        super(context);
    }
	
	public LocalFilePlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	public LocalFilePlayWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	@Override
	protected CellWindow createCellWindow() {
		return new LocalFileCellWindow(getContext());
	}
}
