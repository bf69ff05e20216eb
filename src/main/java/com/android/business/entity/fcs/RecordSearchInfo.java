package com.android.business.entity.fcs;

import java.io.Serializable;

/**
 * Conditions of a snapped-face search. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class RecordSearchInfo implements Serializable {
}
