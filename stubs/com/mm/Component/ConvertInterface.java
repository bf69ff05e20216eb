// Stand-in for the player SDK's .dav to .mp4 converter com.mm.Component.ConvertInterface. There is no
// transcoder here: a missing source is told as error 1, any other file as error 2 (cannot convert).
package com.mm.Component;

import java.io.File;

public class ConvertInterface {
	public static final int ERROR_NO_SOURCE = 1;
	public static final int ERROR_NO_CONVERTER = 2;

	public int ConvertDavToMp4(ConvertListener listener, String srcPath, String dstDir, String dstName) {
		int error = new File(srcPath).isFile() ? ERROR_NO_CONVERTER : ERROR_NO_SOURCE;
		if (listener != null) {
			listener.notifyError(error);
		}
		return -1;
	}
}
