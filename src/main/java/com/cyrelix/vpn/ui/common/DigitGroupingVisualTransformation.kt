/*
 * Shows only the digits of the field's text, with a separator placed between groups of the
 * configured sizes, and the last size repeats for the rest of the input. filter builds the grouped
 * string while recording where each digit lands, then inverts that table so the cursor can be
 * mapped in both directions. A result with no separators keeps the identity mapping.
 */
package com.cyrelix.vpn.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DigitGroupingVisualTransformation(
    private val groupSizes: List<Int>,
    private val separator: Char = ' ',
) : VisualTransformation {
    /**
     * Sizes of zero or less are dropped; if none remain, a single Int.MAX_VALUE group means no
     * separator is ever added.
     */
    private val normalizedGroups = groupSizes
        .filter { it > 0 }
        .ifEmpty { listOf(Int.MAX_VALUE) }

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.filter(Char::isDigit)
        if (digits.isEmpty()) {
            // Input with no digits displays as empty.
            return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
        }

        val transformed = StringBuilder()
        // Entry i is the displayed position of the cursor before digit i; the extra last slot
        // holds the end-of-text position.
        val originalToTransformed = IntArray(digits.length + 1)
        var groupIndex = 0
        var currentGroupSize = 0
        var transformedLength = 0
        val fallbackGroupSize = normalizedGroups.last()

        digits.forEachIndexed { index, char ->
            originalToTransformed[index] = transformedLength
            val targetGroupSize = normalizedGroups.getOrElse(groupIndex) { fallbackGroupSize }
            // For sizes [4, 2] and "1234567890" this gives "1234 56 78 90", since groupIndex stops
            // at the last size and that size then repeats.
            if (index > 0 && currentGroupSize == targetGroupSize) {
                transformed.append(separator)
                transformedLength += 1
                if (groupIndex < normalizedGroups.lastIndex) {
                    groupIndex += 1
                }
                currentGroupSize = 0
            }

            transformed.append(char)
            transformedLength += 1
            currentGroupSize += 1
        }
        originalToTransformed[digits.length] = transformedLength

        val transformedText = transformed.toString()
        // This holds only when no separator was added.
        if (transformedText == digits) {
            return TransformedText(AnnotatedString(transformedText), OffsetMapping.Identity)
        }

        // Each transformed offset maps to the last original offset placed at or before it.
        val transformedToOriginal = IntArray(transformedText.length + 1)
        var originalIndex = 0
        for (transformedIndex in 0..transformedText.length) {
            // For "123456" shown as "1234 56", this builds [0,1,2,3,3,4,5,6], so the cursor just
            // before the space maps back to 3.
            while (originalIndex < digits.length && originalToTransformed[originalIndex + 1] <= transformedIndex) {
                originalIndex += 1
            }
            transformedToOriginal[transformedIndex] = originalIndex
        }

        return TransformedText(
            text = AnnotatedString(transformedText),
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int =
                    when {
                        // Offsets outside the valid range are clamped to the start or the end.
                        offset <= 0 -> 0
                        offset >= originalToTransformed.size -> transformedText.length
                        else -> originalToTransformed[offset].coerceIn(0, transformedText.length)
                    }

                override fun transformedToOriginal(offset: Int): Int =
                    when {
                        offset <= 0 -> 0
                        offset >= transformedToOriginal.size -> digits.length
                        else -> transformedToOriginal[offset].coerceIn(0, digits.length)
                    }
            },
        )
    }
}
