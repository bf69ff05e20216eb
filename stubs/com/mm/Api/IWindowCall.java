// Stand-in for the old player component SDK's window callback com.mm.Api.IWindowCall (the member the app calls).
package com.mm.Api;

public interface IWindowCall {
	/** A window's player was asked to start its stream. */
	void onStreamStartRequest(int index);
}
