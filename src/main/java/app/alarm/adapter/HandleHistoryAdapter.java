/*
 * Shows an alarm's handling history as a recycler list, with one row per handle record. Each row
 * shows the dispatching user, the time, a status line and the handling message, and only the first
 * row's sign icon is marked selected. The status line depends on whether the dispatch user and the
 * handle user match. When they match it shows the handling status, with pending shown as a claim.
 * When they differ it shows a "dispatched to" text naming the handle user.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.TimeFormatUtil;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import app.alarm.dealwith.AlarmResourceUtils;

import java.util.List;

public class HandleHistoryAdapter extends BaseRecyclerAdapter {
    private List<AlarmHandleInfo> handleList;

    /**
     * Logged-in user's name, read once in the constructor; it stays null if that lookup throws.
     */
    private String userName;

    public HandleHistoryAdapter(Context context, boolean hasFooter, List<AlarmHandleInfo> handleList){
        super(context, hasFooter);
        // Sets the inherited inflater that createDataViewHolder uses to build rows.
        inflater = LayoutInflater.from(context);
        this.handleList = handleList;
        try {
            userName = UserModuleProxy.instance().getUserInfo().getName();
        }catch (BusinessException e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getDataCount() {
        return handleList == null ? 0 : handleList.size();
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, int position) {
        HandleInfoHolder handleInfoHolder = (HandleInfoHolder)holder;
        // Only position 0 gets the selected state, which sets the newest entry apart if the list
        // is ordered newest first.
        handleInfoHolder.signImage.setSelected(position == 0);
        handleInfoHolder.userText.setText(handleList.get(position).getDispatchUser());
        // The handle date is a string of seconds, parsed and scaled to milliseconds, so "60"
        // becomes 60000. Text that is not a number makes Long.valueOf throw.
        handleInfoHolder.timeText.setText(TimeFormatUtil.formatDateTime(Long.valueOf(handleList.get(position).getHandleDate()) * 1000));
        // The same name on both sides means the user handled the alarm directly and did not pass
        // it on.
        if(TextUtils.equals(handleList.get(position).getDispatchUser(), handleList.get(position).getHandleUser())){
            AlarmDealwithType type = AlarmDealwithType.getValue(handleList.get(position).getHandleStatus());
            // A pending status gets the claim label instead of the generic status text from
            // AlarmResourceUtils.
            if(type == AlarmDealwithType.ALARM_DEALWITH_PENDING){
                handleInfoHolder.statusText.setText(R.string.alarm_claim);
            }else {
                handleInfoHolder.statusText.setText(AlarmResourceUtils.getDealWithStatusTextResId(type));
            }
        }else {
            // Fills the "dispatched to" format string with the handle user's name.
            handleInfoHolder.statusText.setText(String.format(context.getString(R.string.alarm_handle_dispatch_to), handleList.get(position).getHandleUser()));
        }
        handleInfoHolder.contentText.setText(handleList.get(position).getHandleMessage());
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history_handle_info, parent, false);
        return new HandleInfoHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected void bindFooterViewHolder(BaseViewHolder holder, int viewType) {

    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Looks up the five row views by id once per inflated row, so binding only sets values.
     */
    class HandleInfoHolder extends BaseViewHolder {
        ImageView signImage;

        TextView userText;

        TextView timeText;

        TextView statusText;

        TextView contentText;

        public HandleInfoHolder(View v) {
            super(v);
            signImage = getView(R.id.img_handle_info_sign);
            userText = getView(R.id.tx_handle_user);
            timeText = getView(R.id.tx_handle_time);
            statusText = getView(R.id.tx_status);
            contentText = getView(R.id.tx_content);
        }
    }
}
