package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A snapped face found by a face search. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class SnapFaceInfo implements Serializable {
}
