// Stand-in for the native play SDK (com.company.PlaySDK.IPlaySDK, libplay.so), with the members the old player calls.
// No decoder: each port keeps its state (surface, stream/file, playing, paused, speed, scale, offset, sound);
// data put in while a port records is written to the record file, and a snapshot writes a JPEG of the
// surface size. Calls on a port not handed out answer 0 (failure), as the SDK does.
package com.company.PlaySDK;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a table of ports and their settings but renders nothing. Play, pause, speed, seek, scale,
 * translate and sound calls only set fields on the port, and refresh, stream open mode and view
 * resize only check that the port exists. The native play SDK instead decodes the data and draws
 * it on the surface.
 */
public class IPlaySDK {

	static final class Port {
		SurfaceView surface;
		String file;
		boolean open;
		boolean playing;
		boolean paused;
		boolean sound;
		float speed = 1f;
		float scale = 1f;
		float tx;
		float ty;
		int playedTime;
		OutputStream record;
		IPlaySDKCallBack.fCBDecode decode;
		IPlaySDKCallBack.fFileTimeDoneCBFun fileTime;
		IPlaySDKCallBack.fpFileEndCBFun fileEnd;
	}

	private static final int MAX_PORTS = 500;
	private static final Map<Integer, Port> sPorts = new HashMap<Integer, Port>();

	static synchronized Port port(int port) {
		return sPorts.get(port);
	}

	private static int ok(boolean b) {
		return b ? 1 : 0;
	}

	public static synchronized int PLAYGetFreePort() {
		for (int i = 1; i < MAX_PORTS; i++) {
			if (!sPorts.containsKey(i)) {
				sPorts.put(i, new Port());
				return i;
			}
		}
		return -1;
	}

	public static synchronized int PLAYReleasePort(int port) {
		Port p = sPorts.remove(port);
		if (p != null) {
			closeRecord(p);
		}
		return ok(p != null);
	}

	public static int InitSurface(int port, SurfaceView surface) {
		Port p = port(port);
		if (p != null) {
			p.surface = surface;
		}
		return ok(p != null);
	}

	public static int UinitSurface(int port) {
		Port p = port(port);
		if (p != null) {
			p.surface = null;
		}
		return ok(p != null);
	}

	public static int PLAYOpenStream(int port, byte[] header, int headerLen, int bufferSize) {
		Port p = port(port);
		if (p != null) {
			p.open = true;
		}
		return ok(p != null);
	}

	public static int PLAYCloseStream(int port) {
		Port p = port(port);
		if (p != null) {
			p.open = false;
		}
		return ok(p != null);
	}

	public static int PLAYOpenFile(int port, String path) {
		Port p = port(port);
		if (p == null || path == null || !new File(path).isFile()) {
			return 0;
		}
		p.file = path;
		p.open = true;
		return 1;
	}

	public static int PLAYCloseFile(int port) {
		Port p = port(port);
		if (p != null) {
			p.file = null;
			p.open = false;
		}
		return ok(p != null);
	}

	public static int PLAYSetStreamOpenMode(int port, int mode) {
		return ok(port(port) != null);
	}

	public static int PLAYPlay(int port, SurfaceView surface) {
		Port p = port(port);
		if (p == null || !p.open) {
			return 0;
		}
		if (surface != null) {
			p.surface = surface;
		}
		p.playing = true;
		p.paused = false;
		return 1;
	}

	public static int PLAYStop(int port) {
		Port p = port(port);
		if (p != null) {
			p.playing = false;
		}
		return ok(p != null);
	}

	public static int PLAYPause(int port, short pause) {
		Port p = port(port);
		if (p != null) {
			p.paused = pause != 0;
		}
		return ok(p != null);
	}

	public static int PLAYInputData(int port, byte[] data, int len) {
		Port p = port(port);
		if (p == null || !p.open) {
			return 0;
		}
		if (p.record != null) {
			try {
				p.record.write(data, 0, len);
			} catch (IOException e) {
				closeRecord(p);
			}
		}
		return 1;
	}

	public static int PLAYSetPlaySpeed(int port, float speed) {
		Port p = port(port);
		if (p != null) {
			p.speed = speed;
		}
		return ok(p != null);
	}

	/**
	 * Only stores the time on the port; the SDK moves playback to that point of the file.
	 */
	public static int PLAYSetPlayedTimeEx(int port, int millis) {
		Port p = port(port);
		if (p != null) {
			p.playedTime = millis;
		}
		return ok(p != null);
	}

	public static int PLAYPlaySound(int port) {
		return PLAYPlaySoundShare(port);
	}

	public static int PLAYPlaySoundShare(int port) {
		Port p = port(port);
		if (p != null) {
			p.sound = true;
		}
		return ok(p != null);
	}

	public static int PLAYStopSoundShare(int port) {
		Port p = port(port);
		if (p != null) {
			p.sound = false;
		}
		return ok(p != null);
	}

	public static int PLAYScale(int port, float scale, int region) {
		Port p = port(port);
		if (p != null) {
			p.scale *= scale;
		}
		return ok(p != null);
	}

	public static float PLAYGetScale(int port, int region) {
		Port p = port(port);
		return p == null ? 1f : p.scale;
	}

	public static int PLAYTranslate(int port, float x, float y, int region) {
		Port p = port(port);
		if (p != null) {
			p.tx += x;
			p.ty += y;
		}
		return ok(p != null);
	}

	public static float PLAYGetTranslateX(int port, int region) {
		Port p = port(port);
		return p == null ? 0f : p.tx;
	}

	public static float PLAYGetTranslateY(int port, int region) {
		Port p = port(port);
		return p == null ? 0f : p.ty;
	}

	public static int PLAYSetIdentity(int port, int region) {
		Port p = port(port);
		if (p != null) {
			p.scale = 1f;
			p.tx = 0f;
			p.ty = 0f;
		}
		return ok(p != null);
	}

	public static int PLAYRefreshPlay(int port) {
		return ok(port(port) != null);
	}

	public static int PLAYViewResolutionChanged(int port, int width, int height, int region) {
		return ok(port(port) != null);
	}

	/**
	 * This callback, and the file-time and file-end callbacks set below, are kept on the port but
	 * never called, whereas the SDK calls them as frames are decoded and as file time and file end
	 * become known.
	 */
	public static int PLAYSetDecodeCallBack(int port, IPlaySDKCallBack.fCBDecode cb, long user) {
		Port p = port(port);
		if (p != null) {
			p.decode = cb;
		}
		return ok(p != null);
	}

	public static int PLAYSetFileTimeDoneCallBack(int port, IPlaySDKCallBack.fFileTimeDoneCBFun cb, long user) {
		Port p = port(port);
		if (p != null) {
			p.fileTime = cb;
		}
		return ok(p != null);
	}

	public static int PLAYSetFileEndCallBack(int port, IPlaySDKCallBack.fpFileEndCBFun cb, long user) {
		Port p = port(port);
		if (p != null) {
			p.fileEnd = cb;
		}
		return ok(p != null);
	}

	/** Writes a JPEG of the port's surface size (black: no decoder draws frames here). */
	public static int PLAYCatchPicEx(int port, String fileName, int type) {
		Port p = port(port);
		if (p == null || !p.playing || fileName == null) {
			return 0;
		}
		int w = p.surface != null && p.surface.getWidth() > 0 ? p.surface.getWidth() : 352;
		int h = p.surface != null && p.surface.getHeight() > 0 ? p.surface.getHeight() : 288;
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		File f = new File(fileName);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				return ok(bmp.compress(Bitmap.CompressFormat.JPEG, 90, out));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** Opens the record file; the stream's data goes into it until PLAYStopDataRecord. */
	public static int PLAYStartDataRecord(int port, String fileName, int type, Object callback, long user) {
		Port p = port(port);
		if (p == null || fileName == null || p.record != null) {
			return 0;
		}
		File f = new File(fileName);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try {
			p.record = new FileOutputStream(f);
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	public static int PLAYStopDataRecord(int port) {
		Port p = port(port);
		if (p == null || p.record == null) {
			return 0;
		}
		closeRecord(p);
		return 1;
	}

	private static void closeRecord(Port p) {
		if (p.record != null) {
			try {
				p.record.close();
			} catch (IOException ignored) {
			}
			p.record = null;
		}
	}

	/** Audio capture: there is no microphone behind this stand-in, so capture does not start (0). */
	public static int PLAYOpenAudioRecord(IPlaySDKCallBack$pCallFunction callback, int bitsPerSample, int sampleRate, int length, long user) {
		return 0;
	}
}
