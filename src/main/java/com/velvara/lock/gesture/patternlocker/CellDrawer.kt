/*
 * Lets PatternLockerView hand off the look of hit cells, with error asking for the failure style.
 */
package com.velvara.lock.gesture.patternlocker

import android.graphics.Canvas

/** Draws one hit cell of the pattern grid. */
interface CellDrawer {
    fun draw(canvas: Canvas, cellBean: PatternCell, error: Boolean)
}
