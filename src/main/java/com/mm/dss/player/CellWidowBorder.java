/*
 * A plain View whose only behaviour is showing the cell-window border drawable as its background.
 */
package com.mm.dss.player;

import android.content.Context;
import android.view.View;

import com.mm.dss.R;

public class CellWidowBorder extends View {

	public CellWidowBorder(Context context) {
		super(context);
		setBackgroundResource(R.drawable.common_cellwindow_border);
	}

}
