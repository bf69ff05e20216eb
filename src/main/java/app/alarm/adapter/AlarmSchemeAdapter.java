/*
 * Lists alarm schemes, each with a name and an on/off switch icon, and has no load-more footer.
 * Tapping a row opens the scheme's detail screen for a result. Tapping the switch icon goes to the
 * inherited item-click listener, and a long press goes to the long-click listener. Both listeners
 * receive only the row position, not the scheme object.
 */
package app.alarm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.SchemeBaseInfo;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeDetailActivity;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import java.io.Serializable;
import java.util.List;

public class AlarmSchemeAdapter extends BaseRecyclerAdapter {
    private List<SchemeBaseInfo> schemes;

    public AlarmSchemeAdapter(Context context, List<SchemeBaseInfo> schemes) {
        // The false load-more flag pairs with the empty footer binding and the null footer holder
        // below.
        super(context, false);
        this.schemes = schemes;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so the adapter can exist before schemes are loaded.
        return schemes == null ? 0 : schemes.size();
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, final int position) {
        SchemeViewHolder schemeViewHolder = (SchemeViewHolder) holder;

        schemeViewHolder.nameText.setText(schemes.get(position).getSchemeName());
        // Status 1 shows the switch as on; any other status shows it off.
        schemeViewHolder.switchView.setSelected(schemes.get(position).getStatus() == 1);

        schemeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be an AppCompatActivity, since the detail screen is started for a
                // result from it with request code 6.
                Intent intent = new Intent();
                // The scheme itself travels in the intent, so the object must be Serializable at
                // runtime or the cast throws ClassCastException.
                intent.putExtra("Key_Alarm_Scheme", (Serializable) schemes.get(position));
                intent.setClass(context, AlarmSchemeDetailActivity.class);
                ((AppCompatActivity) context).startActivityForResult(intent, 6);
            }
        });

        schemeViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position, loadMoreThreshold);
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // run the row's click listener.
                return true;
            }
        });

        // Only the switch icon reports through onItemClickListener; a tap elsewhere on the row
        // opens the detail screen directly.
        schemeViewHolder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, loadMoreThreshold);
                }
            }
        });
    }

    @Override
    protected void bindFooterViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_alarm_scheme_layout, parent, false);
        return new SchemeViewHolder(itemView);
    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Holds the name text and the switch icon of one scheme row.
     */
    private class SchemeViewHolder extends BaseViewHolder {
        TextView nameText;
        ImageView switchView;

        public SchemeViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tx_scheme_name);
            switchView = (ImageView) view.findViewById(R.id.img_scheme_switch);
        }
    }
}
