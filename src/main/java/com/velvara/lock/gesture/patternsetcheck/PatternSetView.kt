/*
 * Runs a two-step pattern setup on top of PatternPanel. onComplete receives each finished drawing
 * from the locker view, keeps the first valid one in firstPattern, and compares the second drawing
 * with it as joined digit strings. reset clears that state and the drawn cells, and the init block
 * calls it, so the view always starts at step one.
 */
package com.velvara.lock.gesture.patternsetcheck

import android.content.Context
import android.util.AttributeSet
import com.mm.dss.R
import com.velvara.lock.gesture.patternlocker.PatternLockerView

/**
 * Pattern setting: the user draws a pattern of at least [MIN_DOTS] dots, then draws it again.
 * When both match the listener gets the pattern as a string of cell indices.
 */
class PatternSetView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PatternPanel(context, attrs, defStyleAttr) {

    interface OnPatternSetListener {
        fun onPatternSet(password: String?)
    }

    companion object {
        const val MIN_DOTS = 4
    }

    private var listener: OnPatternSetListener? = null
    private var firstPattern: String? = null

    init {
        reset()
    }

    fun setListener(listener: OnPatternSetListener?) {
        this.listener = listener
    }

    /** Starts over at the first drawing. */
    fun reset() {
        firstPattern = null
        lockerView.clearHitState()
        showHint(R.string.draw_pattern, false)
    }

    override fun onComplete(view: PatternLockerView, hitList: List<Int>) {
        // Cell indices are joined with no separator, so hits 0, 1, 2, 5 give "0125"; string
        // equality of these values is the whole match test.
        val pattern = hitList.joinToString("")
        val first = firstPattern
        if (first == null) {
            // Short drawings are refused only on the first step; firstPattern stays null, so the
            // next drawing is again treated as the first.
            if (hitList.size < MIN_DOTS) {
                view.updateStatus(true)
                showHint(R.string.pattern_min_dot_notify, true)
                return
            }
            firstPattern = pattern
            view.clearHitState()
            showHint(R.string.confirm_pattern, false)
        } else if (first == pattern) {
            showHint(R.string.pattern_setting_ok, false)
            listener?.onPatternSet(pattern)
        } else {
            view.updateStatus(true)
            showHint(R.string.pattern_error_redraw, true)
        }
    }

    private fun showHint(resId: Int, error: Boolean) {
        showHint(context.getText(resId), error)
    }
}
