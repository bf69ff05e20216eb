/*
 * Immutable style values for the pattern lock. CellPainter reads hitColor and errorColor from it.
 */
package com.velvara.lock.gesture.patternlocker

import android.support.annotation.ColorInt

data class DefaultStyleDecorator(
        @ColorInt val normalColor: Int,
        @ColorInt val fillColor: Int,
        @ColorInt val hitColor: Int,
        @ColorInt val errorColor: Int,
        val lineWidth: Float
)
