/* Stand-in for the native player SDK (com.company.PlaySDK.IPlaySDK). Nothing is decoded; each port
 * keeps its state (open file or stream, playing, paused, speed, sound, zoom), a file's time span
 * comes from the recording written by the play window stand-in, snapshots and data records write real
 * files. Functions answer 1 for success and 0 for failure, as the SDK does. */
package com.company.PlaySDK;

import android.view.SurfaceView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IPlaySDK {
    private static final int MAX_PORTS = 64;

    private static class Port {
        String file;
        boolean stream;
        boolean playing;
        boolean paused;
        boolean sound;
        float speed = 1.0f;
        float scale = 1.0f;
        float translateX;
        float translateY;
        long bytesIn;
        FileOutputStream record;
        IPlaySDKCallBack.fCBDecode decode;
        IPlaySDKCallBack.fFileTimeDoneCBFun fileTime;
        IPlaySDKCallBack.fpFileEndCBFun fileEnd;
    }

    private static final Map<Integer, Port> PORTS = new HashMap<>();

    private static synchronized Port port(int nPort) {
        return PORTS.get(nPort);
    }

    public static synchronized int PLAYGetFreePort() {
        for (int i = 0; i < MAX_PORTS; i++) {
            if (!PORTS.containsKey(i)) {
                PORTS.put(i, new Port());
                return i;
            }
        }
        return -1;
    }

    public static synchronized int PLAYReleasePort(int nPort) {
        return PORTS.remove(nPort) != null ? 1 : 0;
    }

    public static int InitSurface(int nPort, SurfaceView surface) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int UinitSurface(int nPort) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int PLAYOpenFile(int nPort, String path) {
        Port p = port(nPort);
        if (p == null || PlayWindow.fileDuration(path) < 0) {
            return 0;
        }
        p.file = path;
        return 1;
    }

    public static int PLAYCloseFile(int nPort) {
        Port p = port(nPort);
        if (p == null || p.file == null) {
            return 0;
        }
        p.file = null;
        return 1;
    }

    public static int PLAYOpenStream(int nPort, byte[] fileHeadBuf, int nSize, int nBufPoolSize) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.stream = true;
        return 1;
    }

    public static int PLAYCloseStream(int nPort) {
        Port p = port(nPort);
        if (p == null || !p.stream) {
            return 0;
        }
        p.stream = false;
        return 1;
    }

    public static int PLAYSetStreamOpenMode(int nPort, int mode) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int PLAYInputData(int nPort, byte[] data, int len) {
        Port p = port(nPort);
        if (p == null || !p.stream) {
            return 0;
        }
        p.bytesIn += len;
        if (p.record != null) {
            try {
                p.record.write(data, 0, len);
            } catch (IOException e) {
                return 0;
            }
        }
        return 1;
    }

    /** Starts play; for a file, reports its time span (seconds) to the file time callback. */
    public static int PLAYPlay(int nPort, SurfaceView surface) {
        Port p = port(nPort);
        if (p == null || (p.file == null && !p.stream)) {
            return 0;
        }
        p.playing = true;
        p.paused = false;
        if (p.file != null && p.fileTime != null) {
            p.fileTime.invoke(nPort, 0, (int) PlayWindow.fileDuration(p.file), 0L);
        }
        return 1;
    }

    public static int PLAYStop(int nPort) {
        Port p = port(nPort);
        if (p == null || !p.playing) {
            return 0;
        }
        p.playing = false;
        p.paused = false;
        if (p.file != null && p.fileEnd != null) {
            p.fileEnd.invoke(nPort, 0L);
        }
        return 1;
    }

    /** nPause 1 pauses, 0 resumes. */
    public static int PLAYPause(int nPort, short nPause) {
        Port p = port(nPort);
        if (p == null || !p.playing) {
            return 0;
        }
        p.paused = nPause == 1;
        return 1;
    }

    public static int PLAYSetPlaySpeed(int nPort, float speed) {
        Port p = port(nPort);
        if (p == null || speed <= 0) {
            return 0;
        }
        p.speed = speed;
        return 1;
    }

    public static int PLAYSetPlayedTimeEx(int nPort, int timeMillis) {
        Port p = port(nPort);
        if (p == null || p.file == null) {
            return 0;
        }
        return timeMillis >= 0 && timeMillis <= PlayWindow.fileDuration(p.file) * 1000L ? 1 : 0;
    }

    public static int PLAYPlaySound(int nPort) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.sound = true;
        return 1;
    }

    public static int PLAYPlaySoundShare(int nPort) {
        return PLAYPlaySound(nPort);
    }

    public static int PLAYStopSoundShare(int nPort) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.sound = false;
        return 1;
    }

    /** Microphone capture needs a device; the stand-in has none. */
    public static int PLAYOpenAudioRecord(IPlaySDKCallBack.pCallFunction callback, int bits, int sampleRate, int length, long user) {
        return 0;
    }

    /** Writes a picture file of the port's current frame. */
    public static int PLAYCatchPicEx(int nPort, String fileName, int type) {
        Port p = port(nPort);
        if (p == null || !p.playing || fileName == null) {
            return 0;
        }
        return write(fileName, ("JPEG port " + nPort + " " + (p.file != null ? p.file : "stream") + "\n").getBytes()) ? 1 : 0;
    }

    /** Starts writing the port's input data to a file (a recording). */
    public static int PLAYStartDataRecord(int nPort, String fileName, int type, Object callback, long user) {
        Port p = port(nPort);
        if (p == null || fileName == null || p.record != null) {
            return 0;
        }
        try {
            File f = new File(fileName);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            p.record = new FileOutputStream(f);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    public static int PLAYStopDataRecord(int nPort) {
        Port p = port(nPort);
        if (p == null || p.record == null) {
            return 0;
        }
        try {
            p.record.close();
        } catch (IOException e) {
            return 0;
        } finally {
            p.record = null;
        }
        return 1;
    }

    public static int PLAYSetDecodeCallBack(int nPort, IPlaySDKCallBack.fCBDecode callback, long user) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.decode = callback;
        return 1;
    }

    public static int PLAYSetFileTimeDoneCallBack(int nPort, IPlaySDKCallBack.fFileTimeDoneCBFun callback, long user) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.fileTime = callback;
        return 1;
    }

    public static int PLAYSetFileEndCallBack(int nPort, IPlaySDKCallBack.fpFileEndCBFun callback, long user) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.fileEnd = callback;
        return 1;
    }

    public static int PLAYSetIdentity(int nPort, int identity) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int PLAYViewResolutionChanged(int nPort, int width, int height, int region) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int PLAYRefreshPlay(int nPort) {
        return port(nPort) != null ? 1 : 0;
    }

    public static int PLAYScale(int nPort, float scale, int region) {
        Port p = port(nPort);
        if (p == null || scale <= 0) {
            return 0;
        }
        p.scale *= scale;
        return 1;
    }

    public static float PLAYGetScale(int nPort, int region) {
        Port p = port(nPort);
        return p == null ? 1.0f : p.scale;
    }

    public static int PLAYTranslate(int nPort, float x, float y, int region) {
        Port p = port(nPort);
        if (p == null) {
            return 0;
        }
        p.translateX += x;
        p.translateY += y;
        return 1;
    }

    public static float PLAYGetTranslateX(int nPort, int region) {
        Port p = port(nPort);
        return p == null ? 0 : p.translateX;
    }

    public static float PLAYGetTranslateY(int nPort, int region) {
        Port p = port(nPort);
        return p == null ? 0 : p.translateY;
    }

    private static boolean write(String fileName, byte[] data) {
        File f = new File(fileName);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
