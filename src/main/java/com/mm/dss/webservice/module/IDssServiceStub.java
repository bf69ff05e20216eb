package com.mm.dss.webservice.module;

/**
 * The GIS web service of the platform, as the old screens reach it (implemented by
 * moduleImp.DssServiceStubImp).
 */
public interface IDssServiceStub {
}
