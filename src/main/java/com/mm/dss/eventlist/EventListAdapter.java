/*
 * Turns a list of event message records into list rows that show handling status, alarm type,
 * channel, a formatted receive time and a read or unread icon. An optional edit mode shows check
 * marks backed by a BitSet indexed by row position. Every row's handle and delete buttons call
 * onClick, which acts on the position last passed to setPosition, so the owner must set that
 * position before a click arrives. Handling and deleting report back through the
 * OnItemturntoNormalClick listener registered with setOnTurnNormalListener, which starts the
 * handling activity from the Intent built here. Deletion goes through the Database instance
 * fetched in the list constructor.
 */
package com.mm.dss.eventlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.database.Database;
import com.mm.dss.database.DatabaseException;
import com.mm.dss.database.EventMessageDBO;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.List;

public class EventListAdapter extends ArrayAdapter<EventMessageDBO> implements
		View.OnClickListener {

	/**
	 * getCount sizes against this list, while getItem reads from ArrayAdapter's own storage; the
	 * second constructor hands the same list to both.
	 */
	private List<EventMessageDBO> alarmItems;
	private Context context;

	private boolean isEdit = false;
	/**
	 * Bit i set means the row at position i is checked; a BitSet grows on demand, so the
	 * constructor size is only a hint.
	 */
	private BitSet mSelected;
	public int count = 0;

	public Database dataBase;
	private OnItemturntoNormalClick turnNormalListener;
	/**
	 * Row index used by the shared button click handler; it is only changed through setPosition.
	 */
	private int position;

	String newTime;

	/**
	 * Both lists are cleared and refilled on each setMutilHandleType call.
	 */
	private ArrayList<EventMessageDBO> handleMsgList = new ArrayList<EventMessageDBO>();
	private ArrayList<Integer> handleMsgListId = new ArrayList<Integer>();

	public static String MUTIL_HANDLE_ACTION="mutil_handle_action";

	public EventListAdapter(Context context) {
		super(context, R.layout.event_list_item);
		alarmItems = new ArrayList<EventMessageDBO>();
		mSelected = new BitSet(alarmItems.size());
		this.context = context;
	}

	public EventListAdapter(Context context, List<EventMessageDBO> eventItems) {
		super(context, R.layout.event_list_item, eventItems);

		this.context = context;
		this.alarmItems = eventItems;
		mSelected = new BitSet(alarmItems.size());

		// deleteEventMsg uses this field, and only this constructor assigns it.
		dataBase = Database.getInstance();
	}

	@Override
	public int getCount() {
		return this.alarmItems.size();
	}

	@Override
	public EventMessageDBO getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	/**
	 * Ids come from ArrayAdapter.getItemId, which returns the position itself.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Entering edit mode starts from an empty selection; leaving it keeps the bits. The redraw
	 * shows or hides every checkbox.
	 */
	public void setEditMode(boolean mode) {
		isEdit = mode;
		if (mode) {
			mSelected = new BitSet(10);
		}
		notifyDataSetChanged();
	}

	public boolean getEditMode() {
		return isEdit;
	}

	/**
	 * Recycled rows reuse their ViewHolder, so the listeners are attached only once at inflation.
	 * All rows share this adapter as listener, so a click carries no row index of its own.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.event_list_item, parent, false);

			holder = new ViewHolder();
			holder.messageIcon = (ImageView) convertView
					.findViewById(R.id.message_icon);
			holder.alarmLive = (TextView) convertView
					.findViewById(R.id.alarm_live_icon);
			holder.alarmRecord = (TextView) convertView
					.findViewById(R.id.alarm_record_icon);
			holder.alarmPicture = (TextView) convertView
					.findViewById(R.id.alarm_picture_icon);
			holder.alarmType = (TextView) convertView
					.findViewById(R.id.alarm_type);
			holder.date = (TextView) convertView.findViewById(R.id.alarm_date);
			holder.alarmStatus = (TextView) convertView
					.findViewById(R.id.alarm_status);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.event_item_checkbox);
			holder.alarmChannel = (TextView) convertView
					.findViewById(R.id.alarm_channel_tx);
			holder.handleTx = (TextView) convertView
					.findViewById(R.id.scrollHandleTx);
			holder.deleteTx = (TextView) convertView
					.findViewById(R.id.scrollDeleteTx);

			holder.handleTx.setOnClickListener(this);
			holder.deleteTx.setOnClickListener(this);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (getEditMode()) {

			holder.checkBox.setVisibility(View.VISIBLE);
			// The checkbox's selected state mirrors the row's bit in mSelected.
			holder.checkBox.setSelected(isItemSelected(position));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		if (position < alarmItems.size()) {

			EventMessageDBO alarmEvent = getItem(position);

			if (alarmEvent != null && alarmItems.size() > 0) {

				holder.alarmStatus.setText(getHandleType(alarmEvent
						.getHandleType()));

				if (alarmEvent.getAlarmType() != null) {
					Log.i("qhjqhj",
							"qhjqhjqh-->" + alarmEvent.getAlarmType());
					AlarmTypeContent atc = new AlarmTypeContent();
					String atypeString = atc.map.get(alarmEvent.getAlarmType());
					holder.alarmType.setText(atypeString);
				} else {
					holder.alarmType.setText(R.string.event_list_has_no_message);
				}

				if (alarmEvent.getChannelName() != null) {
					holder.alarmChannel.setText(alarmEvent.getChannelName());
				} else {
					holder.alarmChannel
							.setText(R.string.event_list_has_no_device);
				}

				// Only strings longer than 9 characters are passed on, and getMsgReceiveTime
				// accepts exactly 10. An 11-character time therefore gets null back and shows the
				// date error text.
				if (null != alarmEvent.getTime()
						&& alarmEvent.getTime().length() > 9) {

					String hour_minute_second = getMsgReceiveTime(alarmEvent
							.getTime());

					if (hour_minute_second != null) {

						holder.date.setText(hour_minute_second);

					} else {
						holder.date.setText(R.string.event_list_date_error);
					}

				} else {
					holder.date.setText(R.string.event_list_date_error);
				}

				if (alarmEvent.getUrl() != null
						&& alarmEvent.getUrl().length() < 10) {

				}

				if (alarmEvent.getRead()) {
					holder.messageIcon.setImageResource(R.drawable.alarm_read);
				} else {
					holder.messageIcon
							.setImageResource(R.drawable.alarm_unread);
				}

			}

		}
		return convertView;
	}

	/**
	 * Maps the stored handling constant to its display string. Any value not matched here falls
	 * back to the not-handled text.
	 */
	private String getHandleType(int handtype) {

		if (handtype == EventMessageDBO.HAS_HANDLED) {
			return context.getString(R.string.event_list_has_handled_t);
		} else if (handtype == EventMessageDBO.HAS_NOT_HANDLED) {
			return context.getString(R.string.event_list_has_not_handled_t);
		} else if (handtype == EventMessageDBO.IGNORE_MSG) {
			return context.getString(R.string.event_list_ignore_handle);
		} else if (handtype == EventMessageDBO.IS_ERROR_ALARM) {
			return context.getString(R.string.event_list_error_msg);
		} else if (handtype == EventMessageDBO.IS_HANDLING) {
			return context.getString(R.string.event_list_is_handling);
		}

		return context.getString(R.string.event_list_has_not_handled_t);
	}

	/**
	 * Flips one row's check mark and redraws so the checkbox updates.
	 */
	public void changeItemSelect(int position) {
		mSelected.set(position, !mSelected.get(position));
		notifyDataSetChanged();
	}

	public boolean isItemSelected(int position) {
		return mSelected.get(position);
	}

	public void changeAllSelect(boolean selected) {
		// The range end is exclusive, so bits 0 through size-1 are set or cleared.
		mSelected.set(0, alarmItems.size(), selected);
		notifyDataSetChanged();
	}

	public boolean isAllSelected() {
		return mSelected.cardinality() == alarmItems.size();
	}

	public BitSet getSelectSet() {
		return this.mSelected;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Asks the listener to restore the rows first, then passes the message id and position to the
	 * handling activity in a Bundle.
	 */
	public void setHandleType(int position) {
		turnNormalListener.itemToNormal();
		Intent in = new Intent(context, EventHandleMessageActivity.class);

		EventMessageDBO message = getItem(position);
		long Id = message.getId();
		Bundle bundle = new Bundle();
		bundle.putLong("messageId", Id);
		bundle.putInt("messagePosition", position);
		in.putExtras(bundle);

		turnNormalListener.startHandleActivity(in);
	}

	/**
	 * Walks from the last row to the first, so ids are collected in descending position order. For
	 * example, with rows 1 and 3 checked the list holds row 3's id, then row 1's. Ids are narrowed
	 * to int to fit putIntegerArrayList.
	 */
	public void setMutilHandleType() {
		
		Intent in = new Intent(context, EventHandleMessageActivity.class);
		EventMessageDBO message = getItem(position);
		long Id = message.getId();
		handleMsgListId.clear();
		handleMsgList.clear();
		for (int i = alarmItems.size()-1; i >=0; i--) {
		
			if (isItemSelected(i)) {
				handleMsgListId.add((int)getItem(i).getId());
				handleMsgList.add(getItem(i));
			}
		}

		Bundle bundle = new Bundle();
		
		bundle.putIntegerArrayList("messageIdList", handleMsgListId);
		in.putExtras(bundle);
		turnNormalListener.startMutilHandleActivity(in);
	}

	/**
	 * A database failure is only printed, and the listener callbacks still run afterwards. The
	 * unread-count refresh is requested only when the message was unread.
	 */
	public void deleteEventMsg(int position) {
		try {
			dataBase.deleteEventMessage(getItem(position));
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
		turnNormalListener.itemToNormal();
		if (!getItem(position).getRead()) {
			turnNormalListener.setMessageNum();
		}

	}

	/**
	 * Goes from the highest checked position down to the lowest.
	 */
	public void deleteMultiEvengMsg() {

		for (int i = alarmItems.size()-1; i >=0; i--) {
			
			if (isItemSelected(i)) {
				deleteEventMsg(i);
			}
		}

	}

	/**
	 * Adds the number of checked rows to the public count field and returns it. Call
	 * setSelectCounts first to get the current number alone; otherwise earlier totals carry over.
	 */
	public int getSelectCounts() {
		for (int i = 0; i < alarmItems.size(); i++) {
			if (isItemSelected(i)) {
				count++;
			}
		}
		return count;
	}

	public void setSelectCounts() {
		count = 0;
	}

	public void setOnTurnNormalListener(OnItemturntoNormalClick listener) {
		turnNormalListener = listener;
	}

	/**
	 * Callbacks the hosting screen implements to reset row state, react to deletes, start the
	 * handling activities and refresh the message count.
	 */
	interface OnItemturntoNormalClick {
		void itemToNormal();

		void itemDelete(int position);

		void startHandleActivity(Intent i);
		
		void startMutilHandleActivity(Intent i);

		void setMessageNum();
	}

	class ViewHolder {
		TextView alarmLive;
		TextView alarmRecord;
		TextView alarmPicture;
		TextView alarmType;
		TextView date;
		TextView alarmStatus;
		TextView alarmChannel;
		TextView handleTx;
		TextView deleteTx;

		ImageView checkBox;
		ImageView messageIcon;
	}

	/**
	 * Reads a 10-character string of seconds since the epoch and returns "yyyy-MM-dd HH:mm:ss" in
	 * the device's default time zone; any other length returns null. A non-numeric string makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public String getMsgReceiveTime(String time) {

		String stringTime = null;

		if (time.length() != 10) {

		} else {

			// The value is widened to long before multiplying, because seconds near 1,700,000,000
			// times 1000 would overflow int.
			long cnTimeString = (long) Integer.parseInt(time) * 1000;

			Calendar caledar = Calendar.getInstance();
			caledar.setTimeInMillis(cnTimeString);

			String date = String.valueOf(caledar.getTime().getDate());

			// Each field below gets a leading zero when it has one digit, so a minute of 5 prints
			// as "05".
			if (caledar.getTime().getDate() < 10) {
				date = "0" + date;
			}

			String month = String.valueOf(caledar.getTime().getMonth() + 1);
			// Date.getMonth is zero-based (0–11), so values below 9 are months 1 to 9 after the +1
			// and need padding.
			if (caledar.getTime().getMonth() < 9) {
				month = "0" + month;

			}

			// Date.getYear counts years since 1900, so a value of 124 becomes 2024.
			String year = String
					.valueOf(caledar.getTime().getYear() + 1900);

			String hour = String.valueOf(caledar.getTime().getHours());
			if (caledar.getTime().getHours() < 10) {

				hour = "0" + hour;

			}

			String minute = String.valueOf(caledar.getTime().getMinutes());
			if (caledar.getTime().getMinutes() < 10) {

				minute = "0" + minute;

			}

			String second = String.valueOf(caledar.getTime().getSeconds());
			if (caledar.getTime().getSeconds() < 10) {

				second = "0" + second;

			}

			stringTime = year + "-" + month + "-" + date + " " + hour + ":"
					+ minute + ":" + second;

		}

		return stringTime;

	}

	/**
	 * Both buttons act on the position field, not on the row that was tapped; after deleting, the
	 * listener also gets that index.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scrollHandleTx:
			
			setHandleType(this.position);

			break;

		case R.id.scrollDeleteTx:
			deleteEventMsg(this.position);
			turnNormalListener.itemDelete(this.position);
			break;

		default:
			break;
		}
	}

}
