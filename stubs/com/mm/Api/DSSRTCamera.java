/* Stand-in for the player SDK's com.mm.Api.DSSRTCamera: a platform live stream to play. */
package com.mm.Api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DSSRTCamera {
    private String cameraId;
    private int streamType;
    private int mediaType;
}
