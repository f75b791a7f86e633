/*
 * Runs one of two edits on an EditorState, chosen by caseIndex: a cut, which copies the selection
 * to the clipboard and removes it, or a paste from the platform clipboard. Both build the new text
 * from the part before the selection, an optional inserted fragment and the part after it. They
 * then place a collapsed cursor after the insertion, lay out the new value, clear the handle mode
 * and flag undo changes. Paste keeps styling by decoding annotations that carry a SpanStyle,
 * stored as a Base64 parcel of tagged fields, into style ranges over the pasted text.
 */
package app.clipboard

import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import clip.UiSelectionUtilsImpl
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import geometry.Offset
import graphics.Color
import graphics.Shadow
import app.vpn.tasks.HandleMode
import kotlinx.coroutines.CoroutineScope
import platform.AndroidClipboard
import platform.ClipEntry
import richtext.AnnotatedString
import richtext.AnnotatedStringBuilder
import richtext.AnnotatedStringRange
import richtext.SpanStyle
import richtext.TextRangeUtils
import richtext.min
import richtext.startClock
import textstyle.BaselineShift
import textstyle.TextDecoration
import textstyle.TextGeometricTransform
import textunit.TextUnit
import textunit.TextUnitType
import units.textUnitOf
import util.getSelectedText
import util.getTextAfterSelection
import util.getTextBeforeSelection

class ClipboardPasteCoroutine(
    private val owner: EditorState,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // Returns without touching the clipboard or the text when selection.startClock is
                // true.
                if (owner.currentValue().selection.startClock) return

                // With no clipboard the text is still cut; only the copy step is skipped.
                val clipboard = owner.clipboardSink
                if (clipboard != null) {
                    (clipboard as AndroidClipboard).setClipEntry(
                        UiSelectionUtilsImpl.toClipEntry(owner.currentValue().getSelectedText()),
                    )
                }

                // Passing the whole text length as the argument asks for everything before the
                // selection, so nothing on that side is lost.
                val copyValue = owner.currentValue().getTextBeforeSelection(owner.currentValue().annotated.text.length)

                val copyValues =
                    owner.currentValue().getTextAfterSelection(owner.currentValue().annotated.text.length)

                // Joining the two sides drops the selected text; for "abcd" with selection 1..3
                // the result is "ad".
                val builder = AnnotatedStringBuilder(copyValue)
                builder.append(copyValues)
                val newValue = builder.toAnnotatedString()

                // The cursor collapses to the selection's lower end, so in the example above it
                // sits at 1, between "a" and "d".
                val cursor = owner.currentValue().selection.min
                val newState = EditorState.createTextFieldValue(newValue, TextRangeUtils.create(cursor, cursor))

                // Applying the new value, hiding handles and marking undo changes is the same
                // closing sequence the paste branch uses below.
                owner.layout(newState)
                owner.setHandleMode(HandleMode.None)
                owner.undoState.hasChanges = true
            }

            else -> {
                // Without a clipboard sink there is nothing to paste, so the whole branch is
                // skipped.
                val clipboard = owner.clipboardSink ?: return

                // Reads the primary clip straight from the platform ClipboardManager; a null clip
                // means the clipboard is empty and nothing changes.
                val primaryClip = (clipboard as AndroidClipboard).androidClipboardManager.nativeClipboard.primaryClip
                val clipData = if (primaryClip != null) ClipEntry(primaryClip) else null

                if (clipData != null) {
                    // Only the first item of the clip is pasted; any further items are ignored.
                    val item = clipData.clipData.getItemAt(0)
                    val copyFragment: AnnotatedString?
                    if (item != null) {
                        val text = item.text
                        if (text != null) {
                            // Plain text carries no spans, so it becomes an AnnotatedString
                            // without styles.
                            if (text !is Spanned) {
                                copyFragment = AnnotatedString(text.toString())
                            } else {
                                val spanned: Spanned = text
                                // Only Annotation spans are considered, and of those only the ones
                                // whose key marks an encoded SpanStyle; all others are left out of
                                // the result.
                                val spans = spanned.getSpans(0, text.length, Annotation::class.java)
                                val list = ArrayList<AnnotatedStringRange>()
                                for (annotation in spans) {
                                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                                        val spanStart = spanned.getSpanStart(annotation)
                                        val spanEnd = spanned.getSpanEnd(annotation)

                                        // The annotation value is a Base64 encoded parcel of tagged style fields.
                                        val parcel = Parcel.obtain()
                                        val bytes = Base64.decode(annotation.value, Base64.DEFAULT)
                                        // The decoded bytes are loaded into the parcel, and the
                                        // read position is rewound to the start before any field
                                        // is read.
                                        parcel.unmarshall(bytes, 0, bytes.size)
                                        parcel.setDataPosition(0)

                                        // Every field starts unspecified or null, so a field
                                        // missing from the parcel leaves that style attribute
                                        // unset.
                                        var color = Color.Unspecified
                                        var fontSize = TextUnit.Unspecified
                                        var fontWeight: FontWeight? = null
                                        var fontStyle: FontStyle? = null
                                        var fontSynthesis: FontSynthesis? = null
                                        var fontFeatureSettings: String? = null
                                        var letterSpacing = TextUnit.Unspecified
                                        var baselineShift: BaselineShift? = null
                                        var textGeometricTransform: TextGeometricTransform? = null
                                        var background = Color.Unspecified
                                        var textDecoration: TextDecoration? = null
                                        var shadow: Shadow? = null

                                        // Each field is one tag byte followed by its payload, and
                                        // reading stops once at most one byte is left. Every break
                                        // below sits inside the when but ends this while loop. So
                                        // a field whose payload is shorter than needed stops
                                        // decoding for the whole annotation, while fields read
                                        // earlier are kept. An unknown tag consumes only its tag
                                        // byte.
                                        while (parcel.dataAvail() > 1) {
                                            when (parcel.readByte().toInt()) {
                                                1 -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    color = Color(parcel.readLong().toULong())
                                                }

                                                2 -> {
                                                    if (parcel.dataAvail() < 5) break
                                                    // The unit byte picks the unit type; for any byte
                                                    // other than 1 or 2 the size stays unspecified and
                                                    // no float is read.
                                                    val unitType = when (parcel.readByte().toInt()) {
                                                        1 -> TextUnitType(4294967296L)
                                                        2 -> TextUnitType(8589934592L)
                                                        else -> TextUnitType(0L)
                                                    }
                                                    fontSize = if (unitType == TextUnitType(0L)) {
                                                        TextUnit.Unspecified
                                                    } else {
                                                        textUnitOf(parcel.readFloat(), unitType)
                                                    }
                                                }

                                                3 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    fontWeight = FontWeight(parcel.readInt())
                                                }

                                                4 -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    val styleByte = parcel.readByte().toInt()
                                                    // Only a stored 1 yields style 1; every other byte
                                                    // gives style 0.
                                                    fontStyle = FontStyle(if (styleByte == 1) 1 else 0)
                                                }

                                                5 -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    // Stored bytes 0 to 3 are mapped to the values
                                                    // passed to FontSynthesis; an unknown byte falls
                                                    // back to 0, like byte 0.
                                                    val synthesis = when (parcel.readByte().toInt()) {
                                                        0 -> 0
                                                        1 -> 65535
                                                        3 -> 2
                                                        2 -> 1
                                                        else -> 0
                                                    }
                                                    fontSynthesis = FontSynthesis(synthesis)
                                                }

                                                6 -> {
                                                    fontFeatureSettings = parcel.readString()
                                                }

                                                7 -> {
                                                    if (parcel.dataAvail() < 5) break
                                                    // Letter spacing uses the same unit byte and float
                                                    // layout as the font size under tag 2.
                                                    val unitType = when (parcel.readByte().toInt()) {
                                                        1 -> TextUnitType(4294967296L)
                                                        2 -> TextUnitType(8589934592L)
                                                        else -> TextUnitType(0L)
                                                    }
                                                    letterSpacing = if (unitType == TextUnitType(0L)) {
                                                        TextUnit.Unspecified
                                                    } else {
                                                        textUnitOf(parcel.readFloat(), unitType)
                                                    }
                                                }

                                                8 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    baselineShift = BaselineShift(parcel.readFloat())
                                                }

                                                9 -> {
                                                    // Needs room for two floats, read as scale first and
                                                    // skew second.
                                                    if (parcel.dataAvail() < 8) break
                                                    val scaleX = parcel.readFloat()
                                                    val skewX = parcel.readFloat()
                                                    textGeometricTransform = TextGeometricTransform(scaleX, skewX)
                                                }

                                                10 -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    background = Color(parcel.readLong().toULong())
                                                }

                                                11 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // Bit 1 means underline and bit 2 line-through; for
                                                    // example 3 sets both, 2 gives LineThrough alone,
                                                    // and 0 gives None.
                                                    val decorationBits = parcel.readInt()
                                                    val lineThrough = (decorationBits and 2) != 0
                                                    val underline = (decorationBits and 1) != 0
                                                    textDecoration = if (lineThrough && underline) {
                                                        val decorations = listOf(TextDecoration.LineThrough, TextDecoration.Underline)
                                                        // Both decorations are combined by ORing their masks
                                                        // into a single TextDecoration.
                                                        var mask = 0
                                                        for (decoration in decorations) {
                                                            mask = decoration.mask or mask
                                                        }
                                                        TextDecoration(mask)
                                                    } else if (lineThrough) {
                                                        TextDecoration.LineThrough
                                                    } else if (underline) {
                                                        TextDecoration.Underline
                                                    } else {
                                                        TextDecoration.None
                                                    }
                                                }

                                                12 -> {
                                                    // A shadow needs 20 bytes: an 8-byte color, two
                                                    // 4-byte offset floats and a 4-byte blur radius,
                                                    // read in that order.
                                                    if (parcel.dataAvail() < 20) break
                                                    val shadowColor = Color(parcel.readLong().toULong())
                                                    val offsetX = parcel.readFloat()
                                                    val offsetY = parcel.readFloat()
                                                    // The two floats are packed into one Long, with x's
                                                    // raw bits in the high 32 and y's in the low 32;
                                                    // masking y keeps its sign bit from spreading into
                                                    // the high half. For x = 1.0f (0x3F800000) and y =
                                                    // 0f the packed value is 0x3F80000000000000.
                                                    val shadowOffset = Offset(
                                                        (offsetX.toRawBits().toLong() shl 32) or
                                                            (offsetY.toRawBits().toLong() and 0xffffffffL),
                                                    )
                                                    val blurRadius = parcel.readFloat()
                                                    shadow = Shadow(blurRadius, shadowColor, shadowOffset)
                                                }

                                                else -> {}
                                            }
                                        }
                                        // The parcel is returned to the pool once all fields are
                                        // read.
                                        parcel.recycle()

                                        // The two null slots are never set by the decoder above.
                                        val spanStyle = SpanStyle(
                                            color,
                                            fontSize,
                                            fontWeight,
                                            fontStyle,
                                            fontSynthesis,
                                            null,
                                            fontFeatureSettings,
                                            letterSpacing,
                                            baselineShift,
                                            textGeometricTransform,
                                            null,
                                            background,
                                            textDecoration,
                                            shadow,
                                        )
                                        // The range uses the annotation's start and end in the
                                        // pasted text, so styles line up with the fragment as
                                        // given.
                                        list.add(AnnotatedStringRange(spanStart, spanEnd, spanStyle))
                                    }
                                }
                                // Spanned text whose annotations carry no style still yields a
                                // fragment, just with an empty style list.
                                copyFragment = AnnotatedString(text.toString(), list)
                            }
                        } else {
                            copyFragment = null
                        }
                    } else {
                        copyFragment = null
                    }

                    // A null fragment, from a missing item or an item without text, leaves the
                    // field untouched.
                    if (copyFragment != null) {
                        // The fragment replaces the selection: the prefix before it, then the
                        // pasted text, then the suffix after it.
                        val copyValue = owner.currentValue().getTextBeforeSelection(owner.currentValue().annotated.text.length)
                        val builder = AnnotatedStringBuilder(copyValue)
                        builder.append(copyFragment)
                        val withFragment = builder.toAnnotatedString()

                        val copyValues =
                            owner.currentValue().getTextAfterSelection(owner.currentValue().annotated.text.length)
                        val contentBuilder = AnnotatedStringBuilder(withFragment)
                        contentBuilder.append(copyValues)
                        val content = contentBuilder.toAnnotatedString()

                        // The cursor lands just after the pasted text: pasting "XY" over 1..3 of
                        // "abcd" gives "aXYd" with the cursor at 1 + 2 = 3.
                        val cursor = owner.currentValue().selection.min + copyFragment.text.length
                        val newState = EditorState.createTextFieldValue(content, TextRangeUtils.create(cursor, cursor))

                        owner.layout(newState)
                        owner.setHandleMode(HandleMode.None)
                        owner.undoState.hasChanges = true
                    }
                }
            }
        }
    }
}
