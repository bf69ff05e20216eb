/*
 * Shows the passenger stay rules returned by MessageModuleProxy, tracks which ones the user has
 * ticked, and posts the ticked set on the event bus before leaving the screen. queryRules refills
 * `rules`, which ruleAdapter displays. The tick state is the select flag on each
 * PassengerRuleInfo, and the badge count, the confirm button and the popup all read that flag
 * through countSelected. The multi-select popup lists a snapshot of ticked rules in selectedRules,
 * and toggling a row there updates both lists. Rule broadcasts trigger a requery without a forced
 * refresh.
 */
package alarm.detail

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.alarm.adapter.StayRuleAdapter
import app.eventbus.DataStore
import app.eventbus.EventBusHolder
import com.android.business.common.BaseHandler
import com.android.business.entity.AlarmGroupType
import com.android.business.entity.passenger.PassengerRuleInfo
import com.android.business.message.MessageModuleProxy
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseFragment
import com.mm.android.commonlib.base.BasePopupWindow
import com.talberel.videoalarmcomponent.activities.AlarmStayRuleDetailActivity
import com.mm.android.commonlib.base.BaseRecyclerAdapter
import com.mm.dss.alarmmsg.R

class AlarmStayRuleFragment : BaseFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemLongClickListener,
        BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Built in initData; since it is lateinit, any use before initData throws.
     */
    private lateinit var ruleAdapter: StayRuleAdapter
    /**
     * Handed to ruleAdapter at construction; queryRules clears and refills this same list instead
     * of replacing it.
     */
    private val rules = ArrayList<PassengerRuleInfo>()



    /**
     * Snapshot of ticked rules for the popup, rebuilt on every open, so a row unticked in the
     * popup keeps its place with an empty check until the popup is reopened.
     */
    private val selectedRules = ArrayList<PassengerRuleInfo>()
    /**
     * Created lazily on the first multi-select click together with the three views below, then
     * reused for later opens.
     */
    private var selectPopup: BasePopupWindow? = null
    private var selectCountView: TextView? = null
    private var clearAllView: TextView? = null
    private var selectRecycler: RecyclerView? = null
    private var selectAdapter: SelectRuleAdapter? = null
    override fun getReceiverFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("ALARM_ADD_STAR_NUMBER_RULE")
            addAction("ALARM_DELETE_STAR_NUMBER_RULE")
            addAction("ALARM_UPDATE_STAR_NUMBER_RULE")
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_alarm_stay_rule, null, false)
    }

    override fun initView() {
        this.view!!.findViewById<CommonTitle>(R.id.title_stay_rule).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onTitleClick(clickType: Int) {
                activity?.onBackPressed()
            }
        })

        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_rules).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                queryRules()
            }
        })

        this.view!!.findViewById<TextView>(R.id.tx_sure).setOnClickListener(this)
        this.view!!.findViewById<FrameLayout>(R.id.layout_multi_select).setOnClickListener(this)
    }

    override fun initData() {
        // The adapter must exist before queryRules runs, because the query callback calls
        // notifyDataSetChanged on it.
        ruleAdapter = StayRuleAdapter(this.context!!, false, rules)
        // Both listeners are registered under the recycler's view id, and the adapter reports the
        // clicked position back to onItemClick and onItemLongClick.
        ruleAdapter.setOnItemClickListener(this.view!!.findViewById<RecyclerView>(R.id.recycler_rules).id, this)
        ruleAdapter.setOnItemLongClickListener(this.view!!.findViewById<RecyclerView>(R.id.recycler_rules).id, this)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_rules).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_rules).adapter = ruleAdapter
        this.view!!.findViewById<TextView>(R.id.tx_sure).isEnabled = false
        // First load uses the default isRefresh = true.
        queryRules()
    }

    /**
     * pos indexes `rules` directly, so adapter positions must follow the list order.
     */
    override fun onItemClick(pos: Int, type: Int) {
        startActivity(Intent(context, AlarmStayRuleDetailActivity::class.java).apply {
            putExtra("PassengerRuleInfo", rules[pos])
        })
    }

    /**
     * Only recounts; with zero ticked rules the badge is hidden and confirm is disabled.
     */
    override fun onItemLongClick(pos: Int, type: Int) {
        val count = countSelected()
        this.view!!.findViewById<TextView>(R.id.tx_select_count).text = "$count"
        this.view!!.findViewById<TextView>(R.id.tx_select_count).visibility = if (count == 0) View.GONE else View.VISIBLE
        this.view!!.findViewById<TextView>(R.id.tx_sure).isEnabled = count > 0
    }

    /**
     * Scans every rule on each call, so the count always reflects the current flags.
     */
    private fun countSelected(): Int {
        var count = 0

        rules.forEach {
            if (it.isSelect()) {
                count ++
            }
        }
        return count
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBroadcastReceived(context: Context?, intent: Intent?) {
        super.onBroadcastReceived(context, intent)
        // These three actions match the filter from getReceiverFilter; any of them reads the rules
        // again from the cache that the push has already updated, so ticked rules stay ticked.
        if (intent!!.action == "ALARM_ADD_STAR_NUMBER_RULE" ||
                intent.action == "ALARM_DELETE_STAR_NUMBER_RULE" ||
                intent.action == "ALARM_UPDATE_STAR_NUMBER_RULE") {
            queryRules(false)
        }
    }

    /**
     * Dispatches on view id: the multi-select bar opens the popup, tx_sure submits, and
     * tx_clear_all (inside the popup) unticks everything.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_multi_select) {
            // With nothing ticked the popup is not shown at all.
            if (countSelected() == 0) {
                return
            }
            if (selectPopup == null) {
                selectPopup = BasePopupWindow(context)
                selectPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                selectPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val parent = LayoutInflater.from(context).inflate(R.layout.pop_alarm_rule_channels_layout, null)
                selectCountView = parent.findViewById(R.id.tx_pop_select_counts)
                clearAllView = parent.findViewById(R.id.tx_clear_all)
                selectRecycler = parent.findViewById(R.id.recycler_select_rules)
                clearAllView?.setOnClickListener(this)
                selectAdapter = SelectRuleAdapter()
                selectRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                selectRecycler?.adapter = selectAdapter
                selectPopup!!.contentView = parent

                selectPopup!!.isOutsideTouchable = true
                // An empty background drawable is set so that, on older platform versions, the
                // popup dismisses on outside touches.
                selectPopup!!.setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
                selectPopup!!.isFocusable = true
                selectPopup!!.setAnimationStyle(R.style.dialog_anim_translate)
            }

            // Refresh the snapshot so the popup reflects ticks made in the main list since the
            // last open.
            selectedRules.clear()
            selectedRules.addAll(rules.filter { it.isSelect() })
            selectAdapter?.notifyDataSetChanged()

            // location[1] receives the screen y of the confirm bar's top edge.
            var location = IntArray(2)
            this.view!!.findViewById<FrameLayout>(R.id.layout_sure)?.getLocationOnScreen(location)
            selectCountView?.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts), countSelected())
            // Show the popup so that its bottom edge sits on top of the confirm bar (measured first: on the
            // first open its height is not known yet)
            selectPopup!!.contentView.measure(View.MeasureSpec.makeMeasureSpec(this.view!!.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Example: if the bar's top is at y = 1800 and the popup measures 600 px tall, it is
            // shown at y = 1200 with Gravity.TOP.
            selectPopup?.showAtLocation(this.view!!.findViewById<View>(R.id.layout_sure), Gravity.TOP, 0, location[1] - selectPopup!!.contentView.getMeasuredHeight())
        } else if (v?.id == R.id.tx_sure) {
            submitSelection()
        } else if (v?.id == R.id.tx_clear_all) {
            // Clear-all resets every flag, hides the badge, disables confirm, redraws both lists
            // and closes the popup; selectedRules itself is left as it is.
            rules.forEach {
                it.setSelect(false)
            }
            this.view!!.findViewById<TextView>(R.id.tx_select_count).visibility = View.GONE
            this.view!!.findViewById<TextView>(R.id.tx_sure).isEnabled = false
            ruleAdapter.notifyDataSetChanged()

            selectAdapter?.notifyDataSetChanged()
            selectPopup?.dismiss()
        }
    }

    /**
     * Does nothing unless at least one rule is ticked.
     */
    private fun submitSelection() {
        val count = countSelected()
        if (count <= 0) {
            return
        }

        val dataStore = DataStore()
        // The ticked rules are stored under the CUSTOM_ALARM type value, and that same value is
        // also stored under the literal key "CUSTOM_ALARM", so a receiver can find the object's
        // key.
        dataStore.putObject(AlarmGroupType.CUSTOM_ALARM, rules.filter { it.isSelect() })
        dataStore.putString("CUSTOM_ALARM", AlarmGroupType.CUSTOM_ALARM)
        EventBusHolder.getInstance().post(dataStore)
        // Leaves the screen right after posting the selection.
        activity?.onBackPressed()
    }

    /**
     * Pull-to-refresh and initData use isRefresh = true; broadcasts pass false.
     */
    private fun queryRules(isRefresh: Boolean = true) {
        MessageModuleProxy.instance().queryAlarmPassengerRules(isRefresh, object :BaseHandler() {
            override fun handleBusiness(msg: Message) {
                // The reply can arrive after the fragment is detached, and touching the view then
                // would fail.
                if (!isAdded) {
                    return
                }

                // The spinner stops on every reply, including failures.
                this@AlarmStayRuleFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_rules).isRefreshing = false
                // Only what == 1 replaces the list; any other result keeps the rules already
                // shown.
                if (msg.what == 1) {
                    rules.clear()
                    rules.addAll(msg.obj as Collection<PassengerRuleInfo>)
                    ruleAdapter.notifyDataSetChanged()

                }
            }
        })
    }

    /**
     * Backs the popup list from selectedRules and shares the select flags with the main list, so a
     * toggle here also shows in ruleAdapter.
     */
    inner class SelectRuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SelectRuleHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_stay_rule_select_layout, parent,
                    false))
        }

        override fun getItemCount(): Int {
            return selectedRules.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SelectRuleHolder).apply {
                this.nameView?.text = selectedRules[position].ruleName
                // The check icon's look follows the view's selected state.
                this.checkView?.isSelected = selectedRules[position].isSelect()
            }.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The position stays valid because selectedRules only changes when the popup
                    // is reopened.
                    val rule = selectedRules[position]
                    val ruleSelect = rule.isSelect()
                    rule.setSelect(!ruleSelect)
                    notifyItemChanged(position)
                    // Finds the same rule's row in the main list with indexOf and redraws it.
                    ruleAdapter.notifyItemChanged(rules.indexOf(selectedRules[position]))
                    // The badge, the popup header and the confirm button are all updated from a
                    // single fresh count.
                    val count = countSelected()
                    this@AlarmStayRuleFragment.view!!.findViewById<TextView>(R.id.tx_select_count).visibility = if (count == 0) View.GONE else View.VISIBLE
                    this@AlarmStayRuleFragment.view!!.findViewById<TextView>(R.id.tx_select_count).text = "$count"
                    selectCountView?.text = String.format(getString(R.string.stay_number_alarm_rule_select_counts), count)
                    this@AlarmStayRuleFragment.view!!.findViewById<TextView>(R.id.tx_sure).isEnabled = count > 0
                }
            })
        }

        inner class SelectRuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The lookups are nullable, so binding tolerates a layout without these ids.
             */
            var nameView: TextView? = itemView?.findViewById(R.id.tx_rule_name)
            var checkView: ImageView? = itemView?.findViewById(R.id.img_rule_check)
        }
    }
}
