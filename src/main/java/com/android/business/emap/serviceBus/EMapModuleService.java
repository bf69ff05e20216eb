/*
 * Exposes one bus-callable lookup. It returns the map point for a channel id by delegating to the
 * shared EMapMoudleImpl instance, passing true as the second argument. A single eagerly created
 * instance is shared through getInstance.
 */
package com.android.business.emap.serviceBus;

import com.android.business.emap.EMapModuleInterface;
import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.emap.EMapChannelPoint;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

/**
 * This key string is the same one that getDHServiceKey in EMapModuleServiceImpl returns.
 */
@ServiceModuleAnno("groupModule.EMapModuleService")
public class EMapModuleService {


    private static final EMapModuleService ourInstance = new EMapModuleService();

    private final EMapModuleInterface mapModuleInterface = EMapMoudleImpl.getInstance();

    public static EMapModuleService getInstance() {
        return ourInstance;
    }


    @ServiceMethodAnno
    public EMapChannelPoint getPositionByChannelId(String channelId) {
        return mapModuleInterface.queryEMapChannel(channelId, true);
    }

}
