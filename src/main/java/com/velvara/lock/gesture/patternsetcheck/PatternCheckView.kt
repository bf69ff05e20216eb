/*
 * Joins the finished pattern's cell indices into a string and compares it with the stored
 * password; on a match it shows the success hint and reports true. Each miss marks the grid as
 * wrong and counts down, and the miss that uses the last attempt reports false and restarts the
 * count.
 */
package com.velvara.lock.gesture.patternsetcheck

import android.content.Context
import android.util.AttributeSet
import com.mm.dss.R
import com.velvara.lock.gesture.patternlocker.PatternLockerView

/**
 * Pattern check against the pattern given by [setGesturePswd]. A right pattern reports success;
 * a wrong one shows the attempts left, and after [MAX_ATTEMPTS] wrong ones reports failure.
 */
class PatternCheckView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PatternPanel(context, attrs, defStyleAttr) {

    interface OnPatternCheckListener {
        fun onPatternChecked(succ: Boolean)
    }

    companion object {
        const val MAX_ATTEMPTS = 5
    }

    private var listener: OnPatternCheckListener? = null
    private var password: String? = null
    private var attemptsLeft = MAX_ATTEMPTS

    init {
        showHint(context.getText(R.string.draw_pattern), false)
    }

    fun setCheckListener(listener: OnPatternCheckListener?) {
        this.listener = listener
    }

    fun setGesturePswd(pswd: String?) {
        password = pswd
        // A new password also restarts the attempt count.
        attemptsLeft = MAX_ATTEMPTS
    }

    override fun onComplete(view: PatternLockerView, hitList: List<Int>) {
        // For example, the pattern 0,1,2,5,8 becomes "01258". A null or empty password never
        // matches.
        if (!password.isNullOrEmpty() && password == hitList.joinToString("")) {
            showHint(context.getText(R.string.pattern_check_ok), false)
            listener?.onPatternChecked(true)
            return
        }
        view.updateStatus(true)
        // For example, after the first miss attemptsLeft is 4, and the hint shows that number.
        attemptsLeft--
        if (attemptsLeft > 0) {
            showHint(context.getString(R.string.pattern_check_pswd_err, attemptsLeft), true)
        } else {
            // The count is refilled before false is reported, so the next pattern starts again
            // with MAX_ATTEMPTS.
            attemptsLeft = MAX_ATTEMPTS
            listener?.onPatternChecked(false)
        }
    }
}
