package com.android.business.entity.facehouse;

import java.io.Serializable;

/**
 * A face repository. Only named in the data adapter interface; the platform stand-in offers no such service.
 */
public class FaceRepositoryInfo implements Serializable {
}
