/*
 * Base for alarm detail screens that caches the signed-in user's name and shows or hides the
 * handling-message area according to the current alarm. Subclasses must set alarmInfo and bind
 * messageTitle, messageLayout, handleUserText and messageText before refreshMessageViews runs,
 * because it reads all of them without null checks.
 */
package alarm.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.talberel.uicommonlib.base.BaseFragment;

public abstract class AlarmDetailBaseFragment extends BaseFragment {
    protected AlarmMessageInfo alarmInfo;
    protected TextView messageTitle;
    protected RelativeLayout messageLayout;
    protected TextView handleUserText;
    protected TextView messageText;
    protected ImageView moreHandleIcon;
    protected TextView handleStatusText;
    protected boolean claimed;
    protected String handleUserName;

    @Override
    protected void initData() {
        try {
            // If the user lookup throws, the stack trace is printed and handleUserName stays null,
            // so later name comparisons against the alarm's handler never match a real name.
            handleUserName = UserModuleProxy
                    .instance().getUserInfo().getName();
        } catch (BusinessException e1) {
            e1.printStackTrace();
        }
    }

    public abstract boolean isHandleEnabled();

    public abstract String getAlarmTypeName();

    public abstract void bindAlarmInfo(AlarmMessageInfo message);

    public void refreshDealButtons(){

    }

    public void refreshMessageViews() {
        // The area is hidden only when there is no message and the alarm is still unprocessed. An
        // empty message on a resolved alarm takes the else branch and shows the area with empty
        // text.
        if (TextUtils.isEmpty(alarmInfo.getMessage()) && alarmInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            messageTitle.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
        } else {
            handleUserText.setVisibility(View.GONE);
            String message = alarmInfo.getMessage();
            if (TextUtils.isEmpty(message)) {
                // A null message is turned into an empty string so the text view is cleared rather
                // than keeping older text.
                message = "";
            }
            messageText.setText(message);
            messageTitle.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
        }
    }
}
