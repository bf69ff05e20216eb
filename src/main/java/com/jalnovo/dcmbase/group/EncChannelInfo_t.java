/*
 * Extends the channel record with camera type, stream type and capability.
 */
package com.jalnovo.dcmbase.group;

public class EncChannelInfo_t extends ChannelInfo_t {
    private static final long serialVersionUID = 1L;
    public int enumCameraType; /*!< 摄像机类型枚举值 @see  CameraType_e */
    public int enumEncdevStream; /*!< 码流类型 @see  EncdevStream_e */
    public long uUnitCapability; /*!< 规格能力 */

    /**
     * Repeats the base type and status defaults, sets stream type to 1 and leaves enumCameraType
     * at 0.
     */
    public EncChannelInfo_t(){
        super();
        enumChnlType = 1;
        enumStatus = 0;
        enumEncdevStream = 1;
        uUnitCapability = 0;
    }

    public EncChannelInfo_t(EncChannelInfo_t struInfo){
        // Base fields are copied first by the ChannelInfo_t copy constructor, then the three
        // encoder fields.
        super(struInfo);

        enumCameraType = struInfo.enumCameraType;
        enumEncdevStream = struInfo.enumEncdevStream;
        uUnitCapability = struInfo.uUnitCapability;
    }
};
