/*
 * Acts as the eagerly created singleton that the service bus publishes under the key
 * "messageModule.MessageModuleService". Each annotated method forwards its arguments unchanged to
 * the MessageModuleImpl singleton and returns that result.
 */
package com.android.business.message.messageModuleService;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.message.MessageModuleImpl;
import com.velvara.srvanno.ServiceMethodAnno;
import com.velvara.srvanno.ServiceModuleAnno;

@ServiceModuleAnno("messageModule.MessageModuleService")
public class MessageModuleService {

    /**
     * Created when the class is initialised, so every getInstance call returns this same object.
     * The private constructor prevents any other instance.
     */
    private static final MessageModuleService ourInstance = new MessageModuleService();

    public static MessageModuleService getInstance() {
        return ourInstance;
    }

    private MessageModuleService() {
    }
    @ServiceMethodAnno
    public AlarmMessageInfo getLastAlarmBySourceId(String deviceId) throws BusinessException{
        return MessageModuleImpl.getInstance().getLastAlarmBySourceId(deviceId);
    }

    @ServiceMethodAnno
    public AlarmMessageInfo getMsgById(String arg1,String arg2){
        return  MessageModuleImpl.getInstance().getMsgById(arg1, arg2);
    }
}
