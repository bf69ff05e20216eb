package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A non-motor vehicle found by video analysis. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class VANonVehicleInfo implements Serializable {
}
