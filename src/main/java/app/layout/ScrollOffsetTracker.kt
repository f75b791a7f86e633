package app.layout

import q0.g3_2
import s2.h_2
import y1.c_2

// Either caches horizontal positions of a text layout, or adds up the values a callback returns for deltas;
// the constructor used decides which.
class ScrollOffsetTracker {

    var offset = 0f
    var lastKey: Int
    val source: Any

    constructor(source: h_2) {
        this.source = source
        // -1 matches no key from a non-negative position, so the first lookup always computes.
        lastKey = -1
    }

    constructor(lastKey: Int, source: g3_2) {
        this.lastKey = lastKey
        this.source = source
    }

    fun computeOffset(position: Int, hasLine: Boolean, cache: Boolean, primary: Boolean): Float {
        // Only valid with the h_2 constructor; the cast throws otherwise.
        val c = source as h_2
        val atBoundary = if (!hasLine) {
            false
        } else {
            val line = c_2.z(c.f, position, hasLine)
            position == c.f.getLineStart(line) || position == c.f(line)
        }
        // The key combines the position with the direction and whether it sits on a line boundary
        val key = position * 4 + if (primary) if (atBoundary) 0 else 1 else if (atBoundary) 2 else 3
        if (lastKey == key) return offset
        val h = if (primary) c.h(position, hasLine) else c.i(position, hasLine)
        if (cache) {
            lastKey = key
            offset = h
        }
        return h
    }

    suspend fun addDelta(delta: Float) {
        val consumed = (source as g3_2).invoke(delta)
        // Sums what the callback reports as consumed, not the raw delta.
        offset += consumed
    }
}
