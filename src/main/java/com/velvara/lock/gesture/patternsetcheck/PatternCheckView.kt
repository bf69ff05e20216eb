package com.velvara.lock.gesture.patternsetcheck

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.dss.R
import com.velvara.lock.gesture.patternlocker.PatternLockerView

/**
 * Pattern check against the pattern given by [setGesturePswd]. A right pattern reports success;
 * a wrong one shows the attempts left, and after [MAX_ATTEMPTS] wrong ones reports failure.
 */
class PatternCheckView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PatternLockerView.OnPatternChangeListener {

    interface OnPatternCheckListener {
        fun onPatternChecked(succ: Boolean)
    }

    companion object {
        const val MAX_ATTEMPTS = 5
    }

    val hintView = TextView(context)
    val lockerView = PatternLockerView(context)
    private var listener: OnPatternCheckListener? = null
    private var password: String? = null
    private var attemptsLeft = MAX_ATTEMPTS

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        hintView.gravity = Gravity.CENTER
        hintView.setPadding(0, 24, 0, 24)
        hintView.setTextColor(Color.DKGRAY)
        hintView.setText(R.string.draw_pattern)
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(lockerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        lockerView.listener = this
    }

    fun setCheckListener(listener: OnPatternCheckListener?) {
        this.listener = listener
    }

    fun setGesturePswd(pswd: String?) {
        password = pswd
        attemptsLeft = MAX_ATTEMPTS
    }

    override fun onComplete(view: PatternLockerView, hitList: List<Int>) {
        if (!password.isNullOrEmpty() && password == hitList.joinToString("")) {
            hintView.setTextColor(Color.DKGRAY)
            hintView.setText(R.string.pattern_check_ok)
            listener?.onPatternChecked(true)
            return
        }
        view.updateStatus(true)
        attemptsLeft--
        hintView.setTextColor(Color.parseColor("#F4333C"))
        if (attemptsLeft > 0) {
            hintView.text = context.getString(R.string.pattern_check_pswd_err, attemptsLeft)
        } else {
            attemptsLeft = MAX_ATTEMPTS
            listener?.onPatternChecked(false)
        }
    }
}
