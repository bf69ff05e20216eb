/* Stand-in for the video player SDK class TalkParam: the values shared by the talk sessions (target, audio format, server). */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class TalkParam {
    private String cameraID;
    private int talkType;
    private int transMode;
    private int sampleRate;
    private int sampleDepth;
    private int encodeType;
    private String dpRestToken;
    private String serverIp;
    private int serverPort;
}
