/*
 * Drives the record playback screen: for each player window it keeps a selected day, a record
 * source (Platform or Device), the queried records and the playback parameters derived from them,
 * and plays them through playManager. A day is chosen through the calendar dialog, the day-step
 * buttons or the record popup. queryRecords then fetches that day's records asynchronously, stores
 * them per window and calls startPlayback, which builds a Camera in createCamera (after an
 * asynchronous key request on some platforms) and starts it. Player status and time callbacks are
 * posted as messages to messageHandler, which updates buttons, texts, seek bars and the
 * presenter's timeline. When no channels are bound and the launching intent carries a record list,
 * an intent record mode plays those records with seek bars instead of the timeline.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.component.proxy.VideoShareComponentProxy;

import base.ui.calendar.widget.dialog.CalendarDay;
import base.ui.calendar.widget.dialog.CalendarDialog;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.exception.BusinessException;
import com.android.business.group.PrivilegeModuleProxy;
import com.android.business.record.RecordModuleProxy;
import com.android.dahua.dhcommon.utils.PreferenceHelper;
import com.android.dahua.dhcommon.utils.TimeFormatUtil;
import com.android.dahua.dhplaycomponent.ControlListener;
import com.android.dahua.dhplaycomponent.PlayStatusListener;
import com.android.dahua.dhplaycomponent.RecordListener;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.common.PlayBaseFragment;
import com.android.dahua.dhplaymodule.common.popup.CalendarPopup;
import com.android.dahua.dhplaymodule.common.popup.ChannelSelectPopup;
import com.android.dahua.dhplaymodule.common.popup.MultiplePopup;
import com.android.dahua.dhplaymodule.utils.EncodeUtils;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.velvara.logmodule.LogHelper;
import com.velvara.ui.widget.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackFragment extends PlayBaseFragment implements View.OnClickListener, PlaybackPresenter.PlaybackCallback {

    /**
     * Tag passed unchanged to LogHelper.debug for this class's log output.
     */
    private final static String logTag = "26499" + PlaybackFragment.class.getSimpleName();

    private CalendarPopup calendarPopup;  // choice record time and resource type

    /**
     * Created in onCreate with this fragment as its PlaybackCallback, so it calls back
     * setTimeText, onStartSeek, onTimeRangeChanged and seekToPosition below. Most uses are
     * null-guarded.
     */
    protected PlaybackPresenter playbackPresenter;

    /**
     * Screen position of the landscape speed popup. It is computed on the first show and reused
     * while both values stay positive. Both start at zero, since an int field defaults to 0.
     */
    protected int speedX, speedY = 0;                                                   // speed layer positions

    /**
     * Selected day per window index. An entry is created when a window is first selected in
     * onWindowSelected, or in initCalendarState. The day-step handlers and updateDateText read it
     * without a null check, so the selected window must already have one.
     */
    protected Map<Integer, Calendar> calendarByChannel = new HashMap<>();

    /**
     * Last speed level set per window, as an index understood by getSpeedByLevel (0 is 1/8x, 3 is
     * 1x, 6 is 8x). A window absent from the map falls back to normalSpeedLevel when a popup opens
     * or a seek succeeds.
     */
    protected HashMap<Integer, Integer> channelSpeedLevels = new HashMap<>();

    protected MultiplePopup multiplePopup;

    protected ChannelSelectPopup speedPopup;

    /**
     * Speed labels loaded from a string array resource. Both popups list them and pass the chosen
     * position straight to setSpeedLevel, so the array order must match the level numbering in
     * getSpeedByLevel.
     */
    protected List<String> multipleList;

    protected ImageView verPlayButton;
    protected ImageView horPlayButton;

    protected ImageView verBackPlayButton;
    protected ImageView horBackPlayButton;

    /**
     * Record source used when the window has no bound channel or no stored preference. As with the
     * stored preference, 2 means Device and any other value means Platform, so the initial 1 means
     * Platform.
     */
    private int defaultRecordResource = 1;

    private TextView verDateText;
    private TextView horDateText;

    private TextView verTimeText;
    private TextView horTimeText;

    protected LinearLayout horControlLayout2;

    private RelativeLayout horRecordModeLayout;

    private ImageView channelDeleteImage;

    private TextView tagSwitchText;
    private LinearLayout tagSwitchDots;

    protected ImageView verMultipleButton;
    protected ImageView horMultipleButton;

    private TextView horRecordStartText;
    private SeekBar horRecordSeekBar;

    // keep records query by day for every channel
    private HashMap<Integer, List<RecordInfo>> recordsByChannel = new HashMap();
    /**
     * DPSRecordFile descriptors built from recordsByChannel by buildDpsRecordFiles. startPlayback
     * refuses Platform playback unless the window has a non-empty entry here.
     */
    private HashMap<Integer, List<DPSRecordFile>> dpsRecordFiles = new HashMap<>();

    // keep the time begin and end of every channel.
    private HashMap<Integer, Long> deviceBeginTimes = new HashMap<>();
    /**
     * Both maps hold seconds: the first record's start and the last record's end of a Device
     * query. startPlayback refuses Device playback unless both maps have an entry for the window.
     */
    private HashMap<Integer, Long> deviceEndTimes = new HashMap<>();

    // true while the user drags the time line or a seek bar
    private boolean seeking = false;

    /**
     * Set true whenever stopChannelPlayback or resetChannelPlayback stops a window, and cleared
     * when the player reports play success or a first frame.
     */
    private boolean paused = false;

    /**
     * Limits showCalendarIfNeeded to one dialog. initCalendarState sets it true when a time range
     * was given in advance, because the records are then queried at once.
     */
    private boolean calendarShown = false;

    private RelativeLayout verRecordModeLayout;

    private ImageView verShareCancelButton;
    private ImageView verShareOkButton;
    private ImageView verFrontInterval;
    private ImageView verBackInterval;
    private ImageView horFrontInterval;
    private ImageView horBackInterval;

    private RelativeLayout verTimelineLayout;
    private ImageView verTimelinePrev;
    private ImageView verTimelineNext;
    private ImageView verCloseButton;
    private LinearLayout verControlLayout2;

    private LinearLayout channelDeleteLayout;

    private TextView centerRecordTypeText;
    private TextView deviceRecordTypeText;
    private View centerRecordTypeBottom;
    private View deviceRecordTypeBottom;

    private LinearLayout recordTypeLayout;
    private LinearLayout recordTypeBottomLayout;

    private TextView verRecordStartText;
    private TextView verRecordEndText;
    private SeekBar verRecordSeekBar;

    private RelativeLayout shareTopLayout;
    private RelativeLayout shareWindowLayout;
    private RelativeLayout verShareTopLayout;
    private RelativeLayout verShareBottomLayout;
    private RelativeLayout horShareSelectLayout;


    private ImageView horShareCancelButton;
    private ImageView horShareOkButton;

    private TextView horRecordEndText;

    /**
     * Page indicator dots in page order. updateTagDots rebuilds them and selectTagDot selects one
     * by index.
     */
    private List<ImageView> tagDotViews = new ArrayList<>();

    /**
     * Page count the dots were last built for. Starting at 1 matches the state with no dots, so a
     * single-page layout never builds any.
     */
    private int tagCount = 1;

    protected int maxSpeedLevel = 4;
    /**
     * Level 3 is the 1x entry in getSpeedByLevel, so windows without a stored level play at normal
     * speed.
     */
    protected int normalSpeedLevel = 3;

    /**
     * Time range picked on the timeline in share mode. onTimeRangeChanged sets it and confirming a
     * share passes it to the share screen. It is zero until a range is picked, and resetSeekTimes
     * zeroes it again when the window, the day or the channel list changes.
     */
    private long selectedBeginTime = 0;
    private long selectedEndTime = 0;

    /**
     * Gap in seconds between the first intent record's start and an earlier time first reported by
     * the player. The progress handler computes it once and adds it to every later report that is
     * earlier than that start. The landscape seek bar subtracts it again when it converts a
     * position back into a seek.
     */
    private int seekOffset = 0;

    /**
     * Year, 1-based month and day of a reference date. It is set from the current date when a
     * window first gets a calendar, and from the first record or preset range in
     * initCalendarState. nextDay compares the selected window's date against it.
     */
    private int calendarYear;

    private int calendarMonth;

    private int calendarDay;

    /**
     * The bundle is stored with setArguments, so the arguments travel with the fragment if the
     * system re-creates it.
     */
    public static PlaybackFragment newInstance(Bundle bundle) {
        PlaybackFragment fragment = new PlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Moves the selected window one day later: its playback is stopped, its cached record data
     * cleared and the new day queried, which starts playback when records exist.
     */
    private void nextDay() {
        if (channelByIndex.size() == 0) {
            return;
        }
        Calendar calendar = calendarByChannel.get(playManager.getSelectedWinIndex());

        // The step is refused at the reference date. If the selected date lies in the reference
        // year and month and its day is at or after the reference day, a toast is shown and
        // nothing changes. For example, with a reference day of 15, a window on day 14 advances to
        // 15, while a window on day 15 stays.
        if (calendarYear == calendar.get(Calendar.YEAR) && calendarMonth == calendar.get(Calendar.MONTH) + 1
                && calendarDay <= calendar.get(Calendar.DAY_OF_MONTH)) {
            feedbackHelper.showToast(R.string.calendar_record_is_null);
            return;
        }
        // Order matters: the old day's stream is stopped and its cache and share range cleared
        // before the date moves. Only then is the new date shown and queried.
        resetChannelPlayback(playManager.getSelectedWinIndex(), true);
        clearRecordCache(playManager.getSelectedWinIndex(), true);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        updateDateText();
        queryRecords(playManager.getSelectedWinIndex());
    }

    /**
     * Moves the selected window one day earlier with the same stop, clear, move and query order as
     * nextDay. There is no lower bound on the date.
     */
    private void previousDay() {
        if (channelByIndex.size() == 0) {
            return;
        }
        resetChannelPlayback(playManager.getSelectedWinIndex(), true);
        clearRecordCache(playManager.getSelectedWinIndex(), true);
        calendarByChannel.get(playManager.getSelectedWinIndex()).add(Calendar.DAY_OF_MONTH, -1);
        updateDateText();
        queryRecords(playManager.getSelectedWinIndex());
    }

    /**
     * Backward-play button for the selected window. When isPlaybackDisabled is false, the window
     * is restarted with it set true; createCamera passes that flag as back play and setSpeedLevel
     * turns it into a negative rate. Otherwise the button toggles: a paused window resumes, a
     * playing one pauses and a stopped one starts backward again.
     */
    private void playBackward() {
        // Without bound channels the button works only while isTalkDisabled is true, which
        // initRecordsFromIntent sets when the intent supplied a record list.
        if (channelByIndex.size() == 0 && !isTalkDisabled) {
            return;
        }
        if (playManager != null) {
            if (!isPlaybackDisabled ) {
                isPlaybackDisabled = true;
                // isPlayLocked is true only around this call. startPlayback therefore stops a
                // running stream without zeroing its seek time, and createCamera starts the new
                // direction from the current position.
                isPlayLocked = true;
                startPlayback(playManager.getSelectedWinIndex());
                isPlayLocked = false;
            } else {
                if (playManager.isPause(playManager.getSelectedWinIndex())) {
                    // The buttons change only when the resume or pause call returns 0. If it
                    // returns anything else, they keep their previous state.
                    if (playManager.resume(playManager.getSelectedWinIndex()) == 0) {
                        setPlayButtonState(true);
                    }
                } else {
                    if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                        if (playManager.pause(playManager.getSelectedWinIndex()) == 0) {
                            // paused: no speed change; the play button stays enabled to resume
                            setPauseState(false);
                            setPlayButtonState(false);
                        }
                    } else {
                        isPlaybackDisabled = true;
                        startPlayback(playManager.getSelectedWinIndex());
                    }

                }
            }
            // The controls are recomputed after every branch, including a failed resume or pause.
            refreshControls();
        }
    }

    /**
     * Forward counterpart of playBackward. A window in backward mode is restarted forward from its
     * seek time; otherwise the button resumes, pauses or starts the selected window. A successful
     * resume also re-enables the speed controls through setPauseState(true).
     */
    private void playForward() {
        if (channelByIndex.size() == 0 && !isTalkDisabled) {
            return;
        }
        if (playManager != null) {
            if (isPlaybackDisabled) {
                isPlaybackDisabled = false;
                isPlayLocked = true;
                startPlayback(playManager.getSelectedWinIndex());
                isPlayLocked = false;
            } else {
                if (playManager.isPause(playManager.getSelectedWinIndex())) {
                    if (playManager.resume(playManager.getSelectedWinIndex()) == 0) {
                        setPlayButtonState(true);
                        setPauseState(true);
                    }
                } else {
                    if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                        if (playManager.pause(playManager.getSelectedWinIndex()) == 0) {
                            // paused: no speed change; the play button stays enabled to resume
                            setPauseState(false);
                            setPlayButtonState(false);
                        }
                    } else {
                        isPlaybackDisabled = false;
                        isPlayLocked = true;
                        startPlayback(playManager.getSelectedWinIndex());
                        isPlayLocked = false;
                    }
                }
            }
        }
    }

    /**
     * Message codes posted by playStatusCallback to messageHandler. Each value must be distinct
     * because the handler switches on them, and every message carries its window index in obj.
     */
    private final int MESSAGE_CHANNEL_PLAY_BEGIN = 0;
    private final int MESSAGE_CHANNEL_PLAY_SUCCESS = 1;
    private final int MESSAGE_CHANNEL_PLAY_FIRST_FRAME = 2;
    private final int MESSAGE_CHANNEL_PLAY_EXCEPTION = 3;
    private final int MESSAGE_CHANNEL_PLAY_FAILED = 4;
    private final int MESSAGE_CHANNEL_PLAY_END = 5;
    private final static int MESSAGE_CHANNEL_FILE_ERROR = 6;

    private final int MESSAGE_PLAY_SEEK_FAILED = 11;
    private final int MESSAGE_PLAY_SEEK_SUCCESS = 9;
    private final int MESSAGE_PLAY_SEEK_CROSS_BORDER = 10;

    private final int MESSAGE_PLAY_UNKNOW_STATUS = 15;

    private final int MESSAGE_PLAY_NO_VIDEO_DATA = 17;

    private final int MESSAGE_PLAY_PROGRESS = 12;

    private final static int MESSAGE_PLAY_NO_PERMISSION = 20;

    /**
     * Handler for the record_type_device view. It proceeds only while the selected window resolves
     * to Platform. Storing 2 then makes getRecordResource return Device, so the call switches the
     * window from Platform to Device records, resets its playback and cache, and queries again.
     */
    private void selectPlatformRecord(int channelIndex) {
        if (getRecordResource(channelIndex) != RecordInfo.RecordResource.Platform) {
            return;
        }
        resetChannelPlayback(playManager.getSelectedWinIndex(), true);
        saveRecordResource(2);
        updateRecordTabs(channelIndex);
        setPlayButtonState(true);
        // The cache is cleared with resetTime false, so the picked share range survives.
        // resetChannelPlayback above has already zeroed the seek time.
        clearRecordCache(channelIndex, false);
        queryRecords(channelIndex);
    }

    /**
     * Handler for the record_type_center view. It proceeds only while the window resolves to
     * Device, and storing 1 switches it to Platform before the same reset and re-query.
     */
    private void selectDeviceRecord(int channelIndex) {
        if (getRecordResource(channelIndex) != RecordInfo.RecordResource.Device) {
            return;
        }
        resetChannelPlayback(playManager.getSelectedWinIndex(), true);
        saveRecordResource(1);
        updateRecordTabs(channelIndex);
        setPlayButtonState(true);
        clearRecordCache(channelIndex, false);
        queryRecords(channelIndex);
    }


    private void onShareClick() {
        enterShareMode();
    }

    /**
     * 生成DPS录像文件信息
     */
    private void buildDpsRecordFiles(int channelIndex) {
        // Converts the window's stored RecordInfo list into DPSRecordFile entries in the same
        // order and replaces any earlier list for that window. A list must already be stored for
        // the window in recordsByChannel. Start and end times are narrowed to int seconds, and a
        // null disk id becomes an empty string.
        List<RecordInfo> records = recordsByChannel.get(channelIndex);
        List<DPSRecordFile> dpsRecordFileList = new ArrayList<>();
        for (RecordInfo recordInfo : records) {
            DPSRecordFile dpsRecordFile = new DPSRecordFile();
            dpsRecordFile.setSsId(recordInfo.getSsId());
            dpsRecordFile.setFileHandler(recordInfo.getFileHandle());
            dpsRecordFile.setDiskId(recordInfo.getDiskId() == null ? "" : recordInfo.getDiskId());
            dpsRecordFile.setFileName(recordInfo.getFileName());
            dpsRecordFile.setRecordSource(3);
            dpsRecordFile.setBeginTime((int) recordInfo.getStartTime());
            dpsRecordFile.setEndTime((int) recordInfo.getEndTime());
            dpsRecordFile.setFileLength(recordInfo.getFileLength());
            dpsRecordFileList.add(dpsRecordFile);
        }
        dpsRecordFiles.put(channelIndex, dpsRecordFileList);
    }

    /**
     * Unbinds a window. Its channel is dropped from channelList and channelByIndex, its camera is
     * removed, and its cached playback data and share range are cleared. The time texts, timeline,
     * title, progress views, indicators and play buttons are then reset. The time texts are
     * rewritten even when the removed window is not the selected one.
     */
    private void removeChannel(int channelIndex) {
        if (playManager == null) {
            return;
        }
        ChannelInfo channel = channelByIndex.get(channelIndex);
        if (channelList.contains(channel)) {
            channelList.remove(channel);
        }
        if (channelByIndex.containsKey(channelIndex)) {
            channelByIndex.remove(channelIndex);
            playManager.removeCamera(channelIndex);
        }
        clearRecordCache(channelIndex, true);

        if (verTimeText != null) {
            verTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(channelIndex))));
        }
        if (horTimeText != null) {
            horTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(channelIndex))));
        }
        if (playbackPresenter != null) {
            playbackPresenter.resetTimeline(channelIndex, channelIndex == playManager.getSelectedWinIndex());
        }

        if (title != null) {
            title.setTitle(getString(R.string.play_back_title));
        }

        resetProgressViews();

        refreshIndicators(true);
        setPlayButtonState(false);
    }

    /**
     * Returns the intent-mode seek bars and elapsed texts of both orientations to zero.
     */
    private void resetProgressViews() {
        if (verRecordStartText != null) {
            verRecordStartText.setText("00:00:00");
        }
        if (horRecordStartText != null) {
            horRecordStartText.setText("00:00:00");
        }
        if (verRecordSeekBar != null) {
            verRecordSeekBar.setProgress(0);
        }
        if (horRecordSeekBar != null) {
            horRecordSeekBar.setProgress(0);
        }
    }

    /**
     * Writes zeros into both time texts only when the selected window has no channel. With a
     * channel, the texts are left to the progress updates.
     */
    private void resetTimeTexts(boolean channelExists) {
        if (verTimeText != null && !channelExists) {
            verTimeText.setText("00:00:00");
        }
        if (horTimeText != null && !channelExists) {
            horTimeText.setText("00:00:00");
        }
    }

    /**
     * Stores the record source under a key built from the selected window's channel serial code.
     * The choice therefore applies to that channel in whichever window it is bound. With no
     * channel in the selected window, only the in-memory default changes.
     */
    private void saveRecordResource(int idx) {
        if (channelByIndex.containsKey(playManager.getSelectedWinIndex())) {
            PreferenceHelper.getInstance(getActivity()).putInt(String.format("Key_record_resource_%s", channelByIndex.get(playManager.getSelectedWinIndex()).getChnSncode()), idx);
        } else {
            defaultRecordResource = idx;
        }
    }

    /**
     * Same store for an explicit channel. The calendar tabs use it before the channel is bound to
     * a window; a null channel changes the default instead.
     */
    private void saveChannelRecordResource(ChannelInfo channelInfo, int idx) {
        if (channelInfo != null) {
            PreferenceHelper.getInstance(getActivity()).putInt(String.format("Key_record_resource_%s", channelInfo.getChnSncode()), idx);
        } else {
            defaultRecordResource = idx;
        }
    }


    /**
     * Selects exactly the dot at position. A position outside the list leaves every dot
     * unselected.
     */
    private void selectTagDot(int position) {
        for (int i = 0; i < tagDotViews.size(); i++) {
            if (i == position) {
                tagDotViews.get(i).setSelected(true);
            } else {
                tagDotViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Maps a speed level to a playback rate and, as a side effect, switches both speed buttons to
     * the matching icon. Levels 0 to 6 give 1/8, 1/4, 1/2, 1, 2, 4 and 8. Any other level returns
     * 1 without touching the icons. For example, setSpeedLevel(5) gets a rate of 4 and shows the
     * 4x icons.
     */
    private float getSpeedByLevel(int level) {
        float speed = 1.0f;
        switch (level) {
            case 0:
                speed = 0.125f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_8x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_8x_hor_selector);
                }
                break;
            case 1:
                speed = 0.25f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_4x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_4x_hor_selector);
                }
                break;
            case 2:
                speed = 0.5f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_2x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_2x_hor_selector);
                }

                break;
            case 3:
                speed = 1f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_1x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_1x_hor_selector);
                }

                break;
            case 4:
                speed = 2f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_2x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_2x_hor_selector);
                }
                break;
            case 5:
                speed = 4f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_4x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_4x_hor_selector);
                }

                break;
            case 6:
                speed = 8f;
                if (verMultipleButton != null) {
                    verMultipleButton.setImageResource(R.drawable.play_back_multiple_8x_ver_selector);
                }
                if (horMultipleButton != null) {
                    horMultipleButton.setImageResource(R.drawable.play_back_multiple_8x_hor_selector);
                }
                break;
            default:
                break;
        }
        return speed;
    }

    /**
     * Highlights the center tab when the window resolves to Platform and the device tab when it
     * resolves to Device. Both checks read the same resolved source, so exactly one tab is
     * highlighted. The bottom views are used unchecked whenever their text views exist.
     */
    private void updateRecordTabs(int channelIndex) {
        if (centerRecordTypeText != null) {
            if (getRecordResource(channelIndex) == RecordInfo.RecordResource.Device) {
                centerRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.text_color_535353));
                centerRecordTypeText.setSelected(false);
                centerRecordTypeBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                centerRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.play_back_calendar_tab_bg));
                centerRecordTypeText.setSelected(true);
                centerRecordTypeBottom.setBackgroundResource(R.color.text_color_3996fe);
            }
        }
        if (deviceRecordTypeText != null) {
            if (getRecordResource(channelIndex) == RecordInfo.RecordResource.Platform) {
                deviceRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.text_color_535353));
                deviceRecordTypeText.setSelected(false);
                deviceRecordTypeBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                deviceRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.play_back_calendar_tab_bg));
                deviceRecordTypeText.setSelected(true);
                deviceRecordTypeBottom.setBackgroundResource(R.color.text_color_3996fe);
            }
        }
    }

    /**
     * Icon-only counterpart of getSpeedByLevel, driven by a rate read from the player. Exact float
     * comparison works because every listed rate is a power of two and exactly representable. A
     * negative backward rate such as -2 matches no branch and leaves the icons unchanged.
     */
    private void updateSpeedIcons(float speed) {
        if (speed == 1 / (float) 8) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_8x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_8x_hor_selector);
            }
        } else if (speed == 1 / (float) 4) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_4x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_4x_hor_selector);
            }
        } else if (speed == 1 / (float) 2) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_1_2x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_1_2x_hor_selector);

            }
        } else if (speed == 1) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_1x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_1x_hor_selector);

            }
        } else if (speed == 2) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_2x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_2x_hor_selector);
            }
        } else if (speed == 4) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_4x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_4x_hor_selector);
            }
        } else if (speed == 8) {
            if (verMultipleButton != null) {
                verMultipleButton.setImageResource(R.drawable.play_back_multiple_8x_ver_selector);
            }
            if (horMultipleButton != null) {
                horMultipleButton.setImageResource(R.drawable.play_back_multiple_8x_hor_selector);
            }
        }
    }

    /**
     * Same highlighting as updateRecordTabs, but resolved from a channel passed in, which need not
     * be bound to a window yet.
     */
    private void updateRecordTabsFor(ChannelInfo channelInfo) {
        if (centerRecordTypeText != null) {
            if (getRecordResourceOf(channelInfo) == RecordInfo.RecordResource.Device) {
                centerRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.text_color_535353));
                centerRecordTypeText.setSelected(false);
                centerRecordTypeBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                centerRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.play_back_calendar_tab_bg));
                centerRecordTypeText.setSelected(true);
                centerRecordTypeBottom.setBackgroundResource(R.color.text_color_3996fe);
            }
        }
        if (deviceRecordTypeText != null) {
            if (getRecordResourceOf(channelInfo) == RecordInfo.RecordResource.Platform) {
                deviceRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.text_color_535353));
                deviceRecordTypeText.setSelected(false);
                deviceRecordTypeBottom.setBackgroundResource(android.R.color.transparent);
            } else {
                deviceRecordTypeText.setTextColor(getActivity().getResources().getColor(R.color.play_back_calendar_tab_bg));
                deviceRecordTypeText.setSelected(true);
                deviceRecordTypeBottom.setBackgroundResource(R.color.text_color_3996fe);
            }
        }
    }

    /**
     * Sets up the intent record mode. It runs only when no channels are bound and the activity's
     * intent carries the record list extra. The list is stored for the selected window, the
     * timeline, interval, time and source controls are hidden, the record-mode seek layouts are
     * shown and isTalkDisabled is set true. A return of true tells the caller the mode is active.
     */
    private boolean initRecordsFromIntent() {
        if (channelByIndex.size() != 0 || !getActivity().getIntent().hasExtra("Key_device_record_list")) {
            return false;
        }
        List<RecordInfo> recordInfos = (List<RecordInfo>) getActivity().getIntent()
                .getSerializableExtra("Key_device_record_list");
        if (recordInfos == null) {
            return false;
        }
        recordsByChannel.put(playManager.getSelectedWinIndex(), recordInfos);

        if (title != null) {
            title.setRightVisible(View.GONE);
        }

        if (verTimelineLayout != null) {
            verTimelineLayout.setVisibility(View.GONE);
        }

        if (verRecordModeLayout != null) {
            verRecordModeLayout.setVisibility(View.VISIBLE);
        }
        if (horRecordModeLayout != null) {
            horRecordModeLayout.setVisibility(View.VISIBLE);
        }

        if (verBackInterval != null) {
            verBackInterval.setVisibility(View.INVISIBLE);
        }
        if (verFrontInterval != null) {
            verFrontInterval.setVisibility(View.INVISIBLE);
        }

        if (horBackInterval != null) {
            horBackInterval.setVisibility(View.INVISIBLE);
        }
        if (horFrontInterval != null) {
            horFrontInterval.setVisibility(View.INVISIBLE);
        }
        if (playbackPresenter != null) {
            playbackPresenter.hideTimeline();
        }
        if (verTimeText != null) {
            verTimeText.setVisibility(View.INVISIBLE);
        }
        if (recordTypeLayout != null) {
            recordTypeLayout.setVisibility(View.INVISIBLE);
        }
        if (recordTypeBottomLayout != null) {
            recordTypeBottomLayout.setVisibility(View.INVISIBLE);
        }
        if (recordInfos.size() > 0) {
            // Record times are seconds. They are scaled to milliseconds for the duration text, and
            // the seek bar maximum goes back to seconds. For example, records from 1000 s to 4600
            // s give a 3,600,000 ms duration and a maximum of 3600, so progress counts seconds
            // since the first record started.
            long beginTime = recordInfos.get(0).getStartTime() * 1000;
            long endTime = recordInfos.get(recordInfos.size() - 1).getEndTime() * 1000;
            verRecordStartText.setText("00:00:00");
            verRecordEndText.setText(TimeFormatUtil.formatDuration(endTime - beginTime));
            verRecordSeekBar.setMax((int) (endTime - beginTime) / 1000);
            horRecordStartText.setText("00:00:00");
            horRecordEndText.setText(TimeFormatUtil.formatDuration(endTime - beginTime));
            horRecordSeekBar.setMax((int) (endTime - beginTime) / 1000);
        }
        isTalkDisabled = true;
        return true;
    }

    /**
     * Enables the sound buttons only when the selected window plays forward at exactly 1x. Any
     * other rate, or backward mode, makes them disabled and unclickable.
     */
    private void updateFrameButtons() {
        if (playManager == null) {
            return;
        }
        float speed = playManager.getSpeed(playManager.getSelectedWinIndex());
        if (speed == 1 && !isPlaybackDisabled) {
            if (speed != -1) {
                if (verSoundButton != null) {
                    verSoundButton.setEnabled(true);
                }
                if (horSoundButton != null) {
                    horSoundButton.setEnabled(true);
                }
                if (verSoundButton != null) {
                    verSoundButton.setClickable(true);
                }
                if (horSoundButton != null) {
                    horSoundButton.setClickable(true);
                }
            }
        } else {
            if (verSoundButton != null) {
                verSoundButton.setEnabled(false);
            }
            if (horSoundButton != null) {
                horSoundButton.setEnabled(false);
            }
            if (verSoundButton != null) {
                verSoundButton.setClickable(false);
            }
            if (horSoundButton != null) {
                horSoundButton.setClickable(false);
            }
        }
    }

    /**
     * Clears the share range picked on the timeline.
     */
    private void resetSeekTimes() {
        selectedBeginTime = 0;
        selectedEndTime = 0;
    }

    /**
     * When noRightChannelNames holds text, the no-right message is appended, the whole text is
     * shown as one message and the buffer is emptied, so the same names are not reported twice.
     */
    private void flushPendingToasts() {
        if (noRightChannelNames.length() > 0) {
            noRightChannelNames.append(getString(R.string.play_online_playback_no_right));
            feedbackHelper.showMessage(noRightChannelNames.toString());
            noRightChannelNames.setLength(0);
        }
    }

    /**
     * 根据不同平台生成不同的Camera
     *
     * @param winIndex 窗口序号
     * @param secret   VK串
     */
    private Camera createCamera(int winIndex, String secret) {
        // Builds the Camera in one of three forms: the Express camera when platformTwoFlag is 1,
        // the CloudBase camera when platformOneFlag is 1, and the DPS camera otherwise. The camera
        // id comes from the window's channel serial code, or from the first stored record when no
        // channels are bound. secret is set as the pre-shared key only when it is not empty.
        // Device records play by time between the stored begin and end; Platform records play from
        // the window's DPS file list.
        if (platformTwoFlag == 1) {
            ExpressPBCameraParam cameraParam = new ExpressPBCameraParam();
            String cameraID = null;
            if (playManager != null) {
                if (channelByIndex.size() > 0) {
                    cameraID = channelByIndex.get(winIndex).getChnSncode();
                } else {
                    cameraID = recordsByChannel.get(winIndex).get(0).getCameraId();
                }
                // The window's seek time is passed as the start position, so a restart continues
                // where the window was. It is narrowed to int.
                cameraParam.setNeedBeginTime((int) playManager.getSeekTime(winIndex));
            }
            cameraParam.setCameraID(cameraID);
            cameraParam.setStreamType(1);
            try {
                // If the environment lookup throws, the token, address and port stay unset and the
                // camera is still built.
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                cameraParam.setDpRestToken(environmentInfo.getRestToken());
                cameraParam.setServerIP(environmentInfo.getServerIp());
                cameraParam.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }


            if (!TextUtils.isEmpty(secret)) {
                cameraParam.setEncrypt(true);
                cameraParam.setPsk(secret);
            }

            if (getRecordResource(winIndex) == RecordInfo.RecordResource.Device) {
                cameraParam.setLocation("device");
                cameraParam.setPlayBackByTime(true);
                // startPlayback has already checked that both time entries exist for a Device
                // window. The values are seconds, narrowed to int.
                cameraParam.setBeginTime((int) deviceBeginTimes.get(winIndex).longValue());
                cameraParam.setEndTime((int) deviceEndTimes.get(winIndex).longValue());
            } else {
                cameraParam.setLocation("cloud");
                cameraParam.setPlayBackByTime(false);
                cameraParam.setDPSRecordFiles(dpsRecordFiles.get(winIndex));
            }
            // isPlaybackDisabled selects back play for the stream, matching the negative rate that
            // setSpeedLevel applies.
            cameraParam.setBackPlay(isPlaybackDisabled);
            cameraParam.setUseHttps(protocolType == 1);
            cameraParam.setUseTls(isTlsEnabled);

            ExpressPbCamera expressPbCamera = new ExpressPbCamera(cameraParam);

            expressPbCamera.setEnableLargePicAdjustment(true);

            return expressPbCamera;

        } else if (platformOneFlag == 1) {
            CloudBasePBParam cloudPBParam = new CloudBasePBParam();
            String cameraID = null;
            if (playManager != null) {
                if (channelByIndex.size() > 0) {
                    cameraID = channelByIndex.get(winIndex).getChnSncode();
                } else {
                    cameraID = recordsByChannel.get(winIndex).get(0).getCameraId();
                }
                cloudPBParam.setNeedBeginTime((int) playManager.getSeekTime(winIndex));
            }
            cloudPBParam.setCameraID(cameraID);
            cloudPBParam.setStreamType(0);

            try {
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                cloudPBParam.setDpRestToken(environmentInfo.getRestToken());
                cloudPBParam.setServerIP(environmentInfo.getServerIp());
                cloudPBParam.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
            }

            if (!TextUtils.isEmpty(secret)) {
                cloudPBParam.setEncrypt(true);
                cloudPBParam.setPsk(secret);
            }

            if (getRecordResource(winIndex) == RecordInfo.RecordResource.Device) {
                cloudPBParam.setLocation("device");
                cloudPBParam.setPlayBackByTime(true);
                cloudPBParam.setBeginTime((int) deviceBeginTimes.get(winIndex).longValue());
                cloudPBParam.setEndTime((int) deviceEndTimes.get(winIndex).longValue());
            } else {
                cloudPBParam.setLocation("cloud");
                cloudPBParam.setPlayBackByTime(false);
                cloudPBParam.setDPSRecordFiles(dpsRecordFiles.get(winIndex));
            }

            cloudPBParam.setXOperateCode("002002");
            cloudPBParam.setXOperateName("menu.client.basic.playback");
            cloudPBParam.setBackPlay(isPlaybackDisabled);
            cloudPBParam.setUseHttps(protocolType == 1);

            CloudBasePBCamera cloudPBCamera = new CloudBasePBCamera(cloudPBParam);
            cloudPBCamera.setEnableLargePicAdjustment(true);

            return cloudPBCamera;
        } else {
            // This branch carries the playback settings in a PlayBackInfo object and uses the
            // DPSDK entity from CommonModuleProxy, converted to a string, as its handle.
            DPSPBCameraParam cameraParam = new DPSPBCameraParam();
            String cameraID = null;
            if (playManager != null) {
                if (channelByIndex.size() > 0) {
                    cameraID = channelByIndex.get(winIndex).getChnSncode();
                } else {
                    cameraID = recordsByChannel.get(winIndex).get(0).getCameraId();
                }
            }
            cameraParam.setCameraID(cameraID);
            if (!TextUtils.isEmpty(secret)) {
                cameraParam.setEncrypt(true);
                cameraParam.setPsk(secret);
            }
            try {
                // If the lookup fails, the handle stays unset, the stack trace is printed and the
                // camera is still built.
                String dpsdkHandle = String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity());
                cameraParam.setDpHandle(dpsdkHandle);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            PlayBackInfo playBackInfo = new PlayBackInfo();
            playBackInfo.setIsBack(isPlaybackDisabled);
            if (playManager != null) {
                playBackInfo.setNeedBeginTime((int) playManager.getSeekTime(winIndex));
            }
            if (getRecordResource(winIndex) == RecordInfo.RecordResource.Device) {
                playBackInfo.setPlayBackByTime(true);
                playBackInfo.setBeginTime((int) deviceBeginTimes.get(winIndex).longValue());
                playBackInfo.setEndTime((int) deviceEndTimes.get(winIndex).longValue());
            } else {
                playBackInfo.setPlayBackByTime(false);
                playBackInfo.setRecordFileList(dpsRecordFiles.get(winIndex));
            }
            cameraParam.setPlayBackInfo(playBackInfo);

            DPSPBCamera camera = new DPSPBCamera(cameraParam);
            camera.setEnableLargePicAdjustment(true);
            return camera;
        }
    }

    /**
     * Shows the landscape speed list beside the right-hand control layout, preselecting the
     * window's stored level or the normal level.
     */
    private void showSpeedPopup() {
        if (speedPopup == null) {
            initSpeedPopup();
        }
        // The position is computed once and cached while both coordinates stay positive. x is the
        // layout's left edge minus six fifths of the popup's measured width, in integer steps: a
        // width of 250 gives 250/5*6 = 300 pixels to the left. If horRightLayout is null, the
        // zeros remain and the popup is placed at 0,0.
        if (speedX <= 0 || speedY <= 0) {
            int[] loc = new int[2];
            if (horRightLayout != null) {
                horRightLayout.getLocationOnScreen(loc);
                speedX = loc[0] - (speedPopup.getContentView().getMeasuredWidth() / 5) * 6;
                speedY = loc[1];
            }
        }
        speedPopup.setSelected(channelSpeedLevels.containsKey(playManager.getSelectedWinIndex()) ? channelSpeedLevels.get(playManager.getSelectedWinIndex()) : normalSpeedLevel);
        speedPopup.showAtLocation(horMultipleButton, Gravity.NO_GRAVITY, speedX, speedY);
    }

    /**
     * Leaves share mode. A paused stream is resumed, the normal controls and time texts come back,
     * every share layout is hidden and the landscape back button becomes clickable again. The
     * presenter is refreshed with the current configuration before its share flag is cleared.
     */
    private void exitShareMode() {
        if (playbackPresenter != null) {
            if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                if (playManager.isPause(playManager.getSelectedWinIndex())) {
                    playManager.resume(playManager.getSelectedWinIndex());
                }
            }
            setPauseState(true);
            if (horControlLayout2 != null) {
                horControlLayout2.setVisibility(View.VISIBLE);
            }
            if (verTimeText != null) {
                verTimeText.setVisibility(View.VISIBLE);
            }
            if (horTimeText != null) {
                horTimeText.setVisibility(View.VISIBLE);
            }
            if (horDateText != null) {
                horDateText.setVisibility(View.VISIBLE);
            }
            if (shareTopLayout != null) {
                shareTopLayout.setVisibility(View.GONE);
            }
            if (shareWindowLayout != null) {
                shareWindowLayout.setVisibility(View.GONE);
            }

            if (verShareTopLayout != null) {
                verShareTopLayout.setVisibility(View.GONE);
            }
            if (verShareBottomLayout != null) {
                verShareBottomLayout.setVisibility(View.GONE);
            }
            if (horBackButton != null) {
                horBackButton.setClickable(true);
            }
            if (horShareSelectLayout != null) {
                horShareSelectLayout.setVisibility(View.GONE);
            }
            playbackPresenter.updateConfiguration(getResources().getConfiguration());
            playbackPresenter.setShareMode(false);
        }
    }

    /**
     * Portrait speed list, dropped down under the vertical tool layout with the window's stored
     * level preselected.
     */
    private void showMultiplePopup() {
        if (multiplePopup == null) {
            initMultiplePopup();
        }
        multiplePopup.setSelected(channelSpeedLevels.containsKey(playManager.getSelectedWinIndex()) ? channelSpeedLevels.get(playManager.getSelectedWinIndex()) : normalSpeedLevel);
        multiplePopup.showAsDropDown(verControlLayout2);
    }

    /**
     * Accepts null entries, so popups that were never created can be passed.
     */
    private void dismissPopups(PopupWindow... popups) {
        for (PopupWindow popup : popups) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    /**
     * Enters share mode. A playing stream is paused so a range can be picked, the playback
     * controls and time texts are hidden, and the share layouts are shown. The landscape back
     * button is made unclickable. The window-level share layout appears only in portrait, as
     * onConfigChanged also enforces.
     */
    private void enterShareMode() {
        if (playbackPresenter != null) {
            if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                setPauseState(false);
                playManager.pause(playManager.getSelectedWinIndex());
            }
            if (horControlLayout2 != null) {
                horControlLayout2.setVisibility(View.GONE);
            }
            if (verTimeText != null) {
                verTimeText.setVisibility(View.INVISIBLE);
            }
            if (horTimeText != null) {
                horTimeText.setVisibility(View.INVISIBLE);
            }
            if (horDateText != null) {
                horDateText.setVisibility(View.INVISIBLE);
            }
            if (shareTopLayout != null) {
                shareTopLayout.setVisibility(View.VISIBLE);
            }
            if (shareWindowLayout != null) {
                shareWindowLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            }

            if (verShareTopLayout != null) {
                verShareTopLayout.setVisibility(View.VISIBLE);
            }
            if (verShareBottomLayout != null) {
                verShareBottomLayout.setVisibility(View.VISIBLE);
            }
            if (horBackButton != null) {
                horBackButton.setClickable(false);
            }
            if (horShareSelectLayout != null) {
                horShareSelectLayout.setVisibility(View.VISIBLE);
            }
            playbackPresenter.updateConfiguration(getResources().getConfiguration());
            playbackPresenter.setShareMode(true);
        }
    }

    /**
     * Stops a window's stream. With resetTime, it also zeroes the seek time and resets the
     * timeline for any window, while time texts, progress views and controls are reset only for
     * the selected one. Unlike resetChannelPlayback, playManager is used without a null check, so
     * it must exist.
     */
    private void stopChannelPlayback(int winIndex, boolean resetTime) {
        paused = true;

        if (playManager.isPlaying(winIndex)) {
            playManager.stop(winIndex);
        }
        if (!resetTime) {
            return;
        }
        playManager.setSeekTime(winIndex, 0);
        playbackPresenter.resetTimeline(winIndex, winIndex == playManager.getSelectedWinIndex());
        if (winIndex != playManager.getSelectedWinIndex()) {
            return;
        }

        if (verTimeText != null) {
            verTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex))));
        }
        if (horTimeText != null) {
            horTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex))));
        }
        resetProgressViews();
        refreshControls();
    }

    /**
     * Applies player events to the views. Every message must carry an Integer window index in obj,
     * because it is unboxed before the switch. Messages that arrive after the fragment is detached
     * are dropped, and any other message hides the progress indicator.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            feedbackHelper.hideProgress();
            int winIndex = (int) msg.obj;
            switch (msg.what) {
                case MESSAGE_CHANNEL_PLAY_BEGIN:
                    break;
                case MESSAGE_CHANNEL_PLAY_SUCCESS:
                    // On successful play, a cover snapshot is saved to the channel's recent-cover
                    // path only when that file does not exist yet, so an existing cover is kept.
                    if (channelByIndex.containsKey(winIndex) && channelByIndex.get(winIndex) != null) {
                        String url = RecentChannelManager.getInstance(getActivity()).getCoverPath(getActivity(), channelByIndex.get(winIndex).getChnSncode());
                        if (!(new File(url).exists())) {
                            playManager.snapshot(winIndex, url, false);
                        }
                    }
                    // Audio is offered only for the selected window, only while sound is off, and
                    // only when the stream has audio.
                    if (!isAudioOn && winIndex == playManager.getSelectedWinIndex()
                            && playManager.hasAudio(winIndex)) {
                        canPlayAudio(winIndex);
                    }
                    seeking = false;
                    paused = false;
                    setPlayButtonState(true);
                    refreshControls();
                    updateSoundButtons(true);
                    updateFrameButtons();
                    if (playManager != null) {
                        playManager.setLoading(winIndex, false);
                        // With exactly one bound channel, the playing window is selected and
                        // maximized.
                        if (channelByIndex != null && channelByIndex.size() == 1) {
                            playManager.setSelectedWindow(winIndex);
                            playManager.setWindowMax(winIndex, true);
                        }
                    }
                    break;
                case MESSAGE_CHANNEL_PLAY_FIRST_FRAME:
                    seeking = false;
                    paused = false;

                    if (playManager.isPlaying(winIndex)) {
                        if (winIndex == playManager.getSelectedWinIndex()) {
                            setPlayButtonState(true);
                        }
                    }
                    break;
                case MESSAGE_CHANNEL_PLAY_EXCEPTION:
                    feedbackHelper.showToast(R.string.play_module_channel_net_error);
                    // A network abort shows a toast, then stops the window and resets its seek
                    // time and timeline like a failure does.
                    stopChannelPlayback(winIndex, true);

                    if (winIndex == playManager.getSelectedWinIndex()) {
                        setPlayButtonState(false);
                    }
                    break;
                // These statuses stop and reset the window without a message. The play button
                // changes only for the selected window.
                case MESSAGE_CHANNEL_PLAY_FAILED:
                case MESSAGE_CHANNEL_FILE_ERROR:
                case MESSAGE_PLAY_NO_VIDEO_DATA:
                case MESSAGE_PLAY_UNKNOW_STATUS:
                    stopChannelPlayback(winIndex, true);
                    if (winIndex == playManager.getSelectedWinIndex()) {
                        setPlayButtonState(false);
                    }
                    break;
                // Reaching the end turns off the play button of the selected window and leaves the
                // stream as it is.
                case MESSAGE_CHANNEL_PLAY_END:
                    if (winIndex == playManager.getSelectedWinIndex()) {
                        setPlayButtonState(false);
                    }
                    break;
                case MESSAGE_PLAY_SEEK_FAILED:
                    seeking = false;
                    break;
                case MESSAGE_PLAY_SEEK_SUCCESS:
                    // A successful seek reapplies the selected window's stored speed level, or
                    // level 3 (1x) if it has none, because the player may not keep the rate across
                    // a seek.
                    int speedLevel = channelSpeedLevels.containsKey(playManager.getSelectedWinIndex()) ? channelSpeedLevels.get(playManager.getSelectedWinIndex()) : normalSpeedLevel;
                    setSpeedLevel(speedLevel);
                    seeking = false;
                    break;
                case MESSAGE_PLAY_SEEK_CROSS_BORDER:
                    // A seek past the records stops and resets the window, shows the selected
                    // window's day start in the time texts, clears the progress views and
                    // reapplies the stored speed.
                    feedbackHelper.showToast(R.string.play_back_seek_cross_border);
                    stopChannelPlayback(winIndex, true);

                    if (verTimeText != null) {
                        verTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(playManager.getSelectedWinIndex()))));
                    }
                    if (horTimeText != null) {
                        horTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(playManager.getSelectedWinIndex()))));
                    }
                    resetProgressViews();
                    setSpeedLevel(channelSpeedLevels.containsKey(playManager.getSelectedWinIndex()) ? channelSpeedLevels.get(playManager.getSelectedWinIndex()) : normalSpeedLevel);
                    seeking = false;
                    break;
                case MESSAGE_PLAY_PROGRESS:
                    // Progress ticks are ignored while the user drags a control, while the
                    // selected window is not playing, and when they come from another window.
                    if (seeking || !playManager.isPlaying(playManager.getSelectedWinIndex())) {
                        return;
                    }
                    if (winIndex != playManager.getSelectedWinIndex()) {
                        return;
                    }
                    // Player time is in seconds. In normal mode it is clamped to the selected day,
                    // so the texts and timeline never leave that day; a report past the day end is
                    // shown as the day end itself.
                    long playbackTime = playManager.getPlayTimeInfo(winIndex).getCurrentTime();
//                  播放一段时间后会显示当前时间比结束时间还大的问题
                    if (recordsByChannel.get(winIndex) != null && recordsByChannel.get(winIndex).size() > 0 && !isTalkDisabled) {
                        long startTime = (TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex))) / 1000;
                        long endTime = TimeFormatUtil.getDayEnd(calendarByChannel.get(winIndex)) / 1000;
                        if (playbackTime < startTime) {
                            playbackTime = startTime;
                        }
                        if (playbackTime > endTime) {
                            playbackTime = endTime;
                        }
                    }
                    if (verTimeText != null) {
                        verTimeText.setText(TimeFormatUtil.formatTime(playbackTime * 1000));
                    }
                    if (horTimeText != null) {
                        horTimeText.setText(TimeFormatUtil.formatTime(playbackTime * 1000));
                    }
                    if (playbackPresenter != null) {
                        // The presenter receives seconds since the day start: a time 3,600 s after
                        // the day start moves the timeline to 3600.
                        playbackPresenter.updateProgress(playManager.getSelectedWinIndex(), playbackTime - (TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex)) / 1000));
                    }

                    // Intent mode maps player time onto the seek bars relative to the first
                    // record. A report earlier than that record's start sets seekOffset once, and
                    // the offset is added from then on. For example, with a start of 1000 and a
                    // report of 10, the offset is 990, the time shown is 1000 and the bar sits at
                    // 0. Times past the last record's end leave the bars unchanged.
                    if (isTalkDisabled) {
                        if (recordsByChannel.get(winIndex).size() > 0) {
                            long beginTime = recordsByChannel.get(winIndex).get(0).getStartTime();
                            long endTime = recordsByChannel.get(winIndex).get(recordsByChannel.get(winIndex).size() - 1).getEndTime();
                            if (playbackTime < beginTime) {
                                if (seekOffset == 0) {
                                    seekOffset = (int) (beginTime - playbackTime);
                                }
                                playbackTime = playbackTime + seekOffset;
                            }
                            if (playbackTime > endTime) {
                                return;
                            }
                            if (verRecordSeekBar != null) {
                                verRecordSeekBar.setProgress((int) (playbackTime - recordsByChannel.get(winIndex).get(0).getStartTime()));
                            }
                            if (horRecordSeekBar != null) {
                                horRecordSeekBar.setProgress((int) (playbackTime - recordsByChannel.get(winIndex).get(0).getStartTime()));
                            }
                            if (verRecordStartText != null) {
                                verRecordStartText.setText(TimeFormatUtil.formatDuration((playbackTime - recordsByChannel.get(winIndex).get(0).getStartTime()) * 1000));
                            }
                            if (horRecordStartText != null) {
                                horRecordStartText.setText(TimeFormatUtil.formatDuration((playbackTime - recordsByChannel.get(winIndex).get(0).getStartTime()) * 1000));
                            }
                        }
                    }
                    break;
                case MESSAGE_PLAY_NO_PERMISSION:
                    feedbackHelper.showToast(R.string.play_online_playback_no_right);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Translates player status codes into handler messages tagged with the window index. Codes not
     * listed below post nothing. The progress indicator is hidden on every status before the code
     * is checked.
     */
    private PlayStatusListener playStatusCallback = new PlayStatusListener() {
        @Override
        public void onPlayerStatus(int winIndex, PlayErrorCode error, int param) {
            LogHelper.debug(logTag, "onPlayeStatusCallback " + error);
            feedbackHelper.hideProgress();
            Message message = new Message();
            message.obj = winIndex;
            if (error == PlayErrorCode.eStreamStartRequest ) {
                message.what = MESSAGE_CHANNEL_PLAY_BEGIN;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eStreamPlayed ) {
                message.what = MESSAGE_CHANNEL_PLAY_SUCCESS;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.ePlayFirstFrame ) {
                message.what = MESSAGE_CHANNEL_PLAY_FIRST_FRAME;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.ePlayEnd ) {
                message.what = MESSAGE_CHANNEL_PLAY_END;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eNetworkaAbort ) {
                message.what = MESSAGE_CHANNEL_PLAY_EXCEPTION;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.ePlayFailed ) {
                message.what = MESSAGE_CHANNEL_PLAY_FAILED;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eBadFile ) {
                message.what = MESSAGE_CHANNEL_FILE_ERROR;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eSeekFailed ) {
                message.what = MESSAGE_PLAY_SEEK_FAILED;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eSeekSuccess ) {
                message.what = MESSAGE_PLAY_SEEK_SUCCESS;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eSeekCrossBorder ) {
                message.what = MESSAGE_PLAY_SEEK_CROSS_BORDER;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.eStatusUnknow ) { // 未知状态
                message.what = MESSAGE_PLAY_UNKNOW_STATUS;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.ePlayOver ) {
                message.what = MESSAGE_PLAY_NO_VIDEO_DATA;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            } else if (error == PlayErrorCode.ePlayNoPermission ) {
                message.what = MESSAGE_PLAY_NO_PERMISSION;
                if (messageHandler != null) {
                    messageHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onPlayerTime(int winIndex, long totalTime, long progress) {
            // Posts a progress message on each time report. The handler reads the current time
            // from playManager itself, so totalTime and progress are not forwarded.
            super.onPlayerTime(winIndex, totalTime, progress);
            Message message = new Message();
            message.what = MESSAGE_PLAY_PROGRESS;
            message.obj = winIndex;
            if (messageHandler != null) {
                messageHandler.sendMessage(message);
            }
        }

        @Override
        public void onFrameTime(int winIndex, long frameTime) {

        }
    };

    /**
     * Reacts to gestures on the player windows. Dropping a window on the delete area removes its
     * channel, selecting a window updates date, time and control state, and page or split changes
     * refresh the indicators.
     */
    private ControlListener windowEventCallback = new ControlListener() {

        @Override
        public boolean onMoveWindowEnd(int winIndex, float x, float y) {
            LogHelper.debug(logTag, "onMoveWindowEnd x:" + x + " y:" + y);
            // The return value is true only when the window was dropped on the delete area, which
            // onMovingWindow marks by selecting channelDeleteImage.
            boolean inTrash = false;
            if (channelDeleteImage != null) {
                if (channelDeleteImage.isSelected()) {
                    inTrash = true;
                    removeChannel(winIndex);
                }
            }

            if (channelDeleteLayout != null) {
                channelDeleteLayout.setVisibility(View.INVISIBLE);
            }
            return inTrash;
        }

        @Override
        public void onWindowSelected(int index) {
            // The index reported by the view is converted to a window index first. Everything
            // below uses the converted value, except the recording check, which converts again.
            int winIndex = playManager.getWindowIndex(index);
            if (playbackPresenter != null)
                playbackPresenter.selectWindow(winIndex);
            // A window seen for the first time gets the current date, and the reference date that
            // nextDay checks against is reset to the current date as well.
            if (!calendarByChannel.containsKey(winIndex)) {
                Calendar calendar = Calendar.getInstance();
                calendarYear = calendar.get(Calendar.YEAR);
                calendarMonth = calendar.get(Calendar.MONTH) + 1;
                calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
                calendarByChannel.put(winIndex, calendar);
            }
            updateDateText();


            // A current time of 0 means the window has not played yet; resetTimeTexts(false) then
            // writes zeros.
            if (playManager.getPlayTimeInfo(winIndex) != null) {
                long time = playManager.getPlayTimeInfo(winIndex).getCurrentTime();
                if (time == 0) {
                    resetTimeTexts(false);
                } else {
                    if (verTimeText != null) {
                        verTimeText.setText(TimeFormatUtil.formatTime(time * 1000));
                    }
                    if (horTimeText != null) {
                        horTimeText.setText(TimeFormatUtil.formatTime(time * 1000));
                    }
                }
            }
            // Switching windows drops any share range picked on the previous one.
            resetSeekTimes();
            refreshControls();
            // The selection border is red while playManager reports the window's channel as
            // recording, and the C9 color otherwise.
            if (playManager.isChannelRecording(playManager.getWindowIndex(index))) {
                playManager.setSelectedBorderColor(Color.RED);
            } else {
                playManager.setSelectedBorderColor(getResources().getColor(R.color.C9));
            }

        }

        @Override
        public void onMovingWindow(int winIndex, float x, float y) {
            LogHelper.debug(logTag, "onMovingWindow x:" + x + " y:" + y);
            int[] loc = new int[2];
            if (channelDeleteLayout != null) {
                channelDeleteLayout.getLocationOnScreen(loc);
                // The delete target is active while the finger is above the bottom edge of the
                // delete layout in screen coordinates.
                if (y < (loc[1] + channelDeleteLayout.getMeasuredHeight())) {
                    if (channelDeleteImage != null) {
                        channelDeleteImage.setSelected(true);
                    }
                } else {
                    if (channelDeleteImage != null) {
                        channelDeleteImage.setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onMoveWindowBegin(int winIndex) {
            LogHelper.debug(logTag, "onMoveWindowBegin");
            if (channelDeleteLayout != null && playManager != null) {
                // The delete area appears only when the selected window has a channel to remove.
                if (channelByIndex.containsKey(playManager.getSelectedWinIndex()))
                    channelDeleteLayout.setVisibility(View.VISIBLE);
            }
            if (channelDeleteImage != null) {
                channelDeleteImage.setSelected(false);
            }
        }

        @Override
        public void onSelectWinIndexChange(int previousIndex, int currentIndex) {
            LogHelper.debug(logTag, "onSelectWinIndexChange:" + previousIndex + ":" + currentIndex);
            if (playManager != null) {
                // Audio of the newly selected window is closed and its sound-on flag set, and audio of the
                // previous window is stopped if that window was playing.
                if (playManager.isAudioOpened(currentIndex)) {
                    playManager.closeAudio(currentIndex);
                    playManager.setChannelSoundOn(currentIndex, true);
                }

                if (playManager.isPlaying(previousIndex)) {
                    if (playManager.hasAudio(previousIndex)) {
                        playManager.stopAudio(previousIndex);
                    }
                }

                refreshControls();
            }
        }

        @Override
        public void onPageChange(int winIndex, int titleHeight, int toolHeight) {
            LogHelper.debug(logTag, "onPageChange" + winIndex + titleHeight + toolHeight);

            // A toolHeight of 0 is handled as a finished page change. With a single split, the
            // window numbered titleHeight is un-maximized and winIndex maximized, then the
            // indicators, controls and presenter selection are refreshed. Any other toolHeight
            // only refreshes the indicators.
            if (toolHeight == 0) {
                if (playManager != null) {
                    if (playManager.getSplitNumber() == 1) {
                        playManager.setWindowMax(titleHeight, false);
                        playManager.setWindowMax(winIndex, true);
                    }
                }

                refreshIndicators(true);
                refreshControls();

                if (playbackPresenter != null) {
                    playbackPresenter.selectWindow(playManager.getSelectedWinIndex());
                }
            } else {
                refreshIndicators(true);
            }

        }

        @Override
        public void onSplitNumber(int winIndex, int titleHeight, int toolHeight, int extra) {
            LogHelper.debug(logTag, "onSplitNumber" + winIndex);
            refreshIndicators(true);
        }

        @Override
        public void onWindowDBClick(int winIndex, int doubleClick) {
            if (playManager == null) return;
            LogHelper.debug(logTag, "onWindowDBClick" + doubleClick + " winIndex:" + winIndex + " isWindowMax:" + playManager.isWindowMax(winIndex));
            // A doubleClick of 0 maximizes the window; any other value restores it.
            playManager.setWindowMax(winIndex, doubleClick == 0);
        }

        @Override
        public void onControlClick(int channelIndex, ControlType controlType) {
            // Control_Open opens the control panel, and Control_Reflash restarts forward play
            // through playForward.
            if (controlType == ControlType.Control_Open) {
                openControlPanel();
            } else if (controlType == ControlType.Control_Reflash) {
                playForward();
            }
        }
    };

    /**
     * When the player reports that a clip recording stopped, the window's recording state is
     * cleared and a toast is shown.
     */
    private RecordListener recordStopCallback = new RecordListener() {
        @Override
        public void onRecordStop(int winIndex) {
            clearRecordState(winIndex);
            feedbackHelper.showToast(R.string.play_module_video_record_stop);
        }
    };

    /**
     * Both speed popups pass the chosen list position straight through as a speed level.
     */
    private ChannelSelectPopup.ChannelSelectListener speedSelectListener = new ChannelSelectPopup.ChannelSelectListener() {
        @Override
        public void onSelect(int position) {
            setSpeedLevel(position);
        }
    };

    private MultiplePopup.MultipleSelectListener multipleSelectListener
            = new MultiplePopup.MultipleSelectListener() {

        @Override
        public void onSelect(int position) {
            setSpeedLevel(position);
        }
    };

    /**
     * A date picked in the record popup replaces the selected window's calendar, after its
     * playback and cache are reset, and the new day is queried.
     */
    private CalendarPopup.CalendarSelectListener calendarSelectListener = new CalendarPopup.CalendarSelectListener() {
        @Override
        public void onSelect(Calendar calendar, RecordInfo.RecordResource resource) {
            resetChannelPlayback(playManager.getSelectedWinIndex(), true);
            clearRecordCache(playManager.getSelectedWinIndex(), true);
            calendarByChannel.put(playManager.getSelectedWinIndex(), calendar);
            updateDateText();
            queryRecords(playManager.getSelectedWinIndex());
        }
    };

    /**
     * 关闭按钮
     */
    protected void closePlayback() {
        // Close button: zeroes the selected window's seek time and stops it with a full reset. In
        // intent mode it works without bound channels.
        if (channelByIndex.size() == 0 && !isTalkDisabled) {
            return;
        }
        if (playManager != null) {
            playManager.setSeekTime(playManager.getSelectedWinIndex(), 0);
            stopChannelPlayback(playManager.getSelectedWinIndex(), true);
        }
    }

    /**
     * Opens a speed list only while the selected window is playing. swtich true picks the portrait
     * dropdown and false the landscape popup.
     */
    protected void showSpeedMenu(boolean swtich) {
        if (channelByIndex.size() == 0 && !isTalkDisabled) {
            return;
        }
        if (!playManager.isPlaying(playManager.getSelectedWinIndex())) {
            return;
        }
        if (swtich) {
            showMultiplePopup();
        } else {
            showSpeedPopup();
        }
    }

    public void openControlPanel() {
        switchFragment(singleFragment);
    }

    /**
     * The presenter re-lays out its timeline for the new orientation, then any open speed or
     * calendar popup is dismissed.
     */
    protected void onOrientationChanged(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (playbackPresenter != null) {
                playbackPresenter.onLandscape(playManager.getSelectedWinIndex());
            }
        } else {
            if (playbackPresenter != null) {
                playbackPresenter.onPortrait(playManager.getSelectedWinIndex());
            }
        }
        dismissPopups(speedPopup, calendarPopup, multiplePopup);
    }

    /**
     * Rebinds all windows to a new channel list. Bindings, device groupings and cameras are
     * cleared first. Each channel that passes checkChannelRight(channel, 2) is then bound to the
     * window with its list index, so rejected channels leave empty windows. A null or empty list
     * changes nothing.
     */
    @Override
    protected void onChannelListChanged(List<ChannelInfo> channelList) {
        if (channelList != null && channelList.size() > 0) {
            resetSeekTimes();

            deviceSnChannels.clear();
            channelByIndex.clear();
            this.channelList.clear();
            if (playManager != null) {
                playManager.removeAllCamera();
            }
            for (int index = 0; index < channelList.size(); index++) {
                ChannelInfo channel = channelList.get(index);
                if (checkChannelRight(channel, 2)) {
                    savePlayHistory(channel);
                    channelByIndex.put(index, channel);
                    this.channelList.add(channel);
                    if (index == playManager.getSelectedWinIndex()) {
                        // When the selected window receives a channel, the record popup opens for
                        // it.
                        showDatePopup(false, false);
                    }
                    try {
                        // Windows are grouped by device serial code so the device broadcasts can
                        // find them. A failed device lookup skips only the grouping; the channel
                        // stays bound.
                        DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channel.getDeviceUuid());
                        if (device != null) {
                            if (deviceSnChannels.containsKey(device.getSnCode())) {
                                List<Integer> indexes = deviceSnChannels.get(device.getSnCode());
                                indexes.add(index);
                                deviceSnChannels.put(device.getSnCode(), indexes);
                            } else {
                                List<Integer> indexes = new ArrayList<>();
                                indexes.add(index);
                                deviceSnChannels.put(device.getSnCode(), indexes);
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
            refreshIndicators(true);
            flushPendingToasts();
        }
    }

    /**
     * Pauses every bound, playing window among the first windowCount / splitNumber indices. For
     * example, 16 windows in a 4-way split give indices 0 to 3.
     */
    protected void pausePlayback() {
        if (playManager != null) {
            for (int i = 0; i < (playLayoutConfig.getWindowCount() / playLayoutConfig.getSplitNumber()); i++) {
                if (channelByIndex.containsKey(i) && playManager.isPlaying(i)) {
                    if (!playManager.isPause(i)) {
                        playManager.pause(i);
                        setPauseState(false);
                        setPlayButtonState(false);
                    }
                }
            }
        }
    }

    /**
     * A channel picked from the list opens the calendar with source tabs when the rights check
     * passes. The channel is bound to the window only once a date is chosen.
     */
    @Override
    protected void onChannelSelected(ChannelInfo channelInfo) {
        if (playManager == null) {
            return;
        }
        if (checkChannelRight(channelInfo, 2)) {
            showCalendar(true, channelInfo);
        }
    }

    /**
     * Resumes the paused windows in the same index range and re-enables the speed controls of the
     * selected window.
     */
    protected void resumePlayback() {
        if (playManager != null) {
            for (int i = 0; i < (playLayoutConfig.getWindowCount() / playLayoutConfig.getSplitNumber()); i++) {
                if (channelByIndex.containsKey(i) && playManager.isPlaying(i)) {
                    if (playManager.isPause(i)) {
                        playManager.resume(i);
                    }
                }
            }
            setPauseState(true);
        }
    }

    /**
     * 查询录像方法
     *
     * @param channelNum 当前窗口
     */
    protected void queryRecords(final int channelNum) {
        // Queries the records of the window's day from the source it resolves to. A non-empty
        // result is stored and forward playback starts. Windows without rights, and Device windows
        // whose channel is offline, only get a toast. recordStartTime and recordEndTime, when
        // positive, replace the day's bounds.
        if (channelByIndex.size() == 0 || getActivity() == null || playManager == null) {
            return;
        }
        // If the rights lookup throws, the stack trace is printed and the query goes ahead.
        try {
            if (!PrivilegeModuleProxy.getInstance().hasRecordPlayRight(channelByIndex.get(channelNum).getUuid())) {
                feedbackHelper.showToast(R.string.play_online_playback_no_right);
                return;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (getRecordResource(channelNum) == RecordInfo.RecordResource.Device) {
            if (channelByIndex.get(channelNum).getState() != ChannelInfo.ChannelState.Online) {
                feedbackHelper.showToast(R.string.calendar_record_null_by_channel_offline);
                return;
            }
        }
        feedbackHelper.showProgress();
        final Calendar calendar = calendarByChannel.get(channelNum);
        long beginTime = TimeFormatUtil.getDayBegin(calendar);
        if (recordStartTime > 0) {
            beginTime = recordStartTime;
        }
        long endTime = TimeFormatUtil.getDayEnd(calendar);
        if (recordEndTime > 0) {
            endTime = recordEndTime;
        }
        // Bounds are milliseconds until here and are sent in seconds: 86,400,000 ms becomes
        // 86,400.
        beginTime = beginTime / 1000;
        endTime = endTime / 1000;
        if (getRecordResource(channelNum) == RecordInfo.RecordResource.Platform) {
            RecordModuleProxy.getInstance().asynQueryPlatformRecord(channelByIndex.get(
                    channelNum).getUuid(), beginTime, endTime, new BaseHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // Results that arrive after the activity is gone are dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    feedbackHelper.hideProgress();
                    if (msg.what == 1) {
                        List<RecordInfo> resInfos = (List<RecordInfo>) msg.obj;
                        if (resInfos != null && resInfos.size() > 0) {
                            recordsByChannel.put(channelNum, resInfos);
                            // Platform playback reads the DPS file list, so the list is built from
                            // the new records before startPlayback runs.
                            buildDpsRecordFiles(channelNum);
                            isPlaybackDisabled = false;

                            startPlayback(channelNum);
                            return;
                        }

                    }
                    // On failure or an empty result, the presenter's records are cleared for the
                    // currently selected window, and a message names the queried date.
                    playbackPresenter.clearRecords(playManager.getSelectedWinIndex());
                    feedbackHelper.showMessage(String.format(getString(R.string.calendar_platform_record_is_null)
                            , String.format(getString(R.string.calendar_date_day)
                                    , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))));
                }
            });
        } else {
            RecordModuleProxy.getInstance().asynQueryDeviceRecord(channelByIndex.get(channelNum).getUuid(),
                    beginTime, endTime, new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            if (getActivity() == null) {
                                return;
                            }

                            feedbackHelper.hideProgress();
                            if (msg.what == 1) {
                                List<RecordInfo> resInfos = (List<RecordInfo>) msg.obj;
                                if (resInfos != null && resInfos.size() > 0) {
                                    recordsByChannel.put(channelNum, resInfos);
                                    // Device playback runs by time, so the span from the first
                                    // record's start to the last record's end is stored. The DPS
                                    // list is also built when platformOneFlag is 1.
                                    deviceBeginTimes.put(channelNum, resInfos.get(0).getStartTime());
                                    deviceEndTimes.put(channelNum, resInfos.get(resInfos.size() - 1).getEndTime());

                                    if (platformOneFlag == 1) {
                                        buildDpsRecordFiles(channelNum);
                                    }
                                    isPlaybackDisabled = false;
                                    startPlayback(channelNum);
                                    return;
                                }
                            }
                            playbackPresenter.clearRecords(playManager.getSelectedWinIndex());
                            String str = String.format(getString(R.string.calendar_device_record_is_null)
                                    , String.format(getString(R.string.calendar_date_day)
                                            , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
                            feedbackHelper.showMessage(str);
                        }
                    });
        }
    }

    /**
     * Presenter callback while the timeline moves: shows the given time in both texts and restarts
     * the controls' hide timer.
     */
    @Override
    public void setTimeText(int winIndex, String time) {
        if (verTimeText != null) {
            verTimeText.setText(time);
        }
        if (horTimeText != null) {
            horTimeText.setText(time);
        }
        resetHideTimer();
    }

    /**
     * Marks a drag in progress so progress ticks do not overwrite the timeline. Seek results and
     * play success clear the flag.
     */
    @Override
    public void onStartSeek(int win) {
        resetHideTimer();
        seeking = true;
    }

    /**
     * A zoom gesture on the timeline ends the drag state.
     */
    @Override
    public void onScaleChanged(int winIndex, float scale) {
        seeking = false;
    }

    /**
     * Stores the range picked in share mode for the share screen.
     */
    @Override
    public void onTimeRangeChanged(int winIndex, long startTime, long endTime) {
        resetSeekTimes();
        selectedBeginTime = startTime;
        selectedEndTime = endTime;
    }

    /**
     * A playing selected window seeks to time at once. The time is stored as the seek time in
     * every case, so createCamera starts a stopped window there the next time it plays.
     */
    @Override
    public void seekToPosition(int winIndex, long time) {
        resetHideTimer();
        if (playManager != null && playManager.isPlaying(playManager.getSelectedWinIndex())) {
            playManager.seek(playManager.getSelectedWinIndex(), time);
        }
        if (playManager != null) {
            playManager.setSeekTime(playManager.getSelectedWinIndex(), time);
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_play_back;
    }

    /**
     * Starts playback of a window's stored records. Device playback needs bound channels and both
     * time entries; Platform playback needs a non-empty DPS file list; otherwise nothing happens.
     * A running stream is stopped first, with its seek time reset unless isPlayLocked is set. When
     * platformTwoFlag is 0 the camera is created at once without a key; otherwise keys are fetched
     * asynchronously and the camera is created in the callback.
     */
    protected void startPlayback(int winIndex) {
        if (getActivity() == null || playManager == null) {
            return;
        }

        if (getRecordResource(winIndex) == RecordInfo.RecordResource.Device) {
            if (channelByIndex.size() == 0) {
                return;
            }
            if (!deviceBeginTimes.containsKey(winIndex) || !deviceEndTimes.containsKey(winIndex)) {
                return;
            }
        }
        if (getRecordResource(winIndex) == RecordInfo.RecordResource.Platform) {
            if (!dpsRecordFiles.containsKey(winIndex)) {
                return;
            }
            if (dpsRecordFiles.get(winIndex).size() == 0) {
                return;
            }
        }
        if (playManager.isPlaying(winIndex)) {
            resetChannelPlayback(winIndex, !isPlayLocked);
        }
        if (playbackPresenter != null) {
            // The presenter gets the day start and the records before the stream starts, so the
            // timeline can draw the record spans.
            playbackPresenter.setDayBeginTime(winIndex, TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex)));
            playbackPresenter.setRecords(winIndex, recordsByChannel.get(winIndex));

        }
        if (platformTwoFlag == 0) {
            if (playManager != null) {
                playManager.addCamera(winIndex, createCamera(winIndex, ""));
                playManager.playAsync(winIndex);
            }
            // Every start resets the speed to level 3, which is 1x.
            setSpeedLevel(3);
            feedbackHelper.showProgress();
        } else {
            feedbackHelper.showProgress();
            if (getRecordResource(winIndex) == RecordInfo.RecordResource.Device) {
                ChannelInfo channelInfo;
                // In intent mode no channels are bound, so the channel that initCalendarState
                // resolved from the first record is used.
                if (channelByIndex.size() == 0) {
                    channelInfo = this.currentChannel;
                } else {
                    channelInfo = channelByIndex.get(winIndex);
                }
                if (channelInfo != null) {
                    DeviceModuleProxy.getInstance().asynGetCurrentMediaVK(channelInfo.getDeviceUuid(), new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            feedbackHelper.hideProgress();
                            if (msg.what == 1) {
                                VictoryKey victoryKey = (VictoryKey) msg.obj;
                                String secret = "";
                                if (victoryKey != null) {
                                    String id = victoryKey.getVkId();
                                    String value = victoryKey.getVkValue();
                                    // The key's id and value are combined into one Base64 string
                                    // that serves as the pre-shared key. A null key leaves the
                                    // secret empty, and createCamera then leaves encryption off.
                                    secret = EncodeUtils.combineToBase64(id, value);
                                }
                                if (playManager != null) {
                                    playManager.addCamera(winIndex, createCamera(winIndex, secret));
                                    playManager.playAsync(winIndex);
                                }

                                setSpeedLevel(3);
                                feedbackHelper.showProgress();
                            } else {
                                feedbackHelper.showToast(R.string.play_module_channel_net_error);
                            }
                        }
                    });
                }
            } else {
                // Platform keys are requested for the day's range in seconds, or, in intent mode,
                // for the span from the first record's start to the last record's end.
                long beginTime = TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex));
                if (recordStartTime > 0) {
                    beginTime = recordStartTime;
                }

                long endTime = TimeFormatUtil.getDayEnd(calendarByChannel.get(winIndex));
                if (recordEndTime > 0) {
                    endTime = recordEndTime;
                }
                beginTime = beginTime / 1000;
                endTime = endTime / 1000;

                ChannelInfo channelInfo;
                if (channelByIndex.size() == 0) {
                    channelInfo = this.currentChannel;
                    if (recordsByChannel.containsKey(winIndex)) {
                        List<RecordInfo> records = recordsByChannel.get(winIndex);
                        if (records != null && records.size() > 0) {
                            beginTime = records.get(0).getStartTime();
                            endTime = records.get(records.size() - 1).getEndTime();
                        }
                    }
                } else {
                    channelInfo = channelByIndex.get(winIndex);
                }
                if (channelInfo != null) {
                    final long finalEndTime = endTime;
                    DeviceModuleProxy.getInstance().asynGetMediaVKs(channelInfo.getDeviceUuid(), beginTime, endTime, new BaseHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            feedbackHelper.hideProgress();
                            if (msg.what == 1) {
                                List<VictoryKey> victoryKeys = (List<VictoryKey>) msg.obj;
                                List<VictoryKey> temp = new ArrayList<>();
                                for (VictoryKey vk : victoryKeys) {
                                    if (Long.parseLong(vk.getCreateDate()) < finalEndTime) {
                                        temp.add(vk);
                                    }
                                }
                                String vkPsk = EncodeUtils.encodeVictoryKeys(temp);
                                if (playManager != null) {
                                    playManager.addCamera(winIndex, createCamera(winIndex, vkPsk));
                                    playManager.playAsync(winIndex);
                                }

                                setSpeedLevel(3);
                                feedbackHelper.showProgress();
                            } else {
                                feedbackHelper.showToast(R.string.play_module_channel_net_error);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Resolves a window's record source. A preference stored under the bound channel's serial code
     * wins; otherwise defaultRecordResource is used. In both cases 2 means Device and every other
     * value means Platform, so a stored 1 reads as Platform.
     */
    protected RecordInfo.RecordResource getRecordResource(int winIndex) {
        RecordInfo.RecordResource ret;
        PreferenceHelper helper = PreferenceHelper.getInstance(getActivity());
        if (channelByIndex.size() == 0 || !channelByIndex.containsKey(winIndex)) {

        } else {
            if (helper.contains(String.format("Key_record_resource_%s", channelByIndex.get(winIndex).getChnSncode()))) {
                if (helper.getInt(String.format("Key_record_resource_%s", channelByIndex.get(winIndex).getChnSncode())) != 2) {
                    ret = RecordInfo.RecordResource.Platform;
                } else {
                    ret = RecordInfo.RecordResource.Device;
                }
                return ret;
            }
        }
        if (defaultRecordResource != 2) {
            ret = RecordInfo.RecordResource.Platform;
        } else {
            ret = RecordInfo.RecordResource.Device;
        }
        return ret;
    }

    /**
     * Stops a window if it is playing. With resetTime, it also zeroes the seek time; for the
     * selected window it then writes the day start into the time texts and resets the timeline,
     * progress views and controls. Unlike stopChannelPlayback, the timeline of a non-selected
     * window is left alone.
     */
    protected void resetChannelPlayback(int winIndex, boolean resetTime) {
        if (playManager == null) {
            return;
        }
        paused = true;

        if (playManager.isPlaying(winIndex)) {
            playManager.stop(winIndex);
        }
        if (!resetTime) {
            return;
        }
        playManager.setSeekTime(winIndex, 0);
        if (winIndex != playManager.getSelectedWinIndex()) {
            return;
        }
        if (verTimeText != null) {
            verTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex))));
        }
        if (horTimeText != null) {
            horTimeText.setText(TimeFormatUtil.formatTime(TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex))));
        }
        if (playbackPresenter != null) {
            playbackPresenter.resetTimeline(winIndex, winIndex == playManager.getSelectedWinIndex());
        }
        resetProgressViews();
        refreshControls();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Routes clicks by view id after the base class has handled them. The hide timer restarts
     * after every click that reaches the end of the method.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v.getId() == R.id.play_back_ver_control_dateline_data
                || v.getId() == R.id.play_back_hor_control_dateline_data
                || v.getId() == R.id.play_back_ver_control_time
                || v.getId() == R.id.play_back_hor_control_time) {
            // The date and time texts open the calendar without source tabs, for the selected
            // window's channel.
            showCalendar(false, channelByIndex.get(playManager.getSelectedWinIndex()));
        } else if (v.getId() == R.id.play_back_ver_control_timeline_data_pre) {
            previousDay();
        } else if (v.getId() == R.id.play_back_ver_control_timeline_data_next) {
            nextDay();
        } else if (v.getId() == R.id.play_back_ver_control_close) {
            closePlayback();
        } else if (v.getId() == R.id.play_back_ver_control_play
                || v.getId() == R.id.play_back_hor_control_play) {
            playForward();
        } else if (v.getId() == R.id.play_back_ver_control_multiple) {
            showSpeedMenu(true);
        } else if (v.getId() == R.id.play_back_hor_control_mutiple) {
            showSpeedMenu(false);
        } else if (v.getId() == R.id.play_back_ver_control_back_play
                || v.getId() == R.id.play_back_hor_control_back_play) {
            playBackward();
        } else if (v.getId() == R.id.play_back_calendar_record_type_center) {
            selectDeviceRecord(playManager.getSelectedWinIndex());
        } else if (v.getId() == R.id.play_back_calendar_record_type_device) {
            selectPlatformRecord(playManager.getSelectedWinIndex());

        } else if (v.getId() == R.id.play_back_ver_control_video_share
                || v.getId() == R.id.play_back_hor_control_video_share) {
            onShareClick();
        } else if (v.getId() == R.id.play_back_hor_control_video_share_cancel
                || v.getId() == R.id.play_back_ver_control_video_share_cancel) {
            exitShareMode();
        } else if (v.getId() == R.id.play_back_hor_control_video_share_ok
                || v.getId() == R.id.play_back_ver_control_video_share_ok) {
            // Confirming a share opens the share screen with the picked range. Share mode ends
            // whether or not that call throws.
            try {
                ChannelInfo channelInfo = channelByIndex.get(playManager.getSelectedWinIndex());
                if (channelInfo != null) {
                    VideoShareComponentProxy.startVideoShareChooseSharedActivity(getActivity(), channelInfo, selectedBeginTime, selectedEndTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitShareMode();
        } else if (v.getId() == R.id.play_back_hor_control_back_interval
                || v.getId() == R.id.play_back_ver_control_back_interval) {
            if (playManager == null) {
                return;
            }
            int winIndex = playManager.getSelectedWinIndex();
            if (playManager.getPlayTimeInfo(winIndex) == null) {
                return;
            }
            // The interval buttons step 15 seconds. Going back, the new time is clamped to the day
            // start: a current time 10 s after the day start seeks to the day start itself.
            // Nothing happens in intent mode or while the window has no records.
            long ONE_TIME = 15;

            long startTime = playManager.getPlayTimeInfo(winIndex).getCurrentTime();
            if (recordsByChannel.get(winIndex) != null && recordsByChannel.get(winIndex).size() > 0 && !isTalkDisabled) {
                long min = TimeFormatUtil.getDayBegin(calendarByChannel.get(winIndex)) / 1000;
                long offsetTime = startTime - ONE_TIME;
                if (offsetTime < min) {
                    offsetTime = min;
                }
                // A playing window seeks at once; the seek time is stored either way, so a later
                // start uses it.
                if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                    playManager.seek(playManager.getSelectedWinIndex(), offsetTime);
                }
                playManager.setSeekTime(playManager.getSelectedWinIndex(), offsetTime);
            }
        } else if (v.getId() == R.id.play_back_hor_control_front_interval
                || v.getId() == R.id.play_back_ver_control_front_interval) {
            if (playManager == null) {
                return;
            }
            int winIndex = playManager.getSelectedWinIndex();
            if (playManager.getPlayTimeInfo(winIndex) == null) {
                return;
            }
            long ONE_TIME = 15;
            long startTime = playManager.getPlayTimeInfo(winIndex).getCurrentTime();
            if (recordsByChannel.get(winIndex) != null && recordsByChannel.get(winIndex).size() > 0 && !isTalkDisabled) {
                // Going forward, the new time is clamped to the day end in seconds.
                long end = TimeFormatUtil.getDayEnd(calendarByChannel.get(winIndex)) / 1000;
                long offsetTime = startTime + ONE_TIME;
                if (offsetTime > end) {
                    offsetTime = end;
                }
                if (playManager.isPlaying(playManager.getSelectedWinIndex())) {
                    playManager.seek(playManager.getSelectedWinIndex(), offsetTime);
                }
                playManager.setSeekTime(playManager.getSelectedWinIndex(), offsetTime);
            }
        }
        resetHideTimer();
    }

    /**
     * Orientation handling runs before the base class processes the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        onOrientationChanged(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists from onCreate on; bindVerticalViews hands it the layout when it is
        // not null.
        playbackPresenter = PlaybackPresenter.create(getActivity(), playLayoutConfig, this);
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears down, then the handler reference is
        // dropped. Posting code checks the handler for null before sending.
        if (playManager != null) {
            playManager.release();
        }
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Leaving the foreground pauses every playing window, and onResume resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Same resolution as getRecordResource, but from a channel that need not be bound. A null
     * channel falls back to the default.
     */
    protected RecordInfo.RecordResource getRecordResourceOf(ChannelInfo channelInfo) {
        PreferenceHelper helper = PreferenceHelper.getInstance(getActivity());
        if (channelInfo != null && helper.contains(String.format("Key_record_resource_%s", channelInfo.getChnSncode()))) {
            if (helper.getInt(String.format("Key_record_resource_%s", channelInfo.getChnSncode())) != 2) {
                return RecordInfo.RecordResource.Platform;
            }
            return RecordInfo.RecordResource.Device;
        }
        if (defaultRecordResource != 2) {
            return RecordInfo.RecordResource.Platform;
        }
        return RecordInfo.RecordResource.Device;
    }

    /**
     * Opens the calendar dialog at the selected window's date. With showTypeTabs, a header lets
     * the user switch between center records (stored as 1, Platform) and device records (stored as
     * 2, Device), saved for the channel at once. Picking a day binds channelInfo to the selected
     * window, resets it and queries that day. Each month change marks its days from an
     * asynchronous record mask query.
     */
    protected void showCalendar(boolean showTypeTabs, final ChannelInfo channelInfo) {
        if (channelInfo == null || getActivity() == null) {
            return;
        }

        final CalendarDialog dialog = new CalendarDialog();
        // set current time
        dialog.setCalendar(calendarByChannel.get(playManager.getSelectedWinIndex()));

        if (showTypeTabs) {
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.play_back_calendar_title_layout, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headView.setLayoutParams(layoutParams);
            final TextView tvCenterRecord = (TextView) headView.findViewById(R.id.tv_play_back_calendar_type_center_record);
            final TextView tvDeviceRecord = (TextView) headView.findViewById(R.id.tv_play_back_calendar_type_device_record);
            final View vCenterRecordBottom = headView.findViewById(R.id.v_play_back_calendar_type_center_record_bottom);
            final View vDeviceRecordBottom = headView.findViewById(R.id.v_play_back_calendar_type_device_record_bottom);

            // The tab highlighting starts from the source already stored for the channel.
            if (RecordInfo.RecordResource.Device.equals(getRecordResourceOf(channelInfo))) {
                tvCenterRecord.setSelected(false);
                vCenterRecordBottom.setSelected(false);
                tvDeviceRecord.setSelected(true);
                vDeviceRecordBottom.setSelected(true);
                tvCenterRecord.setTextColor(getResources().getColor(R.color.C1));
                tvDeviceRecord.setTextColor(getResources().getColor(R.color.C9));
            } else {
                tvCenterRecord.setSelected(true);
                vCenterRecordBottom.setSelected(true);
                tvDeviceRecord.setSelected(false);
                vDeviceRecordBottom.setSelected(false);
                tvCenterRecord.setTextColor(getResources().getColor(R.color.C9));
                tvDeviceRecord.setTextColor(getResources().getColor(R.color.C1));
            }

            tvCenterRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvCenterRecord.setSelected(true);
                    vCenterRecordBottom.setSelected(true);
                    tvDeviceRecord.setSelected(false);
                    vDeviceRecordBottom.setSelected(false);
                    tvCenterRecord.setTextColor(getResources().getColor(R.color.C9));
                    tvDeviceRecord.setTextColor(getResources().getColor(R.color.C1));
                    saveChannelRecordResource(channelInfo, 1);
                    dialog.refresh();
                }
            });
            tvDeviceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvCenterRecord.setSelected(false);
                    vCenterRecordBottom.setSelected(false);
                    tvDeviceRecord.setSelected(true);
                    vDeviceRecordBottom.setSelected(true);
                    tvCenterRecord.setTextColor(getResources().getColor(R.color.C1));
                    tvDeviceRecord.setTextColor(getResources().getColor(R.color.C9));
                    saveChannelRecordResource(channelInfo, 2);
                    dialog.refresh();
                }
            });
            dialog.setHeaderView(headView);
        }
        dialog.setListener(new CalendarDialog.CalendarDialogListener() {
            @Override
            public void onDateSelected(CalendarDay date) {
                channelByIndex.put(playManager.getSelectedWinIndex(), channelInfo);
                // The new calendar takes the picked year, month and day on top of the current time
                // of day.
                Calendar temp = (Calendar) Calendar.getInstance().clone();
                temp.set(date.getYear(), date.getMonth(), date.getDay());
                // The order matters: the channel is bound first, then the window is stopped and
                // cleared, the new day is stored and shown, and the query runs, so queryRecords
                // sees both the new channel and the new day.
                resetChannelPlayback(playManager.getSelectedWinIndex(), true);
                clearRecordCache(playManager.getSelectedWinIndex(), true);
                calendarByChannel.put(playManager.getSelectedWinIndex(), temp);
                updateDateText();
                queryRecords(playManager.getSelectedWinIndex());
                updateRecordTabsFor(channelInfo);
                dialog.dismiss();
                // A visible control panel fragment is hidden after the choice. A failed
                // transaction is only printed.
                if (singleFragment != null && !singleFragment.isHidden()) {
                    try {
                        getActivity().getSupportFragmentManager().beginTransaction().hide(singleFragment).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMonthChanged(int year, int month, final List<CalendarDay> days) {
                if (channelInfo == null) {
                    LogHelper.debug("46085", "onMonthChanged : channelInfo == null");
                    return;
                }
                // A Device source on an offline channel cannot be queried. Every day is shown
                // without records and a toast explains why.
                if (RecordInfo.RecordResource.Device.equals(getRecordResourceOf(channelInfo))
                        && ChannelInfo.ChannelState.Offline.equals(channelInfo.getState())) {
                    LogHelper.debug("46085", "onMonthChanged : channelInfo Offline");
                    for (CalendarDay day : days) {
                        day.setHasRecord(false);
                    }
                    dialog.notifyDataSetChanged();
                    CustomToast.makeText(getActivity(), R.string.calendar_record_null_by_channel_offline, Toast.LENGTH_SHORT).show();
                    return;
                }

                feedbackHelper.showProgress();

                RecordModuleProxy.getInstance().asynQueryRecordMask(channelInfo.getChnSncode(), getRecordResourceOf(channelInfo), year, month, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (!isAdded()) {
                            return;
                        }
                        feedbackHelper.hideProgress();
                        if (msg.what == 1) {
                            // The mask has one entry per real day. Cells with empty text, such as
                            // padding before the first of the month, get false without using an
                            // entry: if the first two cells are empty, the third cell takes
                            // masks[0]. Cells past the end of the mask get false.
                            boolean[] masks = (boolean[]) msg.obj;
                            if (masks != null) {
                                int index = 0;
                                for (int i = 0; i < days.size(); i++) {
                                    if (TextUtils.isEmpty(days.get(i).getText()) || index >= masks.length) {
                                        days.get(i).setHasRecord(false);
                                    } else {
                                        days.get(i).setHasRecord(masks[index]);
                                        index++;
                                    }
                                }
                            }
                        } else {
                            // An arg1 of 16 leads to the no-right toast and any other error to the
                            // no-record toast. In both cases every day is cleared.
                            if (msg.arg1 == 16) {
                                for (CalendarDay day : days) {
                                    day.setHasRecord(false);
                                }
                                CustomToast.makeText(getActivity(), R.string.calendar_record_null_by_channel_no_right, Toast.LENGTH_SHORT).show();
                            } else {
                                for (CalendarDay day : days) {
                                    day.setHasRecord(false);
                                }
                                CustomToast.makeText(getActivity(), R.string.calendar_record_is_null, Toast.LENGTH_SHORT).show();
                            }
                        }
                        dialog.notifyDataSetChanged();
                    }
                });
            }
        });
        dialog.show(getFragmentManager(), getClass().getName());
        // Pending transactions are executed so the dialog is attached before refresh is called on
        // it.
        getFragmentManager().executePendingTransactions();
        dialog.refresh();
    }

    /**
     * Shows the record popup at the bottom center of the fragment view, filled with the selected
     * window's source, channel and day. The popup is created on demand, and the selected window
     * needs a bound channel and a calendar entry.
     */
    protected void showDatePopup(boolean showOnly, final boolean fromList) {
        if (channelByIndex.size() == 0 || getActivity() == null || playManager == null) {
            return;
        }
        if (calendarPopup == null) {
            if (!initRecordPopup()) {
                return;
            }
        }
        calendarPopup.setData(getRecordResource(playManager.getSelectedWinIndex()), channelByIndex.get(playManager.getSelectedWinIndex()), calendarByChannel.get(playManager.getSelectedWinIndex()).
                getTimeInMillis());
        calendarPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Drops a window's derived playback data: the Device time span, the DPS file list and the
     * presenter's records. With resetTime it also clears the share range. recordsByChannel keeps
     * its entry until a new query replaces it.
     */
    protected void clearRecordCache(int winIndex, boolean resetTime) {
        if (resetTime) {
            resetSeekTimes();
        }
        if (deviceBeginTimes.containsKey(winIndex)) {
            deviceBeginTimes.remove(winIndex);
        }
        if (deviceEndTimes.containsKey(winIndex)) {
            deviceEndTimes.remove(winIndex);
        }
        if (dpsRecordFiles.containsKey(winIndex)) {
            dpsRecordFiles.remove(winIndex);
        }
        if (playbackPresenter != null) {
            playbackPresenter.clearRecords(winIndex);
        }
    }

    /**
     * Listens for device deletion, user role change, device modification and key modification
     * broadcasts.
     */
    @Override
    protected IntentFilter getReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        filter.addAction("USER_ROLE_CHANGED");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY");
        return filter;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // A deleted device removes its group, and each of its windows is unbound through
        // removeChannel.
        if (TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_DEL_DEVICE")) {
            String deviceCode = intent.getExtras().getString("deviceId");

            LogHelper.debug(logTag, "GROUP_ACTION_PUSH_DEL_DEVICE:" + deviceCode);
            if (deviceSnChannels.containsKey(deviceCode)) {
                feedbackHelper.showToast(R.string.play_online_device_delete);
                List<Integer> indexes = deviceSnChannels.remove(deviceCode);
                for (int index : indexes) {
                    removeChannel(index);
                }
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            // A role change with bound channels removes all cameras and unbinds every window at
            // once.
            if (channelByIndex.size() > 0) {
                feedbackHelper.showToast(R.string.play_online_channel_monitor_change);
                if (playManager != null) {
                    playManager.removeAllCamera();
                }
                channelList.clear();
                channelByIndex.clear();
                deviceSnChannels.clear();
                refreshIndicators(true);
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            String deviceCode = intent.getExtras().getString("deviceId");
            LogHelper.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_DEVICE:" + deviceCode);
            // For a modified device, each bound window is checked again. If its channel serial
            // code no longer resolves to a channel uuid, the window is unbound and later taken out
            // of the device group. Removals are collected during the loop and applied after it, so
            // the list is not changed while it is iterated.
            if (deviceSnChannels.containsKey(deviceCode)) {
                List<Integer> deviceIndexes = deviceSnChannels.get(deviceCode);
                List<Integer> deleteIndexes = new ArrayList<>();
                for (int windowIndex : deviceIndexes) {
                    if (channelByIndex.containsKey(windowIndex)) {
                        ChannelInfo channel = channelByIndex.get(windowIndex);
                        try {
                            String deviceUuid = ChannelModuleProxy.getInstance().getChannelUuid(deviceCode, channel.getChnSncode());
                            LogHelper.debug("26499", "channelUuid:" + deviceUuid + "::" + channel.getUuid());
                            if (TextUtils.isEmpty(deviceUuid)) {
                                feedbackHelper.showToast(R.string.play_online_device_modify);
                                removeChannel(windowIndex);
                                deleteIndexes.add(windowIndex);
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                for (int index : deleteIndexes) {
                    deviceIndexes.remove(Integer.valueOf(index));
                }
                deviceSnChannels.put(deviceCode, deviceIndexes);
            }
        } else if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY")) {
            VictoryKey victoryKey = (VictoryKey) intent.getExtras().getSerializable("VICTORY_KEY");
            String deviceCode = intent.getExtras().getString("deviceCode");
            LogHelper.debug(logTag, "DEVICE_ACTION_PUSH_MODIFY_VICTORY_KEY:" + deviceCode);

            if (deviceSnChannels.containsKey(deviceCode)) {
                List<Integer> windowIndexes = deviceSnChannels.get(deviceCode);
            }
        }
    }

    /**
     * Opens the calendar with source tabs at most once per fragment instance.
     */
    public void showCalendarIfNeeded() {
        if (calendarShown) {
            return;
        }
        calendarShown = true;
        showCalendar(true, channelByIndex.get(playManager.getSelectedWinIndex()));
    }

    protected void setCloseEnabled(boolean enabled) {
        if (verCloseButton != null) {
            verCloseButton.setClickable(enabled);
            verCloseButton.setEnabled(enabled);
        }
    }

    protected void setIntervalEnabled(boolean enabled) {
        if (verFrontInterval != null) {
            verFrontInterval.setClickable(enabled);
            verFrontInterval.setEnabled(enabled);
        }
        if (horFrontInterval != null) {
            horFrontInterval.setClickable(enabled);
            horFrontInterval.setEnabled(enabled);
        }
        if (verBackInterval != null) {
            verBackInterval.setClickable(enabled);
            verBackInterval.setEnabled(enabled);
        }
        if (horBackInterval != null) {
            horBackInterval.setClickable(enabled);
            horBackInterval.setEnabled(enabled);
        }
    }

    /**
     * Also sets the play button look: selected only when enabled and the selected window plays
     * unpaused. The speed icon shows the player's actual rate when enabled and playing, and 1x
     * otherwise.
     */
    protected void setSpeedEnabled(boolean enabled) {
        setPlayButtonState(enabled && !playManager.isPause(playManager.getSelectedWinIndex())
                && playManager.isPlaying(playManager.getSelectedWinIndex()));
        float speedValue = 1.0f;
        if (enabled && playManager.isPlaying(playManager.getSelectedWinIndex())) {
            speedValue = playManager.getSpeed(playManager.getSelectedWinIndex());
        }
        updateSpeedIcons(speedValue);
        if (verMultipleButton != null) {
            verMultipleButton.setClickable(enabled);
            verMultipleButton.setEnabled(enabled);
        }
        if (horMultipleButton != null) {
            horMultipleButton.setClickable(enabled);
            horMultipleButton.setEnabled(enabled);
        }
    }

    /**
     * A speed change acts on a running stream only: the speed buttons (with the play buttons' look)
     * go off when the selected window pauses or stops, and come back with its speed when it runs.
     */
    protected void setPauseState(boolean running) {
        int selected = playManager.getSelectedWinIndex();
        setSpeedEnabled(running && playManager.isPlaying(selected) && !playManager.isPause(selected));
    }

    /**
     * Enables or disables the forward and backward play buttons together and sets their selected
     * look from the current play state.
     */
    protected void setPlayControlsEnabledLeft(boolean enabled) {
        setPlayButtonState(enabled && !playManager.isPause(playManager.getSelectedWinIndex())
                && playManager.isPlaying(playManager.getSelectedWinIndex()));
        if (verPlayButton != null) {
            verPlayButton.setClickable(enabled);
            verPlayButton.setEnabled(enabled);
        }
        if (horPlayButton != null) {
            horPlayButton.setClickable(enabled);
            horPlayButton.setEnabled(enabled);
        }
        if (verBackPlayButton != null) {
            verBackPlayButton.setClickable(enabled);
            verBackPlayButton.setEnabled(enabled);
        }
        if (horBackPlayButton != null) {
            horBackPlayButton.setClickable(enabled);
            horBackPlayButton.setEnabled(enabled);
        }
    }

    /**
     * Stores the level for the selected window and applies its rate, negated in backward mode:
     * level 4 gives 2 forward and -2 backward. Any rate other than 1 closes the window's audio and
     * turns the sound buttons off. A rate of 1 recomputes all controls through refreshControls.
     */
    protected void setSpeedLevel(int level) {
        if (playManager == null) {
            return;
        }
        channelSpeedLevels.put(playManager.getSelectedWinIndex(), level);

        float speed = getSpeedByLevel(level);
        playManager.setSpeed(playManager.getSelectedWinIndex(), isPlaybackDisabled ? -speed : speed);

        if (speed != 1) {
            if (verSoundButton != null) {
                verSoundButton.setSelected(false);
            }
            if (horSoundButton != null) {
                horSoundButton.setSelected(false);
            }
            playManager.closeAudio(playManager.getSelectedWinIndex());
            setPauseState(true);
            updateFrameButtons();
        } else {
            refreshControls();
        }
    }

    /**
     * Shows which direction is active: the forward buttons look selected while previewing forward
     * and the backward ones while previewing backward. The backward buttons are enabled only for a
     * bound channel that uses Platform records.
     */
    protected void setPlayButtonState(boolean previewing) {
        if (verPlayButton != null) {
            verPlayButton.setSelected(previewing && !isPlaybackDisabled);
        }
        if (horPlayButton != null) {
            horPlayButton.setSelected(previewing && !isPlaybackDisabled);
        }
        if (verBackPlayButton != null) {
            verBackPlayButton.setSelected(previewing && isPlaybackDisabled);
            verBackPlayButton.setEnabled(channelByIndex.containsKey(playManager.getSelectedWinIndex())
                    && getRecordResource(playManager.getSelectedWinIndex()) == RecordInfo.RecordResource.Platform);
        }
        if (horBackPlayButton != null) {
            horBackPlayButton.setSelected(previewing && isPlaybackDisabled);
            horBackPlayButton.setEnabled(channelByIndex.containsKey(playManager.getSelectedWinIndex())
                    && getRecordResource(playManager.getSelectedWinIndex()) == RecordInfo.RecordResource.Platform);
        }
    }

    /**
     * Recomputes every control from the selected window. The window counts as having a channel
     * when one is bound, or when intent records produced a DPS file list for it. Title, play,
     * close, interval, sound, capture, time text and indicator state follow from that; record and
     * speed controls follow from whether the window is playing.
     */
    protected void refreshControls() {
        if (playManager == null) {
            return;
        }
        boolean hasChannel = false;
        if (channelByIndex.containsKey(playManager.getSelectedWinIndex())) {
            ChannelInfo channel = channelByIndex.get(playManager.getSelectedWinIndex());
            if (title != null) {
                title.setTextValue(channel.getName());
            }
            hasChannel = true;
        } else if (dpsRecordFiles.containsKey(playManager.getSelectedWinIndex())
                && dpsRecordFiles.get(playManager.getSelectedWinIndex()) != null
                && dpsRecordFiles.get(playManager.getSelectedWinIndex()).size() > 0) {
            // records handed over by intent: take the title from the channel of the first record
            List<RecordInfo> records = recordsByChannel.get(playManager.getSelectedWinIndex());
            if (records != null && records.size() > 0) {
                try {
                    // If the channel lookup fails, the title keeps its text and the controls are
                    // still enabled.
                    ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(records.get(0).getCameraId());
                    if (title != null) {
                        title.setTextValue(channel.getName());
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            hasChannel = true;
        }
        setPlayControlsEnabledLeft(hasChannel);
        setCloseEnabled(hasChannel);
        setIntervalEnabled(hasChannel);
        updateSoundButtons(hasChannel);
        updateRecordButtons(playManager.isPlaying(playManager.getSelectedWinIndex()));
        setPauseState(playManager.isPlaying(playManager.getSelectedWinIndex()));
        setSpeedEnabled(playManager.isPlaying(playManager.getSelectedWinIndex()));
        setCaptureEnabled(hasChannel);
        resetTimeTexts(hasChannel);
        updateFrameButtons();
        refreshIndicators(hasChannel);
    }

    /**
     * Dots are rebuilt only when asked; the page indicator is updated every time.
     */
    protected void refreshIndicators(boolean channelByIndexed) {
        if (channelByIndexed) {
            updateTagDots();
        }
        updateWindowIndicator();
    }

    /**
     * More than 8 pages switches from dots to a 1-based page/count text: page index 9 of 12 shows
     * 10/12. Up to 8 pages, the dot at the current page index is selected.
     */
    private void updateWindowIndicator() {
        if (playManager == null) {
            return;
        }
        int page = playManager.getCurrentPage();
        int num = playManager.getPageCount();
        if (num > 8) {
            page++;
            String indicator = page + "/" + num;
            if (tagSwitchDots != null) {
                tagSwitchDots.setVisibility(View.GONE);
            }
            if (tagSwitchText != null) {
                tagSwitchText.setText(indicator);
                tagSwitchText.setVisibility(View.VISIBLE);
                tagSwitchText.bringToFront();
            }
        } else {
            if (tagSwitchText != null) {
                tagSwitchText.setVisibility(View.GONE);
            }
            if (tagSwitchDots != null) {
                tagSwitchDots.setVisibility(View.VISIBLE);
                tagSwitchDots.bringToFront();
            }
            selectTagDot(page);
        }
    }

    /**
     * In share mode, the window-level share layout follows the orientation: hidden in landscape
     * and shown in portrait.
     */
    @Override
    protected void onConfigChanged(Configuration configuration) {
        super.onConfigChanged(configuration);

        playbackPresenter.updateConfiguration(configuration);
        if (playbackPresenter.isShareMode()) {
            if (isLandscape) {
                if (shareWindowLayout != null) {
                    shareWindowLayout.setVisibility(View.GONE);
                }
            } else {
                if (shareWindowLayout != null) {
                    shareWindowLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Initial setup after the views exist. It binds channels, builds the dots and the speed list,
     * creates the popups and sets up the calendar, which may query or start playback at once. Play
     * history is saved for windows bound at startup. The speed popups depend on the list loaded
     * just before them.
     */
    @Override
    public void initData() {
        super.initData();
        initChannels(2);
        updateTagDots();
        loadMultipleList();
        initRecordPopup();
        initMultiplePopup();
        initSpeedPopup();
        initCalendarState();

        for (int i = 0; i < (playLayoutConfig.getWindowCount() / playLayoutConfig.getSplitNumber()); i++) {
            if (channelByIndex.containsKey(i)) {
                savePlayHistory(channelByIndex.get(i));
            }
        }
        flushPendingToasts();
        updateRecordTabs(playManager.getSelectedWinIndex());
        refreshControls();
    }

    /**
     * 初始化左右滑布局窗口控件
     */
    private void bindHorizontalViews(View view) {
        // Looks up the landscape controls. A missing id leaves its field null, which the rest of
        // the class handles with null checks. The landscape share button is stored as
        // secondaryTalkButton.
        horShareSelectLayout = (RelativeLayout) view.findViewById(R.id.play_back_hor_video_share_select_view);
        horShareCancelButton = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share_cancel);
        horShareOkButton = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share_ok);
        horControlLayout2 = (LinearLayout) view.findViewById(R.id.play_back_hor_control_view);
        secondaryTalkButton = (ImageView) view.findViewById(R.id.play_back_hor_control_video_share);
        horPlayButton = (ImageView) view.findViewById(R.id.play_back_hor_control_play);
        horBackPlayButton = (ImageView) view.findViewById(R.id.play_back_hor_control_back_play);
        horMultipleButton = (ImageView) view.findViewById(R.id.play_back_hor_control_mutiple);
        horDateText = (TextView) view.findViewById(R.id.play_back_hor_control_dateline_data);
        horTimeText = (TextView) view.findViewById(R.id.play_back_hor_control_time);
        horRecordModeLayout = (RelativeLayout) view.findViewById(R.id.play_back_hor_record_mode_view);
        horRecordStartText = (TextView) view.findViewById(R.id.play_back_hor_record_start_time);
        horRecordEndText = (TextView) view.findViewById(R.id.play_back_hor_record_end_time);
        horRecordSeekBar = (SeekBar) view.findViewById(R.id.play_back_hor_record_seek_bar);
    }

    /**
     * 初始化垂直布局窗口控件
     */
    private void bindVerticalViews(View view) {
        // Looks up the portrait controls, the record source tabs and the share layouts, and also
        // binds both landscape interval buttons. The presenter takes its timeline views from the
        // same layout in between.
        titleBarLayout = (RelativeLayout) view.findViewById(R.id.play_back_title_view);

        verControlLayout2 = (LinearLayout) view.findViewById(R.id.play_back_ver_control_tool_layout);
        primaryTalkButton = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share);
        verShareCancelButton = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share_cancel);
        verShareOkButton = (ImageView) view.findViewById(R.id.play_back_ver_control_video_share_ok);
        verTimelineLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_control_timeline_data_layout);
        verTimelinePrev = (ImageView) view.findViewById(R.id.play_back_ver_control_timeline_data_pre);
        verTimelineNext = (ImageView) view.findViewById(R.id.play_back_ver_control_timeline_data_next);
        verCloseButton = (ImageView) view.findViewById(R.id.play_back_ver_control_close);
        verPlayButton = (ImageView) view.findViewById(R.id.play_back_ver_control_play);
        verBackPlayButton = (ImageView) view.findViewById(R.id.play_back_ver_control_back_play);
        verMultipleButton = (ImageView) view.findViewById(R.id.play_back_ver_control_multiple);
        verBackInterval = (ImageView) view.findViewById(R.id.play_back_ver_control_back_interval);
        horBackInterval = (ImageView) view.findViewById(R.id.play_back_hor_control_back_interval);
        verFrontInterval = (ImageView) view.findViewById(R.id.play_back_ver_control_front_interval);
        horFrontInterval = (ImageView) view.findViewById(R.id.play_back_hor_control_front_interval);
        centerRecordTypeText = (TextView) view.findViewById(R.id.play_back_calendar_record_type_center);
        deviceRecordTypeText = (TextView) view.findViewById(R.id.play_back_calendar_record_type_device);
        recordTypeLayout = (LinearLayout) view.findViewById(R.id.play_back_calendar_record_type_view);
        recordTypeBottomLayout = (LinearLayout) view.findViewById(R.id.play_back_calendar_record_type_bottom);
        centerRecordTypeBottom = view.findViewById(R.id.play_back_calendar_record_type_center_bottom);
        deviceRecordTypeBottom = view.findViewById(R.id.play_back_calendar_record_type_device_bottom);
        // init vertical control panel record mode view
        verRecordModeLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_record_mode_view);
        verRecordStartText = (TextView) view.findViewById(R.id.play_back_ver_record_start_time);
        verRecordEndText = (TextView) view.findViewById(R.id.play_back_ver_record_end_time);
        verRecordSeekBar = (SeekBar) view.findViewById(R.id.play_back_ver_record_seek_bar);
        verDateText = (TextView) view.findViewById(R.id.play_back_ver_control_dateline_data);
        verTimeText = (TextView) view.findViewById(R.id.play_back_ver_control_time);

        if (playbackPresenter != null) {
            playbackPresenter.initVerticalView(view);
            playbackPresenter.initHorizontalView(view);
        }

        shareTopLayout = (RelativeLayout) view.findViewById(R.id.play_back_video_share_select_view_top);
        shareWindowLayout = (RelativeLayout) view.findViewById(R.id.play_back_video_share_select_view_window);
        verShareTopLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_video_share_select_view_top);
        verShareBottomLayout = (RelativeLayout) view.findViewById(R.id.play_back_ver_video_share_select_view_bottom);
    }




    /**
     * 初始化通道删除控件
     */
    private void bindDeleteViews(View view) {
        // Delete area and icon shown while a window is dragged.
        channelDeleteLayout = (LinearLayout) view.findViewById(R.id.play_back_channel_delete);
        channelDeleteImage = (ImageView) view.findViewById(R.id.play_back_channel_delete_img);
    }





    /**
     * 初始化左下角顶部窗口控件
     */
    private void bindTagViews(View view) {
        // Page indicator views: a text for many pages and a dot row otherwise.
        tagSwitchText = (TextView) view.findViewById(R.id.play_module_tag_switch_text);
        tagSwitchDots = (LinearLayout) view.findViewById(R.id.play_module_tag_switch_dot);
    }

    /**
     * Needs multipleList loaded first; initData calls loadMultipleList before it.
     */
    private void initSpeedPopup() {
        speedPopup = ChannelSelectPopup.create(getActivity(), multipleList, speedSelectListener);
    }

    /**
     * 加载倍速列表
     */
    private void loadMultipleList() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        multipleList = Arrays.asList(getResources().getStringArray(R.array.mutiple_list));
    }

    private void initMultiplePopup() {
        multiplePopup = MultiplePopup.create(getActivity(), multipleList, multipleSelectListener);
    }

    /**
     * Rebuilds the dots only when the page count has changed. With one page, no dots are shown.
     * Each dot is a 16 by 16 pixel view with 6-pixel side margins, and the first one starts
     * selected.
     */
    private void updateTagDots() {
        int tagNum = playManager == null ? 1 : playManager.getPageCount();
        if (tagCount == tagNum) {
            return;
        }
        tagCount = tagNum;
        tagDotViews.clear();
        if (tagSwitchDots != null) {
            tagSwitchDots.removeAllViews();
        }
        if (tagNum == 1) {
            return;
        }
        for (int i = 0; i < tagNum; i++) {
            ImageView view = new ImageView(getActivity());
            RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(16, 16);
            view.setLayoutParams(dotParams);
            view.setBackgroundResource(R.drawable.play_online_tag_selector);
            if (i == 0) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            tagDotViews.add(view);
            LinearLayout.LayoutParams
            params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 6;
            params.rightMargin = 6;
            if (tagSwitchDots != null) {
                tagSwitchDots.addView(view, params);
            }
        }
    }

    /**
     * Chooses the selected window's starting day and first action. The day comes from the first
     * intent record's start in seconds, else from recordStartTime when both preset bounds are
     * positive, else the current date; it also becomes the reference date for nextDay. With a
     * preset bound, the day is queried at once and the calendar is marked shown. Otherwise, in
     * intent mode, the channel is resolved from the first record and forward playback starts.
     */
    private void initCalendarState() {
        Calendar calendar = Calendar.getInstance();
        // get device first record time from intent
        if (initRecordsFromIntent() && recordsByChannel.containsKey(playManager.getSelectedWinIndex()) && recordsByChannel.get(playManager.getSelectedWinIndex()).size() > 0 && recordsByChannel.get(
                playManager.getSelectedWinIndex()).get(0) != null) {
            long startTime = recordsByChannel.get(playManager.getSelectedWinIndex()).get(0).getStartTime();
            calendar.setTimeInMillis(startTime * 1000);
        } else {
            long start = recordStartTime;
            long end = recordEndTime;
            if (start > 0 && end > 0) {
                calendar.setTimeInMillis(start);
            }
        }

        calendarYear = calendar.get(Calendar.YEAR);
        calendarMonth = calendar.get(Calendar.MONTH) + 1;
        calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendarByChannel.put(playManager.getSelectedWinIndex(), calendar);
        updateDateText();

        if (recordStartTime > 0 || recordEndTime > 0) {
            queryRecords(playManager.getSelectedWinIndex());
            calendarShown = true;
        } else {
            boolean isIntentRecord = initRecordsFromIntent();
            if (!isIntentRecord) {
                calendarShown = false;
            } else {
                if (recordsByChannel.containsKey(playManager.getSelectedWinIndex()) && recordsByChannel.get(
                        playManager.getSelectedWinIndex()).size() > 0 && recordsByChannel.get(
                        playManager.getSelectedWinIndex()).get(0) != null) {
                    try {
                        String cameraId = recordsByChannel.get(playManager.getSelectedWinIndex()).get(0).getCameraId();
                        // currentChannel supplies the device for key requests in startPlayback
                        // while no channels are bound.
                        currentChannel = ChannelModuleProxy.getInstance().getChannelBySn(cameraId);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
                // Intent records are played from a DPS file list, so the list is built before
                // startPlayback.
                buildDpsRecordFiles(playManager.getSelectedWinIndex());
                isPlaybackDisabled = false;
                startPlayback(playManager.getSelectedWinIndex());
            }
        }
    }

    /**
     * The month is shown 1-based, so the Calendar's 0-based month has 1 added.
     */
    protected void updateDateText() {
        Calendar calendar = calendarByChannel.get(playManager.getSelectedWinIndex());
        if (verDateText != null) {
            verDateText.setText(String.format(getString(R.string.calendar_date_day)
                    , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        if (horDateText != null) {
            horDateText.setText(String.format(getString(R.string.calendar_date_day)
                    , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
    }

    /**
     * Wires click handling through feedbackHelper and attaches the window, status and record
     * listeners to playManager. It also makes both seek bars turn progress in seconds into player
     * seeks relative to the first stored record.
     */
    @Override
    protected void initView() {
        bindClickListeners();
        feedbackHelper.setOnClickListeners(this, verDateText, horBackButton, verTimelinePrev, verTimelineNext, verCloseButton,
                verPlayButton, verBackPlayButton, verMultipleButton, verTimeText, deviceRecordTypeText, centerRecordTypeText,
                primaryTalkButton, verShareCancelButton, verShareOkButton);
        feedbackHelper.setOnClickListeners(this, horPlayButton, horBackPlayButton, horMultipleButton,
                horDateText, horTimeText, secondaryTalkButton, horShareCancelButton, horShareOkButton);
        feedbackHelper.setOnClickListeners(this, verFrontInterval, verBackInterval, horBackInterval, horFrontInterval);

        if (playManager != null) {
            playManager.setControlListener(windowEventCallback);
            playManager.setPlayStatusListener(playStatusCallback);
            playManager.setRecordListener(recordStopCallback);
        }
        if (verRecordSeekBar != null) {
            verRecordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Both elapsed texts follow whichever bar moved, converting seconds to
                    // milliseconds.
                    if (verRecordStartText != null) {
                        verRecordStartText.setText(TimeFormatUtil.formatDuration(progress * 1000L));
                    }
                    if (horRecordStartText != null) {
                        horRecordStartText.setText(TimeFormatUtil.formatDuration(progress * 1000L));
                    }
                    resetHideTimer();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    resetHideTimer();
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress counts seconds since the first record's start, so adding that start
                    // gives the absolute time: progress 120 with a start of 1000 seeks to 1120. A
                    // playing window seeks now; the seek time is stored either way.
                    int playbackTime = (int) (seekBar.getProgress() + recordsByChannel.get(playManager.getSelectedWinIndex()).get(0).getStartTime());
                    if (playManager != null && playManager.isPlaying(playManager.getSelectedWinIndex())) {
                        playManager.seek(playManager.getSelectedWinIndex(), playbackTime);
                    }
                    if (playManager != null) {
                        playManager.setSeekTime(playManager.getSelectedWinIndex(), playbackTime);
                    }
                }
            });
        }
        if (horRecordSeekBar != null) {
            horRecordSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (verRecordStartText != null) {
                        verRecordStartText.setText(TimeFormatUtil.formatDuration(progress * 1000L));
                    }
                    if (horRecordStartText != null) {
                        horRecordStartText.setText(TimeFormatUtil.formatDuration(progress * 1000L));
                    }
                    resetHideTimer();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    resetHideTimer();
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same conversion, but seekOffset is subtracted to map back onto the player's
                    // own clock: progress 120, start 1000 and offset 990 give 130.
                    seeking = true;
                    int playbackTime = (int) (seekBar.getProgress()
                            + recordsByChannel.get(playManager.getSelectedWinIndex()).get(0).getStartTime() - seekOffset);
                    if (playManager != null && playManager.isPlaying(playManager.getSelectedWinIndex())) {
                        playManager.seek(playManager.getSelectedWinIndex(), playbackTime);
                    }
                    if (playManager != null) {
                        playManager.setSeekTime(playManager.getSelectedWinIndex(), playbackTime);
                    }
                }
            });
        }
    }

    /**
     * Inflates the layout, sets the title, lets the base class bind its shared views and then
     * binds this class's views. initView relies on these fields being bound.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);

        playLayoutConfig.setTitle(getString(R.string.play_back_title));
        initViews(view);
        bindVerticalViews(view);
        bindHorizontalViews(view);
        bindDeleteViews(view);
        bindTagViews(view);
        return view;
    }

    /**
     * Creates a new popup on every call and always reports success.
     */
    protected boolean initRecordPopup() {
        calendarPopup = CalendarPopup.create(getActivity(), calendarSelectListener);
        return true;
    }

}
