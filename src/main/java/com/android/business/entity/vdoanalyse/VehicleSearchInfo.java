package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * Conditions of a video-analysis vehicle search. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class VehicleSearchInfo implements Serializable {
}
