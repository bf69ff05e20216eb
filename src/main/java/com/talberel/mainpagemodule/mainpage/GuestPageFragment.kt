/*
 * Guest home screen for a user who is not signed in. The playback, live, favourites and file
 * entries, and the login button, all open AddAccountActivity, so each feature leads to account
 * setup first.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talberel.mainpagemodule.R
import com.talberel.uicommonlib.base.BaseFragment

class GuestPageFragment : BaseFragment() {
    /**
     * Uses view!!, so this must run after createView has returned the layout, or it throws.
     */
    override fun initView() {

        view!!.findViewById<TextView>(R.id.iv_play_back).setOnClickListener {
            startActivity(
                Intent(context, AddAccountActivity()::class.java)
            )
        }
        view!!.findViewById<TextView>(R.id.iv_play_online).setOnClickListener {
            startActivity(
                Intent(context, AddAccountActivity()::class.java)
            )
        }
        view!!.findViewById<TextView>(R.id.iv_main_favorite).setOnClickListener {
            startActivity(
                Intent(context, AddAccountActivity()::class.java)
            )
        }
        view!!.findViewById<TextView>(R.id.iv_file).setOnClickListener {
            startActivity(
                Intent(context, AddAccountActivity()::class.java)
            )
        }
        view!!.findViewById<TextView>(R.id.btn_goto_login).setOnClickListener {
            startActivity(
                Intent(context, AddAccountActivity()::class.java)
            )
        }
    }

    /**
     * Inflates with no parent, so the returned view is not attached to the container here.
     */
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.fragment_guest_page, null, false)
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
