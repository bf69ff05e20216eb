/*
 * Stacks a centred hint TextView above a PatternLockerView that takes the remaining height. It
 * registers itself as the grid's listener, so subclasses get onComplete for each finished pattern.
 * showHint sets the hint text in a normal or error colour.
 */
package com.velvara.lock.gesture.patternsetcheck

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.velvara.lock.gesture.patternlocker.PatternLockerView

/** A hint line above a pattern grid; subclasses react to each finished pattern. */
abstract class PatternPanel(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attrs, defStyleAttr), PatternLockerView.OnPatternChangeListener {

    val hintView = TextView(context)
    val lockerView = PatternLockerView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        hintView.gravity = Gravity.CENTER
        // The padding is given in raw pixels, not dp.
        hintView.setPadding(0, 24, 0, 24)
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 gives the grid all the space left below the hint, and the
        // grid then measures itself as a square.
        addView(lockerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        lockerView.listener = this
    }

    protected fun showHint(text: CharSequence, error: Boolean) {
        hintView.text = text
        hintView.setTextColor(if (error) Color.parseColor("#F4333C") else Color.DKGRAY)
    }
}
