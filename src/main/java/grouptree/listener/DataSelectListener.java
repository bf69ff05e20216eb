/*
 * Called by the group-tree adapter with the clicked channel or device node.
 */
package grouptree.listener;

import com.android.business.entity.DataInfo;

public interface DataSelectListener{
    /**
     * 当被选择时通知
     * @param dataInfo
     */
    void onDataSelected(DataInfo dataInfo);
}
