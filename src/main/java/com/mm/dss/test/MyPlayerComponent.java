/*
 * Subclasses PlayerComponentApi with an empty constructor and a static factory that takes a play
 * window and an extra object.
 */
package com.mm.dss.test;

import com.mm.Api.PlayerComponentApi;
import com.mm.uc.PlayWindow;

class MyPlayerComponent extends PlayerComponentApi {

	public MyPlayerComponent() {

	}

	public static MyPlayerComponent create(PlayWindow wd, Object p) {
		return null;
	}
}
