package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A person type of a face repository. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class FacePersonType implements Serializable {
}
