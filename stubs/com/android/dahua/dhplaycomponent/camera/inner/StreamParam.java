/* Stand-in for the video player SDK class StreamParam: the values shared by the platform streams (camera, server, token, encryption). */
package com.android.dahua.dhplaycomponent.camera.inner;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class StreamParam {
    private String cameraID;
    private int streamType;
    private String dpRestToken;
    private int serverPort;
    private String location;
    private boolean useHttps;
    private boolean encrypt;
    private String psk;
}
