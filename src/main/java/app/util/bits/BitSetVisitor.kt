package app.util.bits

import app.util.cursor.IndexCursor

class BitSetVisitor(
    private val source: ShareContinuation,
    private val cursorHolder: IndexCursor,
) {
    private var words: LongArray = LongArray(0)
    private var wordIndex: Int = 0

    // Follows the links from the head entry, marking each index before yielding its element.
    suspend operator fun SequenceScope<Any?>.invoke() {
        val state = source.table
        words = state.links
        wordIndex = state.head
        while (wordIndex != Int.MAX_VALUE) {
            // Bits 31 to 61 of each link word hold the next index; Int.MAX_VALUE there ends the
            // chain.
            val nextIdx = (words[wordIndex] shr 31 and 0x7FFFFFFFL).toInt()
            cursorHolder.index = wordIndex
            yield(source.table.elements[wordIndex])
            wordIndex = nextIdx
        }
    }
}
