/*
 * Lets the user search the grating map cache's channel points by name and returns the chosen
 * channel to the caller. initData copies every cached point into allChannels, and filterChannels
 * rebuilds currentChannels, the list ChannelAdapter reads, whenever the search text changes.
 * Tapping a row sets result code 1 with the channel id under "Key_Map_Channel_ID", hides the
 * keyboard and finishes. initLayout must run before initListeners, and initData must run before
 * any typing, because both rely on non-null fields set earlier.
 */
package com.android.dahua.map.grating

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.business.common.CommonModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.emap.EMapChannelPoint
import com.android.business.group.GroupModuleProxy
import com.android.dahua.map.R
import constant.ExtraKeys
import com.talberel.uicommonlib.base.BaseActivity
import com.mm.android.commonlib.widget.ClearEditTextEX

class GratingMapSearchActivity : BaseActivity(), TextWatcher {
    /**
     * Full, unfiltered snapshot taken once in initData; filtering never changes it.
     */
    private var allChannels: ArrayList<EMapChannelPoint> = ArrayList()
    /**
     * Subset shown in the list; it is cleared and refilled in place, so the adapter always reads
     * the same list object.
     */
    private var currentChannels: ArrayList<EMapChannelPoint> = ArrayList()

    private var cancelButton: TextView? = null
    private var searchInput: EditText? = null

    private var adapter: ChannelAdapter? = null

    inner class ChannelAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int = currentChannels.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ChannelViewHolder
            viewHolder.nameView.text = currentChannels.get(position).name
            val groupTreeShowDeviceNode = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
            // The second line shows the group path, then ">" and the device name when the tree
            // shows device nodes; otherwise it shows the channel's own group path. Any exception
            // is printed and leaves the address text as it was.
            try {
                if (groupTreeShowDeviceNode) {
                    val device = DeviceModuleProxy.getInstance()
                        .getDevice(currentChannels.get(position).deviceCode)
                    viewHolder.addressView.text = String.format("%s>%s",
                        ExtraKeys.joinGroupPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(device)),
                        device.getName())
                } else {
                    viewHolder.addressView.text = ExtraKeys.joinGroupPath(GroupModuleProxy.getInstance()
                        .getChannelGroupNamePathes(currentChannels.get(position).channelId))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            viewHolder.itemView.setOnClickListener {
                // The caller receives result code 1 with the channel id; finishSearch then closes
                // this screen.
                setResult(1, Intent().apply {
                    putExtra("Key_Map_Channel_ID", currentChannels[position].channelId)
                })
                finishSearch()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_map_search, parent, false)

            return ChannelViewHolder(view)
        }

        inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val iconView: ImageView = itemView.findViewById(R.id.img_search_icon)
            val nameView: TextView = itemView.findViewById(R.id.tx_channel_name)
            val addressView: TextView = itemView.findViewById(R.id.tx_channel_address)
        }
    }

    /**
     * Keeps channels whose name contains the keyword as a case-insensitive substring, so "gate"
     * keeps "North Gate 2". An empty keyword matches every channel, so filterChannels("") lists
     * them all. The adapter must already be set, because notifyDataSetChanged is reached through
     * !!.
     */
    private fun filterChannels(keyword: String) {
        currentChannels.clear()
        val filteredChannels = arrayListOf<EMapChannelPoint>()
        allChannels.forEach {
            if (it.name.contains(keyword, true))
                filteredChannels.add(it)
        }
        filteredChannels.forEach {
            currentChannels.add(it)
        }
        adapter!!.notifyDataSetChanged()
    }

    private fun finishSearch() {
        hideKeyboard()
        finish()
    }

    override fun initViews() {
        setContentView(R.layout.activity_grating_map_search)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Filters on every keystroke, using the full current text of the box.
        filterChannels(s.toString())
    }

    override fun initData() {
        val mapManager = GratingMapCache.getInstance()
        allChannels.addAll(mapManager.channelPoints)

        adapter = ChannelAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_channels).adapter = adapter

        // Fills the list with all channels before any text is typed.
        filterChannels("")
    }

    override fun initListeners() {
        cancelButton!!.setOnClickListener {
            finishSearch()
        }
        searchInput!!.addTextChangedListener(this)
    }

    override fun initLayout() {
        cancelButton = findViewById(R.id.tx_search_cancel)
        searchInput = findViewById<ClearEditTextEX>(R.id.edit_search_input)

        findViewById<RecyclerView>(R.id.recycler_channels).apply {
            layoutManager = LinearLayoutManager(this@GratingMapSearchActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
