package com.android.business.entity.vdoanalyse;

import java.io.Serializable;

/**
 * A vehicle found by video analysis. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class VAVehicleInfo implements Serializable {
}
