/*
 * Draws one pattern cell as three filled, concentric circles. It uses the error colour when error
 * is set and the hit colour otherwise, and both are read from the shared DefaultStyleDecorator on
 * each call.
 */
package com.velvara.lock.gesture.patternlocker

import android.graphics.Canvas
import android.graphics.Paint
import android.support.annotation.ColorInt

class CellPainter(private val styleDecorator: DefaultStyleDecorator) : CellDrawer {

    private val paint = Paint()

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
    }

    @ColorInt
    private fun pickColor(error: Boolean): Int {
        return if (error) {
            errorColor
        } else {
            hitColor
        }
    }

    override fun draw(canvas: Canvas, cellBean: PatternCell, error: Boolean) {
        val saveCount = canvas.save()

        // ANDing with the mask keeps RGB and reduces alpha. An opaque colour gets alpha 0x30 on
        // the outer ring and 0x43 on the middle ring, and the inner dot stays fully opaque. Radius
        // 30 gives circles of 30, 20 and 10.
        paint.color = pickColor(error) and 0x30FFFFFF
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint)
        paint.color = pickColor(error) and 0x43FFFFFF
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius * 2f / 3f, paint)
        paint.color = pickColor(error)
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius / 3f, paint)
        canvas.restoreToCount(saveCount)
    }

    @get:ColorInt
    val errorColor: Int
        get() = styleDecorator.errorColor

    @get:ColorInt
    val hitColor: Int
        get() = styleDecorator.hitColor
}
