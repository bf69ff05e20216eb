/*
 * Lists user names as a recycler list and marks the row equal to the selected user as selected.
 * The selected user is fixed in the constructor, and no method here changes it. Taps report the
 * row position to the inherited item click listener.
 */
package app.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class VideoAlarmUserAdapter extends BaseRecyclerAdapter {
    private List<String> userList;

    private String selectedUser;

    private LayoutInflater inflater;

    public VideoAlarmUserAdapter(Context context, boolean hasMore, List<String> userList, String selectedUser){
        // hasMore is passed to the base class as its footer flag.
        super(context, hasMore);
        this.inflater = LayoutInflater.from(context);
        this.userList = userList;
        this.selectedUser = selectedUser;
    }

    @Override
    protected int getDataCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, final int position) {
        UserHolder userHolder = (UserHolder)holder;
        userHolder.nameText.setText(userList.get(position));
        // TextUtils.equals counts two nulls as equal, so a null selected user only matches null
        // entries.
        userHolder.nameText.setSelected(TextUtils.equals(userList.get(position), selectedUser));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, together with the
                // inherited loadMoreThreshold.
                onItemClickListener.onItemClick(position, loadMoreThreshold);
            }
        });
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_alarm_user, parent, false);
        return new UserHolder(view);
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
     * Holds the single name view of a row, looked up once when the row is created.
     */
    class UserHolder extends BaseViewHolder {
        TextView nameText;

        public UserHolder(View v) {
            super(v);
            nameText = getView(R.id.tx_user);
        }
    }
}
