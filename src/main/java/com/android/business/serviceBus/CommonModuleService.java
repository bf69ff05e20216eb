/*
 * Holds one eagerly created service object for the common module: class initialization runs the
 * private constructor, which fetches CommonModuleImpl.getInstance once, and getInstance hands back
 * that same object on every call.
 */
package com.android.business.servicebus;

import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleInterface;
import com.velvara.srvanno.ServiceModuleAnno;

@ServiceModuleAnno("commonModule.CommonModuleSservice")
public class CommonModuleService {
    private static final CommonModuleService ourInstance = new CommonModuleService();
    private final CommonModuleInterface mCommonModuleInterface; //公共接口实现接口

    private CommonModuleService() {
        mCommonModuleInterface = CommonModuleImpl.getInstance();
    }


    public static CommonModuleService getInstance() {
        return ourInstance;
    }

}
