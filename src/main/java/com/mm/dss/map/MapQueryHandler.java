package com.mm.dss.map;

import com.android.business.common.BaseHandler;

/** Handler of a map query's result: what 1 is success (obj the result), any other what a failure. */
public abstract class MapQueryHandler extends BaseHandler {
}
