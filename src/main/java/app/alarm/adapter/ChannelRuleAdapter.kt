/*
 * Shows a list of channel rules in a RecyclerView, with one row per rule showing its channel name
 * and an icon. One row layout is inflated per holder. At bind time, the rule's channelId is looked
 * up through ChannelModuleProxy to choose the icon. The list given at construction is read
 * directly, so changes to it show only after a notify call.
 */
package app.alarm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.alarm.dealwith.AlarmResourceUtils
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.passenger.PassengerRuleInfo
import com.mm.dss.alarmmsg.R

/*****
 * 通道规则列表Adapter
 */
class ChannelRuleAdapter(mContext: Context, private var channelRules:MutableList<out PassengerRuleInfo.ChannelRule>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)

    inner class ChannelRuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val nameView: TextView
        init {
            nameView = itemView.findViewById(R.id.tx_rule_channel_name) as TextView
        }
    }

    override fun getItemCount(): Int {
        // A null rule list counts as empty, so no rows are created or bound.
        return if (channelRules == null) 0 else channelRules!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_alarm_rule_channel_layout, parent, false)
        return ChannelRuleHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChannelRuleHolder
        holder.nameView.setText(channelRules!![position].channelName)
        val channelInfo = ChannelModuleProxy.getInstance().getChannel(channelRules!![position].channelId)
        // When the channel lookup finds nothing, a fixed default channel icon is drawn left of the
        // name. Otherwise the icon comes from AlarmResourceUtils.
        if(channelInfo == null){
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grouptree_channel_normal_online2, 0, 0, 0)
        }else{
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(AlarmResourceUtils.getChannelIconResId(channelInfo), 0, 0, 0)

        }
    }
}
