/*
 * Maps a tree mode string to the channel-type code the custom-tree query expects and fetches one
 * device's channels with that code. A third helper exposes the global device-node display setting.
 */
package grouptree;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.DataInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;

import java.util.List;

public class GroupTreeHelper {
    // 方法1：解析通道类型
    public static String resolveChannelType(String type, String index) {
        // Preview and favorite modes map to "1", playback modes to "2", VIDEOTALK to "6" and
        // ALARMDOOR to "5". Alarm modes use index unless it is empty or null, and any other mode
        // passes through unchanged. type must be non-null, because a switch on a null String
        // throws NullPointerException.
        switch (type) {
            case "PREVIEWTYPE":
                return "1";
            case "SINGLEPREVIEWTYPE":
                return "1";
            case "FAVORITETYPE":
                return "1";
            case "PLAYBACK":
                return "2";
            case "MULTIPLEPLAYBACK":
                return "2";
            case "VIDEOTALK":
                return "6";
            case "ALARMDOOR":
                return "5";
            case "ALARMTYPE":
                return TextUtils.isEmpty(index) ? type : index;
            case "ALARMTYPE_DEVICE":
                return TextUtils.isEmpty(index) ? type : index;
            default:
                return type;
        }
    }

    // 方法2：获取自定义树中指定设备的通道列表（核心业务方法）
    public static List<? extends DataInfo> getChannelList(DataInfo devInfo, String type, String index) throws BusinessException {
        String chnnelType = resolveChannelType(type, index);
        // A BusinessException from the query propagates to the caller.
        List<? extends DataInfo> handledDevChannel = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(chnnelType, devInfo.getUuid());
        return handledDevChannel;
    }

    // 方法3：判断是否显示设备节点（配置判断方法）
    public static boolean shouldShowDeviceNode(String type) {
        // The result comes only from the common module setting; type is not read.
        boolean groupTreeShowDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        return groupTreeShowDeviceNode;
    }
}
