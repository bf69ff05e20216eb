/*
 * Paged-load contract. A load id is generated for a group, a fixed count can be set, and each page
 * is loaded by number and may throw BusinessException.
 */
package com.android.business.device.loaders;

import com.android.business.exception.BusinessException;

/** Loads the organisation's devices page by page (see GroupDeviceLoader). */
public interface ILoader {
    void generateLoadId(String groupId);

    boolean hasReachEnd(int currentPage);

    void setFixLoadCount(int count);

    boolean load(int currentPage) throws BusinessException;
}
