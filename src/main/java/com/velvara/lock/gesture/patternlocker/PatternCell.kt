/*
 * A dot's geometry is fixed and only its hit flag changes; contains tests a touch point against
 * the dot's circle.
 */
package com.velvara.lock.gesture.patternlocker

/**
 * One dot of the 3x3 pattern grid: its index (0..8), centre, radius and whether the finger hit it.
 */
class PatternCell(val index: Int, val x: Float, val y: Float, val radius: Float) {
    var isHit: Boolean = false

    fun contains(px: Float, py: Float): Boolean {
        val dx = px - x
        val dy = py - y
        // Squared distances avoid a square root, and a point exactly on the edge counts as inside.
        return dx * dx + dy * dy <= radius * radius
    }
}
