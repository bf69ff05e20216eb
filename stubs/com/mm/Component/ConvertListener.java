// Stand-in for the player SDK's converter listener com.mm.Component.ConvertListener.
package com.mm.Component;

public abstract class ConvertListener {
	public abstract void notifyPosition(int fileSize);

	public abstract void notifyError(int errorCode);
}
