/*
 * Binds alarm messages into a RecyclerView, inflating a face-recognition row or a video-alarm row
 * for each item according to the faceMode flag given at construction. The integer listType decides
 * the per-row extras: read markers, handling status, check boxes, and whether the load-more footer
 * may appear. Edit mode and the selected position are adapter state, and changing either through
 * its setter rebinds every row. A row click stores the selection and then passes the position to
 * the item-click listener inherited from BaseRecyclerAdapter; a long press goes to the long-click
 * listener.
 */
package app.alarm.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.dahua.dhcommon.utils.TimeFormatUtil;
import com.velvara.business.cache.AlarmNameCache;
import app.alarm.dealwith.AlarmResourceUtils;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.RoundProgressBar;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class AlarmMessageAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the caller's list by reference, so getDataCount and binding read its current contents.
     * It must be non-null, since its size is read without a check.
     */
    private List<AlarmMessageInfo> messages;

    /**
     * Stays -1 until a row is clicked, then holds the tapped position.
     */
    private int selectedPosition = -1;

    /**
     * Only 1, 2 and 3 are tested. Any other value, say 0, follows the type-3 path for the footer,
     * read marker and status text, but the non-3 path for check boxes.
     */
    private int listType;

    private boolean editMode;

    /**
     * Assigned only in the constructor, so every row of one adapter uses the same layout and
     * holder type.
     */
    private boolean faceMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Load-more is set to the inverse of edit mode, and notifyDataSetChanged rebinds each row
        // so its check box fades in or out.
        setLoadMoreEnabled(!editMode);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, not only the previously and newly selected ones.
        notifyDataSetChanged();
    }

    public AlarmMessageAdapter(Context context, List<AlarmMessageInfo> dataList, int listType, boolean isLoadMoreEnabled, boolean faceAlarm) {
        super(context, isLoadMoreEnabled);
        messages = dataList;
        this.listType = listType;
        faceMode = faceAlarm;
    }

    @Override
    public int getDataCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses view type 0; the face or video split comes from faceMode at
        // inflation, not from view types.
        return 0;
    }

    @Override
    protected void bindFooterViewHolder(BaseViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // Types 1 and 2 never show the footer; other types show it only while the inherited
        // loading flag is set.
        if (listType == 1 || listType == 2) {
            footerViewHolder.footerLayout.setVisibility(View.GONE);
        } else {
            footerViewHolder.footerLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    // In list type 3 only unprocessed or pending alarms show a selectable check box
    private int getCheckBoxVisibility(boolean editMode, int position) {
        // Outside type 3 the box follows editMode alone. In type 3 a handled alarm gets INVISIBLE
        // rather than GONE, so the box keeps its space in the layout.
        if (listType != 3) {
            return editMode ? View.VISIBLE : View.GONE;
        } else {
            if (!editMode) {
                return View.GONE;
            }
            if (messages.get(position).getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED || messages.get(position).getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                return View.VISIBLE;
            }
            return View.INVISIBLE;
        }
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, final int position) {
        // Each branch writes every view of its holder on every path, so a recycled holder carries
        // nothing over from the row it showed before.
        final AlarmMessageInfo message = messages.get(position);
        if (faceMode) {
            final FaceAlarmViewHolder videoCallViewHolder = (FaceAlarmViewHolder) holder;
            videoCallViewHolder.rootLayout.setSelected(false);
            // The animation starts from the recycled view's current alpha, so toggling edit mode
            // fades the box rather than snapping it.
            videoCallViewHolder.selectView.animate().alpha(editMode ? 1f : 0f);
            videoCallViewHolder.selectView.setVisibility(getCheckBoxVisibility(editMode, position));
            videoCallViewHolder.levelText.setText(AlarmResourceUtils.getAlarmLevelTextResId(message.getLevel()));
            videoCallViewHolder.levelText.setBackgroundResource(AlarmResourceUtils.getFaceAlarmLevelIconResId(message.getLevel()));

            // Without face info, the person name and photo are cleared and a stranger is shown.
            if (null != message.getFaceInfo()) {
                videoCallViewHolder.personNameText.setText(message.getFaceInfo().getName());
                videoCallViewHolder.placeText.setText(message.getName());//device|channel

                if (!TextUtils.isEmpty(message.getFaceInfo().getPersonTypeName())) {
                    videoCallViewHolder.personTypeText.setText(message.getFaceInfo().getPersonTypeName());
                    videoCallViewHolder.similarityBar.setVisibility(View.VISIBLE);
                    // The similarity passes through Double.valueOf and an int cast, which
                    // truncates: 87.9 is drawn as 87.
                    videoCallViewHolder.similarityBar.setProgress((int) Double.valueOf(message.getFaceInfo().getSimilarity()).doubleValue());
                    // Text and ring both take the color of the alarm level.
                    videoCallViewHolder.similarityBar.setTextColor(ContextCompat.getColor(context, AlarmResourceUtils.getAlarmLevelColorResId(message.getLevel())));
                    videoCallViewHolder.similarityBar.setRoundProgressColor(ContextCompat.getColor(context, AlarmResourceUtils.getAlarmLevelColorResId(message.getLevel())));
                } else {
                    videoCallViewHolder.personTypeText.setText(R.string.face_alarm_stranger);
                    videoCallViewHolder.similarityBar.setVisibility(View.INVISIBLE);
                }

                // The time is scaled by 1000 into milliseconds for the formatter. The 1000L
                // literal makes the product long, so a value such as 2,000,000,000 does not
                // overflow int.
                videoCallViewHolder.dateText.setText(TimeFormatUtil.formatDateTime(context, message.getTime() * 1000L));

                // The URL goes through createStringHolder before loading. DiskCacheStrategy.ALL
                // keeps images on disk, and the default background shows while loading and when
                // loading fails.
                Glide.with(context).load(AlarmResourceUtils.createStringHolder(message.getFaceInfo().getFaceImageUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_bg).error(R.mipmap.icon_default_bg).into(videoCallViewHolder.photoView);
            } else {
                videoCallViewHolder.personNameText.setText("");
                videoCallViewHolder.placeText.setText(message.getName());//device|channel
                videoCallViewHolder.personTypeText.setText(R.string.face_alarm_stranger);
                videoCallViewHolder.similarityBar.setVisibility(View.INVISIBLE);
                videoCallViewHolder.dateText.setText(TimeFormatUtil.formatDateTime(context, message.getTime() * 1000L));
                // Loading a null model through Glide, rather than setting the image directly,
                // replaces any request still bound to this recycled ImageView, so a previous row's
                // photo cannot arrive late.
                Glide.with(context).load((String) null).placeholder(R.mipmap.icon_default_bg).error(R.mipmap.icon_default_bg).into(videoCallViewHolder.photoView);
            }

            // Face rows show the unread marker only in type 1 and hide it with INVISIBLE. Video
            // rows below show it in types 1 and 2 and hide it with GONE.
            if (listType == 1) {
                videoCallViewHolder.readSignView.setVisibility(message.getReadType() == AlarmMessageInfo.ReadType.Readed ? View.INVISIBLE : View.VISIBLE);
            } else {
                videoCallViewHolder.readSignView.setVisibility(View.INVISIBLE);
            }
            videoCallViewHolder.selectView.setSelected(message.isSelected());
        } else {
            final VideoAlarmViewHolder videoAlarmViewHolder = (VideoAlarmViewHolder) holder;
            videoAlarmViewHolder.rootLayout.setSelected(false);
            videoAlarmViewHolder.selectView.animate().alpha(editMode ? 1f : 0f);
            videoAlarmViewHolder.selectView.setVisibility(getCheckBoxVisibility(editMode, position));
            videoAlarmViewHolder.typeText.setText(String.format("%s[%s]", AlarmNameCache.getAlarmName(context, message.getAlarmType()), context.getString(AlarmResourceUtils.getAlarmStateResId(AlarmEventType.parseToInt(message.getEventType())))));
            videoAlarmViewHolder.channelText.setText(message.getName());
            videoAlarmViewHolder.iconView.setImageResource(AlarmResourceUtils.getAlarmLevelIconResId(message.getLevel()));
            videoAlarmViewHolder.dateText.setText(TimeFormatUtil.formatTime(message.getTime() * 1000L));

            // A video row shows either the read marker (types 1 and 2) or the handling status text
            // (any other type), never both.
            if (listType == 1 || listType == 2) {
                videoAlarmViewHolder.readSignView.setVisibility(message.getReadType() == AlarmMessageInfo.ReadType.Readed ? View.GONE : View.VISIBLE);
                videoAlarmViewHolder.statusText.setVisibility(View.GONE);
            } else {
                videoAlarmViewHolder.readSignView.setVisibility(View.GONE);
                videoAlarmViewHolder.statusText.setVisibility(View.VISIBLE);
                videoAlarmViewHolder.statusText.setText(AlarmResourceUtils.getDealWithStatusTextResId(message.getDealWith()));
            }
            videoAlarmViewHolder.selectView.setSelected(message.isSelected());
        }
        // The handler uses the position captured at this bind. With no listener set, a click does
        // nothing, not even update the selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    setSelectedPosition(position);
                    onItemClickListener.onItemClick(position, loadMoreThreshold);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position, loadMoreThreshold);
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // run the row's click listener and open the detail under the menu.
                return true;
            }
        });
    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        View footerView = inflater.inflate(R.layout.item_common_recyclerview_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Layout and holder class are picked by the same flag, which keeps them paired for the
        // cast in bindDataViewHolder.
        View dataView = inflater.inflate(faceMode ? R.layout.item_face_alarm_layout : R.layout.item_video_alarm, parent, false);
        return faceMode ? new FaceAlarmViewHolder(dataView) : new VideoAlarmViewHolder(dataView);
    }

    class FooterViewHolder extends BaseViewHolder {
        /**
         * The footer container whose visibility bindFooterViewHolder toggles.
         */
        private LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            footerLayout = (LinearLayout) getView(R.id.layout_alarm_footer);
        }
    }

    /**
     * Views of one video-alarm row, found once when the row is inflated and reused on each rebind.
     */
    class VideoAlarmViewHolder extends BaseViewHolder {
        RelativeLayout rootLayout;
        ImageView selectView;
        ImageView iconView;
        ImageView readSignView;
        TextView typeText;
        TextView channelText;
        TextView dateText;
        TextView statusText;

        public VideoAlarmViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) getView(R.id.layout_root);
            selectView = (ImageView) getView(R.id.img_select_alarm);
            typeText = (TextView) getView(R.id.tx_alarm_type);
            channelText = (TextView) getView(R.id.tx_alarm_channel);
            iconView = (ImageView) getView(R.id.img_alarm_icon);
            readSignView = (ImageView) getView(R.id.img_read_sign);
            dateText = (TextView) getView(R.id.tx_alarm_date);
            statusText = (TextView) getView(R.id.tx_handle_status);
        }
    }

    /**
     * Views of one face-alarm row, including the ring that shows the recognition similarity.
     */
    class FaceAlarmViewHolder extends BaseViewHolder {
        RelativeLayout rootLayout;
        ImageView selectView;
        ImageView photoView;
        ImageView readSignView;
        TextView levelText;
        TextView personNameText;
        TextView placeText;
        TextView personTypeText;
        TextView dateText;
        RoundProgressBar similarityBar;

        public FaceAlarmViewHolder(View view) {
            super(view);

            rootLayout = (RelativeLayout) getView(R.id.layout_root);
            selectView = (ImageView) getView(R.id.img_select_alarm);
            photoView = (ImageView) getView(R.id.img_face_alarm_photo);
            levelText = (TextView) getView(R.id.tx_face_alarm_level);
            personNameText = (TextView) getView(R.id.tx_person_name);
            placeText = (TextView) getView(R.id.tx_snap_place);
            personTypeText = (TextView) getView(R.id.tx_person_type);
            dateText = (TextView) getView(R.id.tx_alarm_date);
            readSignView = (ImageView) getView(R.id.img_read_sign);
            similarityBar = (RoundProgressBar) getView(R.id.progress_similarity);
        }
    }
}
