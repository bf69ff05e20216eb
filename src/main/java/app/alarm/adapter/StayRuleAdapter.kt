/*
 * Shows selectable stay rules through BaseRecyclerAdapter, with one row per PassengerRuleInfo
 * holding its name and a check image. The row count and binding come from mRules, and there is a
 * single view type and no footer holder. Tapping the check image flips that rule's isSelect,
 * redraws the row and reports the position to the long-click listener. Tapping the row itself
 * reports to the click listener.
 */
package app.alarm.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.passenger.PassengerRuleInfo
import com.mm.android.commonlib.base.BaseRecyclerAdapter
import com.mm.android.commonlib.base.BaseRecyclerAdapter.BaseViewHolder
import com.mm.dss.alarmmsg.R

/*****
 * 驻留规则列表Adapter
 */


class StayRuleAdapter(context: Context, enableLoadMore: Boolean, private var mRules:MutableList<out PassengerRuleInfo>):BaseRecyclerAdapter(context, enableLoadMore) {

    inner class StayRuleHolder : BaseViewHolder {
        internal val nameView: TextView
        internal val checkView: ImageView

        constructor(itemView: View) : super(itemView) {
            nameView = itemView.findViewById(R.id.tx_rule_name) as TextView
            checkView = itemView.findViewById(R.id.img_rule_check) as ImageView
        }
    }


    override fun getDataCount(): Int {
        return mRules.size
    }

    /**
     * Every data row uses the same view type, 0.
     */
    override fun getDataViewType(position: Int): Int {
        return 0
    }

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        val view = inflater.inflate(R.layout.item_alarm_stay_rule_layout, parent, false)
        return StayRuleHolder(view)
    }

    override fun bindDataViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as StayRuleHolder).nameView.setText(mRules[position].ruleName)
        holder.checkView.setSelected(mRules[position].isSelect)
        // The listener keeps the position from bind time and flips isSelect on the rule object in
        // mRules, which is the list passed in at construction. notifyItemChanged then rebinds the
        // row so the check image shows the new state.
        holder.checkView.setOnClickListener{
            mRules[position].isSelect = !mRules[position].isSelect
            notifyItemChanged(position)
            // A check toggle goes out through onItemLongClickListener while a row tap goes through
            // onItemClickListener. Both pass loadMoreThreshold as the second argument.
            onItemLongClickListener.onItemLongClick(position,loadMoreThreshold)
        }
        holder.itemView.setOnClickListener { onItemClickListener.onItemClick(position,loadMoreThreshold) }
    }

    /**
     * No footer holder is created here, so bindFooterViewHolder has nothing to fill.
     */
    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        return null
    }

    override fun bindFooterViewHolder(holder: BaseViewHolder, position: Int) {

    }
}
