package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A human found by video analysis. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class VAHumanInfo implements Serializable {
}
