/*
 * Fills the basic-info page of a face alarm from the alarm held by AlarmDataManager: name,
 * repository, person type, ID, birthday, nationality and memo. The nationality text is first shown
 * raw, then an asynchronous country query replaces it with the matching country name if one is
 * found. initData needs the text views bound in createView; initView does nothing.
 */
package alarm.detail;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.user.UserModuleProxy;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.dss.alarmmsg.R;

import app.alarm.dealwith.AlarmDataManager;

import java.util.List;

public class FaceBasicInfoFragment extends BaseFragment {
    private AlarmMessageInfo alarmInfo;
    private TextView nameText;
    private TextView faceHouseText;
    private TextView personTypeText;
    private TextView personIdText;
    private TextView birthdayText;
    private TextView countryText;
    private TextView remarkText;

    @Override
    protected void initData() {
        alarmInfo = AlarmDataManager.getInstance().getCurrentAlarm();
        // Without face info every field keeps its layout default, and no country query is made.
        if (alarmInfo.getFaceInfo() == null) {
            return;
        }
        nameText.setText(alarmInfo.getFaceInfo().getName());
        faceHouseText.setText(alarmInfo.getFaceInfo().getRepositoryName());
        // An empty person type name is shown as the stranger string.
        if (!TextUtils.isEmpty(alarmInfo.getFaceInfo().getPersonTypeName())) {
            personTypeText.setText(alarmInfo.getFaceInfo().getPersonTypeName());
        } else {
            personTypeText.setText(R.string.face_alarm_stranger);
        }
        personIdText.setText(alarmInfo.getFaceInfo().getPersonId());
        birthdayText.setText(alarmInfo.getFaceInfo().getBirthday());
        // The raw nationality stays visible if the query fails, returns no list, or finds no
        // match.
        countryText.setText(alarmInfo.getFaceInfo().getNationality());
        // Replace the nationality code with the matching country name
        UserModuleProxy.instance().queryCountries(new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the page is detached; it is then dropped so detached
                // views are not updated.
                if (!isAdded()) {
                    return;
                }
                if (msg.what == 1) {
                    // Unchecked cast of the reply payload to the dictionary list; null or empty
                    // lists end the update.
                    List<PltmDictionaryInfo> idCountry = (List) msg.obj;
                    if (idCountry == null || idCountry.size() <= 0) {
                        return;
                    }
                    for (PltmDictionaryInfo country : idCountry) {
                        // Both sides are compared as text via String.valueOf. For example,
                        // nationality 86 matches a dictionary code of "86". The first match wins
                        // and stops the loop.
                        if (TextUtils.equals(
                                String.valueOf(alarmInfo.getFaceInfo().getNationality()),
                                String.valueOf(country.getCode()))) {
                            countryText.setText(country.getName());
                            return;
                        }
                    }
                }

            }
        });
        // The memo is set right away and does not wait for the country reply.
        remarkText.setText(alarmInfo.getFaceInfo().getMemo());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View basicFaceAlarm = inflater.inflate(R.layout.fragment_face_alarm_basic_mesage, null, false);
        nameText = (TextView) basicFaceAlarm.findViewById(R.id.tx_name);
        faceHouseText = (TextView) basicFaceAlarm.findViewById(R.id.tx_face_house);
        personTypeText = (TextView) basicFaceAlarm.findViewById(R.id.tx_person_type);
        personIdText = (TextView) basicFaceAlarm.findViewById(R.id.tx_person_id);
        birthdayText = (TextView) basicFaceAlarm.findViewById(R.id.tx_birthday);
        countryText = (TextView) basicFaceAlarm.findViewById(R.id.tx_country);
        remarkText = (TextView) basicFaceAlarm.findViewById(R.id.tx_remark);
        return basicFaceAlarm;
    }

    @Override
    protected void initView() {

    }
}
