/*
 * Item decoration for grating lists. In grid mode it spaces three columns and their rows; in list
 * mode it adds row gaps and draws a small icon above every visible row except the first. The icon
 * bitmap is decoded on the first draw and reused afterwards.
 */
package com.android.dahua.map.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.android.dahua.map.R

class GratingDividerDecoration(private val spacing: Int, private val gridLayout: Boolean, private val paddingEnabled: Boolean): RecyclerView.ItemDecoration() {
    private var subIcon: Bitmap? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        if (gridLayout) {
            // Column in a three-wide grid: column 0 gets 2*spacing on the right, column 1 gets
            // spacing on both sides, and column 2 gets 2*spacing on the left. With spacing 4 that
            // gives 8, 4+4 and 8 px.
            val remainder = position % 3

            if (remainder == 1) {
                outRect.left = spacing
                outRect.right = spacing
            } else if (remainder == 0) {
                outRect.right = 2 * spacing
            } else {
                outRect.left = 2 * spacing
            }
        }

        // Only items after the first row get a top gap: position 3 onward in grid mode, position 1
        // onward in list mode.
        if (position > (if (gridLayout) 2 else 0))
            outRect.top = spacing
        else
            outRect.top = 0

    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if (gridLayout)
            return

        if (parent!!.childCount > 1) {
            if (subIcon == null)
                subIcon = BitmapFactory.decodeResource(parent.context.resources, R.drawable.icon_grating_child_sub)

            for (i in 0 until parent.childCount) {
                if (i == 0) continue
                val child = parent.getChildAt(i)

                val childLeft = child.left
                val childRight = child.right
                val childTop = child.top

                val paint = Paint()
                subIcon?.takeIf { !it.isRecycled }
                    ?.let {
                        // The icon is centred on the child and placed 1.2 icon heights above its
                        // top, so a 20 px icon ends 4 px above the row.
                        c!!.drawBitmap(it, (((childLeft + childRight) / 2) - it.width / 2).toFloat(), (childTop - it.height * 1.2).toFloat(), paint)
                    }
            }
        }
    }
}
