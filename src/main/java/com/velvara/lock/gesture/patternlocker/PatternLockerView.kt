/*
 * Lays the nine cells out in a centred square whenever the size changes, records the cells the
 * finger passes over in order, and reports a copy of that order when the finger lifts. onDraw
 * joins hit cells with lines in the hit or error colour and draws a trailing line to the finger
 * while it moves. It paints hit cells through CellPainter and every other cell as a filled,
 * outlined circle. clearHitState resets all that a new gesture needs, while updateStatus only
 * changes the colour.
 */
package com.velvara.lock.gesture.patternlocker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A 3x3 grid of dots the user links by dragging. When the finger lifts, the listener gets the
 * hit cell indices in order; the caller then marks the result right or wrong.
 */
class PatternLockerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnPatternChangeListener {
        fun onComplete(view: PatternLockerView, hitList: List<Int>)
    }

    var listener: OnPatternChangeListener? = null

    private val decorator = DefaultStyleDecorator(Color.parseColor("#CCCCCC"),
            Color.WHITE, Color.parseColor("#1C6FD6"), Color.parseColor("#F4333C"),
            6f * context.resources.displayMetrics.density)
    private val hitDrawer: CellDrawer = CellPainter(decorator)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cells = ArrayList<PatternCell>()
    /**
     * Cell indices in hit order. onDraw also uses them to index cells, which works because cells
     * are stored in index order.
     */
    private val hitList = ArrayList<Int>()
    private var isError = false
    private var endX = 0f
    private var endY = 0f
    /**
     * True between down and up, which is while the trailing line to the finger is drawn.
     */
    private var moving = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change, so old PatternCell objects and their hit flags are
        // dropped.
        cells.clear()
        // Uses the shorter side so the grid stays square. For example, 600x800 gives a side of
        // 600, a top offset of 100 and a step of 200, with centres at 100, 300 and 500 across and
        // 200, 400 and 600 down, and a radius of 50.
        val side = Math.min(w, h).toFloat()
        val left = (w - side) / 2f
        val top = (h - side) / 2f
        val step = side / 3f
        // Row-major order: index i sits in column i % 3 and row i / 3, so index 5 is row 1, column
        // 2.
        for (i in 0..8) {
            cells.add(PatternCell(i, left + step * (i % 3) + step / 2f,
                    top + step * (i / 3) + step / 2f, step / 4f))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a square of the shorter side; when that side is 0, the measured size is kept as
        // it is.
        val side = Math.min(measuredWidth, measuredHeight)
        setMeasuredDimension(if (side > 0) side else measuredWidth, if (side > 0) side else measuredHeight)
    }

    /** Shows the current pattern as wrong (error colour) until the next touch or reset. */
    fun updateStatus(error: Boolean) {
        isError = error
        invalidate()
    }

    fun clearHitState() {
        hitList.clear()
        cells.forEach { it.isHit = false }
        isError = false
        moving = false
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before the first size change there are no cells, so touches fall through to the default
        // handling.
        if (!isEnabled || cells.isEmpty()) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture wipes the last result, including an error shown through
                // updateStatus.
                clearHitState()
                moving = true
                hit(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> hit(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                hit(event.x, event.y)
                moving = false
                // A gesture that hit no cell reports nothing.
                if (hitList.isNotEmpty()) {
                    // A copy is passed, so clearing hitList later does not change what the
                    // listener received.
                    listener?.onComplete(this, ArrayList(hitList))
                }
            }
            // A cancelled gesture is dropped without any report.
            MotionEvent.ACTION_CANCEL -> clearHitState()
        }
        invalidate()
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true
    }

    private fun hit(x: Float, y: Float) {
        endX = x
        endY = y
        // Each cell is added at most once. Only the current point is tested, so a fast move that
        // skips over a cell between two events does not add that cell.
        for (cell in cells) {
            if (!cell.isHit && cell.contains(x, y)) {
                cell.isHit = true
                hitList.add(cell.index)
                DebugLogger.debug("PatternLockerView", "hit " + cell.index)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = decorator.lineWidth
        paint.color = if (isError) decorator.errorColor else decorator.hitColor
        // Draws one segment per pair of neighbouring hits, so k hits give k-1 lines; the lines
        // come before the cells so the dots cover the line ends.
        for (i in 1 until hitList.size) {
            val a = cells[hitList[i - 1]]
            val b = cells[hitList[i]]
            canvas.drawLine(a.x, a.y, b.x, b.y, paint)
        }
        if (moving && hitList.isNotEmpty()) {
            val last = cells[hitList[hitList.size - 1]]
            canvas.drawLine(last.x, last.y, endX, endY, paint)
        }
        for (cell in cells) {
            if (cell.isHit) {
                hitDrawer.draw(canvas, cell, isError)
            } else {
                paint.style = Paint.Style.FILL
                paint.color = decorator.fillColor
                canvas.drawCircle(cell.x, cell.y, cell.radius, paint)
                paint.style = Paint.Style.STROKE
                // The outline of a cell that was not hit is a third of the line width.
                paint.strokeWidth = decorator.lineWidth / 3f
                paint.color = decorator.normalColor
                canvas.drawCircle(cell.x, cell.y, cell.radius, paint)
            }
        }
    }
}
