/*
 * invoke switches on kind across two groups of bodies. Kinds 0 to 2 are composable bodies called
 * with a Composer and an int of change flags; each either draws its content or skips its group.
 * The two icon bodies build their vector on first use and keep it in a static field for later
 * calls. Kinds 3 to 27 take a SaverScope and a text value and reduce it to plain values and lists,
 * recursing through TextSavers.save, so a span style becomes a tree of lists. Kind 28 echoes a
 * Boolean, and any other kind joins a context element onto a chain.
 */
package app.support;

import base.Unit;

import com.srsconglomerate.cyrelix.R;

import context.ContextChain;
import context.ContextElement;

import flow.Checks;

import font.FontWeight;

import app.functional.BinaryFunction;

import geometry.Offset;

import graphics.ColorFilterHolder;
import graphics.ColorValue;
import graphics.Shadow;

import icons.DeleteIconCache;

import intl.Locale;
import intl.LocaleList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import material.IconElements;
import material.TextElements;

import paths.PathBuilder;

import runtime.Composer;

import saveable.SaverScope;

import savers.Saver;

import style.BaselineShift;
import style.Hyphens;
import style.LineBreak;
import style.LineHeightAlignment;
import style.LineHeightMode;
import style.LineHeightStyle;
import style.LineHeightTrim;
import style.Linearity;
import style.TextAlign;
import style.TextDecoration;
import style.TextDirection;
import style.TextGeometricTransform;
import style.TextIndent;
import style.TextMotion;

import text.AnnotationRange;
import text.AnnotationType;
import text.ClickableLink;
import text.EmojiMatchSetting;
import text.Flags;
import text.ParagraphStyle;
import text.PlatformParagraphStyle;
import text.Resolver;
import text.SpanStyle;
import text.StringAnnotation;
import text.TextField;
import text.TextLinkStyles;
import text.TextSavers;
import text.UrlAnnotation;
import text.UrlLink;
import text.ValueClassSaver;
import text.VerbatimTtsAnnotation;

import unit.TextUnit;
import unit.TextUnitType;

import app.fetch2.ComposeUtils;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;
import vector.VerticalTo;

/**
 * Shared two-argument lambda: composable bodies of the support screen and
 * the save functions of the text savers, selected by {@code kind}.
 */
public final class SupportLambda implements BinaryFunction {
    /**
     * Set once in the constructor and read by invoke on every call. Any value outside 0 to 28
     * reaches the default branch.
     */
    public final int kind;

    public SupportLambda(final int n) {
        this.kind = n;
    }

    /**
     * Both arguments are cast according to kind, so arguments whose types do not match the chosen
     * branch fail with a ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // In the default branch the first argument must be a ContextChain and the second a
                // ContextElement. The result is whatever plus returns.
                return ((ContextChain)o).plus((ContextElement)o2);
            }
            case 0: {
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                // Only the low two bits of changed are read. The second argument is false exactly
                // when those bits are 0b10 (changed = 2 or 6, for example) and true for 0, 1 or 3.
                // When shouldExecute returns false, the group is skipped instead of drawn.
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    // The string lookup sits before the cache check, so it runs on every executed
                    // composition, even when the cached icon is reused.
                    final String tooltipText = ComposeUtils.stringResource(R.string.support_close_tooltip, composer);
                    ImageVector close = ComposeUtils.closeIcon;
                    // The vector is built only while the static cache is still null. The result is
                    // stored back, so later compositions reuse the same ImageVector.
                    if (close == null) {
                        // A 24-by-24 icon named Rounded.Close.
                        final ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        final int fillType = VectorDefaults.fillType;
                        final ColorFilterHolder fill = new ColorFilterHolder(ColorValue.DEFAULT);
                        final PathBuilder path = new PathBuilder(27);
                        // The path traces an X. Straight segments run between the arm tips and
                        // points near the centre, such as (12, 10.59) and (10.59, 12). Each
                        // curveToRelative rounds an arm tip; for example, from (18.3, 5.71) the
                        // first curve ends 1.41 to the left at (16.89, 5.71).
                        path.moveTo(18.3F, 5.71F);
                        path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.lineTo(12.0F, 10.59F);
                        path.lineTo(7.11F, 5.7F);
                        path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                        path.lineTo(10.59F, 12.0F);
                        path.lineTo(5.7F, 16.89F);
                        path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                        path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.lineTo(12.0F, 13.41F);
                        path.lineToRelative(4.89F, 4.89F);
                        path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.lineTo(13.41F, 12.0F);
                        path.lineToRelative(4.89F, -4.89F);
                        path.curveToRelative(0.38F, -0.38F, 0.38F, -1.02F, 0.0F, -1.4F);
                        // lineToRelative(4.89, -4.89) from (13.41, 12) reaches (18.3, 7.11), and
                        // the last curve rises 1.4 to (18.3, 5.71), the starting point. close
                        // therefore only seals the outline.
                        path.close();
                        // The collected nodes become one filled path on the builder. build has to
                        // come after this call for the path to be part of the vector.
                        ImageVectorBuilder.addPath(builder, (ArrayList)path.nodes, fill);
                        close = builder.build();
                        ComposeUtils.closeIcon = close;
                    }
                    // Draws the cached or newly built vector with the tooltip string and the
                    // shared SupportColors.iconTint.
                    IconElements.icon(close, tooltipText, null, SupportColors.iconTint, composer, 3072, 4);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer)o;
                final int changed2 = (Integer)o2;
                if (composer2.shouldExecute(changed2 & 0x1, (changed2 & 0x3) != 0x2)) {
                    final String tooltipText2 = ComposeUtils.stringResource(R.string.support_remove_attachment, composer2);
                    ImageVector delete = DeleteIconCache.icon;
                    // Uses the same lazy build-and-cache step as the close icon, but the cache is
                    // DeleteIconCache.icon.
                    if (delete == null) {
                        final ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        final int fillType = VectorDefaults.fillType;
                        final ColorFilterHolder fill = new ColorFilterHolder(ColorValue.DEFAULT);
                        final PathBuilder path = new PathBuilder(27);
                        final ArrayList nodes = (ArrayList)path.nodes;
                        // The first subpath is the bin body. From (6, 19) it curves to (8, 21),
                        // runs to (16, 21), curves to (18, 19), rises to y = 9, curves to (16, 7),
                        // runs back to x = 8, curves to (6, 9) and drops 10 units back to (6, 19).
                        path.moveTo(6.0F, 19.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        // The vertical line to absolute y = 9 is appended straight onto nodes.
                        // That is the same list the builder helpers fill, so the node lands in
                        // order between the two curves.
                        nodes.add(new VerticalTo(9.0F));
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.horizontalLineTo(8.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(10.0F);
                        path.close();
                        // The second subpath is the lid: a bar between y = 4 and y = 6 spanning x
                        // = 5 to 19, with a handle raised to y = 3 between x = 8.5 and x = 15.5.
                        path.moveTo(18.0F, 4.0F);
                        path.horizontalLineToRelative(-2.5F);
                        path.lineToRelative(-0.71F, -0.71F);
                        path.curveToRelative(-0.18F, -0.18F, -0.44F, -0.29F, -0.7F, -0.29F);
                        path.horizontalLineTo(9.91F);
                        path.curveToRelative(-0.26F, 0.0F, -0.52F, 0.11F, -0.7F, 0.29F);
                        path.lineTo(8.5F, 4.0F);
                        path.horizontalLineTo(6.0F);
                        path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        // reflectiveCurveToRelative mirrors the previous control point. This
                        // rounds the bar's left end from (5, 5) to (6, 6) with only one control
                        // point and the end point given.
                        path.reflectiveCurveToRelative(0.45F, 1.0F, 1.0F, 1.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        path.reflectiveCurveToRelative(-0.45F, -1.0F, -1.0F, -1.0F);
                        path.close();
                        // Both subpaths share one node list and are added as a single filled path.
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        delete = builder.build();
                        DeleteIconCache.icon = delete;
                    }
                    IconElements.icon(delete, tooltipText2, null, SupportColors.iconTint, composer2, 3072, 4);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                final int changed3 = (Integer)o2;
                if (composer3.shouldExecute(changed3 & 0x1, (changed3 & 0x3) != 0x2)) {
                    final String text = ComposeUtils.stringResource(R.string.support_close_dialog_title, composer3);
                    // Shows the localized close-dialog title in ColorValue.ALTERNATE.
                    TextElements.text(text, null, ColorValue.ALTERNATE, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 384, 0, 131066);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Saves the value as [text, saved annotations], with the annotation list going through
            // annotationRangeListSaver.
            case 3: {
                final SaverScope scope = (SaverScope)o;
                final TextField field = (TextField)o2;
                final Object[] values = new Object[2];
                values[0] = field.text;
                values[1] = TextSavers.save(field.annotations, TextSavers.annotationRangeListSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 4: {
                // Saved as its int mask alone.
                return ((TextDecoration)o2).mask;
            }
            case 5: {
                // Saved as [scaleX, skewX].
                final TextGeometricTransform transform = (TextGeometricTransform)o2;
                final Float[] values = new Float[2];
                values[0] = transform.scaleX;
                values[1] = transform.skewX;
                return ComposeUtils.listOf(values);
            }
            case 6: {
                final SaverScope scope = (SaverScope)o;
                final TextIndent indent = (TextIndent)o2;
                final Object[] values = new Object[2];
                final ValueClassSaver unitSaver = TextSavers.textUnitSaver;
                // Each indent is a packed value. It is wrapped in a TextUnit so textUnitSaver
                // receives its boxed form, and the list comes out as [firstLine, restLine].
                values[0] = TextSavers.save(new TextUnit(indent.firstLine), unitSaver, scope);
                values[1] = TextSavers.save(new TextUnit(indent.restLine), unitSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 7: {
                return ((FontWeight)o2).weight;
            }
            case 8: {
                final SaverScope scope = (SaverScope)o;
                final UrlLink link = (UrlLink)o2;
                final Object[] values = new Object[2];
                values[0] = link.url;
                // Saved as [url, saved styles]. The styles go through linkStylesSaver, which nests
                // further span-style saves.
                values[1] = TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 9: {
                // Only the multiplier is kept.
                return ((BaselineShift)o2).multiplier;
            }
            case 10: {
                final SaverScope scope = (SaverScope)o;
                final List ranges = (List)o2;
                // Maps each range, in order, through annotationRangeSaver into a list sized to the
                // input. An empty input gives an empty list.
                final ArrayList saved = new ArrayList<>(ranges.size());
                final int size = ranges.size();
                for (int i = 0; i < size; ++i) {
                    saved.add(TextSavers.save((AnnotationRange)ranges.get(i), TextSavers.annotationRangeSaver, scope));
                }
                return saved;
            }
            case 11: {
                final Flags flags = (Flags)o2;
                final Integer[] values = new Integer[2];
                // The 64-bit packed value splits into its high and low 32 bits; for example,
                // 0x0000000500000003 becomes [5, 3]. A half with its top bit set comes out
                // negative because of the int cast.
                values[0] = (int)(flags.packedValue >> 32);
                values[1] = (int)(flags.packedValue & 0xffffffffL);
                return ComposeUtils.listOf(values);
            }
            case 12: {
                final SaverScope scope = (SaverScope)o;
                final Shadow shadow = (Shadow)o2;
                final Object[] values = new Object[3];
                // Saved as [color, offset, blurRadius]. Color and offset are boxed into ColorValue
                // and Offset before their savers see them.
                values[0] = TextSavers.save(new ColorValue(shadow.color), TextSavers.colorSaver, scope);
                values[1] = TextSavers.save(new Offset(shadow.offset), TextSavers.offsetSaver, scope);
                values[2] = shadow.blurRadius;
                return ComposeUtils.listOf(values);
            }
            case 13: {
                final TextUnit unit = (TextUnit)o2;
                final long unspecified = TextUnit.UNSPECIFIED;
                // An unspecified unit is saved as Boolean.FALSE rather than a list, a marker that
                // no real value produces.
                if (unit != null && TextUnit.equalsPacked(unit.packedValue, unspecified)) {
                    return Boolean.FALSE;
                }
                final Object[] values = new Object[2];
                // Otherwise the packed value is split into its number and its unit type, and saved
                // as [value, TextUnitType].
                values[0] = TextUnit.getValue(unit.packedValue);
                values[1] = new TextUnitType(TextUnit.getType(unit.packedValue));
                return ComposeUtils.listOf(values);
            }
            case 14: {
                final Offset offset = (Offset)o2;
                // 9205357640488583168L is the packed value of an unspecified offset
                if (offset != null && Offset.equalsPacked(offset.packedValue, 9205357640488583168L)) {
                    return Boolean.FALSE;
                }
                // The two 32-bit halves are float bit patterns. For packed 0x3F80000040000000, the
                // high half gives x = 1.0 and the low half gives y = 2.0.
                return ComposeUtils.listOf(new Float[] { Float.intBitsToFloat((int)(offset.packedValue >> 32)), Float.intBitsToFloat((int)(offset.packedValue & 0xffffffffL)) });
            }
            case 15: {
                final SaverScope scope = (SaverScope)o;
                // Each locale is saved, in list order, through localeSaver.
                final Object locales = ((LocaleList)o2).localeList;
                final ArrayList saved = new ArrayList<>(((List)locales).size());
                final int size = ((Collection)locales).size();
                for (int i = 0; i < size; ++i) {
                    saved.add(TextSavers.save((Locale)((List)locales).get(i), TextSavers.localeSaver, scope));
                }
                return saved;
            }
            case 16: {
                // A locale is saved as the language tag string of its platform locale.
                return ((Locale)o2).platformLocale.toLanguageTag();
            }
            case 17: {
                final LineHeightStyle style = (LineHeightStyle)o2;
                final Object[] values = new Object[3];
                values[0] = new LineHeightAlignment(style.alignment);
                values[1] = new LineHeightTrim(style.trim);
                // Alignment and trim are wrapped from the style's fields. The third slot is always
                // a freshly constructed LineHeightMode, not a value read from the style.
                values[2] = new LineHeightMode();
                return ComposeUtils.listOf(values);
            }
            case 18: {
                final SaverScope scope = (SaverScope)o;
                final AnnotationRange range = (AnnotationRange)o2;
                final Object item = range.item;
                final AnnotationType type;
                // The item's class picks the AnnotationType. The tests run in the order shown and
                // the first match wins.
                if (item instanceof ParagraphStyle) {
                    type = AnnotationType.Paragraph;
                }
                else if (item instanceof SpanStyle) {
                    type = AnnotationType.Span;
                }
                else if (item instanceof VerbatimTtsAnnotation) {
                    type = AnnotationType.VerbatimTts;
                }
                else if (item instanceof UrlAnnotation) {
                    type = AnnotationType.Url;
                }
                else if (item instanceof UrlLink) {
                    type = AnnotationType.Link;
                }
                else if (item instanceof ClickableLink) {
                    type = AnnotationType.Clickable;
                }
                else {
                    if (!(item instanceof StringAnnotation)) {
                        // An item of none of the seven types goes to Checks.noMatchingType, and
                        // the branch returns null if that call returns.
                        Checks.noMatchingType();
                        return null;
                    }
                    type = AnnotationType.String;
                }
                final Object saved;
                // These cases assume AnnotationType's declaration order, with Paragraph at ordinal
                // 0 through String at 6. A different enum order would cast items to the wrong
                // type.
                switch (type.ordinal()) {
                    case 0: {
                        saved = TextSavers.save((ParagraphStyle)item, TextSavers.paragraphStyleSaver, scope);
                        break;
                    }
                    case 1: {
                        saved = TextSavers.save((SpanStyle)item, TextSavers.spanStyleSaver, scope);
                        break;
                    }
                    case 2: {
                        saved = TextSavers.save((VerbatimTtsAnnotation)item, TextSavers.verbatimTtsSaver, scope);
                        break;
                    }
                    case 3: {
                        saved = TextSavers.save((UrlAnnotation)item, TextSavers.urlAnnotationSaver, scope);
                        break;
                    }
                    case 4: {
                        saved = TextSavers.save((UrlLink)item, TextSavers.urlLinkSaver, scope);
                        break;
                    }
                    case 5: {
                        saved = TextSavers.save((ClickableLink)item, TextSavers.clickableLinkSaver, scope);
                        break;
                    }
                    case 6: {
                        // String annotations are stored as their raw value, with no nested saver.
                        saved = ((StringAnnotation)item).value;
                        break;
                    }
                    default: {
                        Checks.noWhenBranchMatched();
                        return null;
                    }
                }
                // The result is [type, saved item, start, end, tag], which keeps the chosen type
                // alongside the saved item.
                return ComposeUtils.listOf(type, saved, range.start, range.end, range.tag);
            }
            case 19: {
                final SaverScope scope = (SaverScope)o;
                final ClickableLink link = (ClickableLink)o2;
                final Object[] values = new Object[2];
                // Saved as [tag, saved styles], with the styles going through linkStylesSaver.
                values[0] = link.tag;
                values[1] = TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 20: {
                // Only the verbatim string is kept.
                return ((VerbatimTtsAnnotation)o2).verbatim;
            }
            case 21: {
                // Only the URL string is kept.
                return ((UrlAnnotation)o2).url;
            }
            case 22: {
                final SaverScope scope = (SaverScope)o;
                final ParagraphStyle style = (ParagraphStyle)o2;
                final Object[] values = new Object[9];
                // Nine slots in fixed order: align, direction, line height, indent, platform
                // style, line-height style, line break, hyphens and motion. A value's position is
                // its only label, so reordering changes the saved layout.
                values[0] = new TextAlign(style.textAlign);
                values[1] = new TextDirection(style.textDirection);
                // lineHeight is a packed value boxed into TextUnit for textUnitSaver, as in the
                // indent case.
                values[2] = TextSavers.save(new TextUnit(style.lineHeight), TextSavers.textUnitSaver, scope);
                final TextIndent indent = style.textIndent;
                final TextIndent noIndent = TextIndent.NONE;
                values[3] = TextSavers.save(indent, TextSavers.textIndentSaver, scope);
                values[4] = TextSavers.save(style.platformStyle, Resolver.platformStyleSaver, scope);
                final LineHeightStyle lineHeightStyle = style.lineHeightStyle;
                final LineHeightStyle defaultLineHeightStyle = LineHeightStyle.DEFAULT;
                values[5] = TextSavers.save(lineHeightStyle, TextSavers.lineHeightStyleSaver, scope);
                // lineBreak is boxed into LineBreak before it reaches Resolver.lineBreakSaver.
                values[6] = TextSavers.save(new LineBreak(style.lineBreak), Resolver.lineBreakSaver, scope);
                values[7] = new Hyphens(style.hyphens);
                values[8] = TextSavers.save(style.textMotion, Resolver.textMotionSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 23: {
                final SaverScope scope = (SaverScope)o;
                final SpanStyle span = (SpanStyle)o2;
                // Fourteen slots. The foreground (slot 0) and background (slot 11) colors share
                // colorSaver, and fontSize (slot 1) and letterSpacing (slot 7) share
                // textUnitSaver.
                final Object[] values = new Object[14];
                final ValueClassSaver colorSaver = TextSavers.colorSaver;
                // The foreground color is read through textForegroundStyle.getColor(), not from a
                // plain color field.
                values[0] = TextSavers.save(new ColorValue(span.textForegroundStyle.getColor()), colorSaver, scope);
                final ValueClassSaver unitSaver = TextSavers.textUnitSaver;
                values[1] = TextSavers.save(new TextUnit(span.fontSize), unitSaver, scope);
                final FontWeight weight = span.fontWeight;
                final FontWeight defaultWeight = FontWeight.DEFAULT;
                values[2] = TextSavers.save(weight, TextSavers.fontWeightSaver, scope);
                // fontStyle, fontSynthesis and fontFeatureSettings are stored as they are, without
                // a saver.
                values[3] = span.fontStyle;
                values[4] = span.fontSynthesis;
                // Slot 5 always holds the constant -1, not a field of the span.
                values[5] = -1;
                values[6] = span.fontFeatureSettings;
                values[7] = TextSavers.save(new TextUnit(span.letterSpacing), unitSaver, scope);
                values[8] = TextSavers.save(span.baselineShift, TextSavers.baselineShiftSaver, scope);
                values[9] = TextSavers.save(span.textGeometricTransform, TextSavers.geometricTransformSaver, scope);
                final LocaleList localeList = span.localeList;
                final LocaleList emptyLocales = LocaleList.EMPTY;
                values[10] = TextSavers.save(localeList, TextSavers.localeListSaver, scope);
                values[11] = TextSavers.save(new ColorValue(span.background), colorSaver, scope);
                values[12] = TextSavers.save(span.textDecoration, TextSavers.textDecorationSaver, scope);
                final Shadow shadow = span.shadow;
                final Shadow noShadow = Shadow.NONE;
                values[13] = TextSavers.save(shadow, TextSavers.shadowSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 24: {
                final SaverScope scope = (SaverScope)o;
                final TextLinkStyles styles = (TextLinkStyles)o2;
                final Object[] values = new Object[4];
                final Saver spanSaver = TextSavers.spanStyleSaver;
                // The four link states go through spanStyleSaver in the order style, focused,
                // hovered, pressed.
                values[0] = TextSavers.save(styles.style, spanSaver, scope);
                values[1] = TextSavers.save(styles.focusedStyle, spanSaver, scope);
                values[2] = TextSavers.save(styles.hoveredStyle, spanSaver, scope);
                values[3] = TextSavers.save(styles.pressedStyle, spanSaver, scope);
                return ComposeUtils.listOf(values);
            }
            case 25: {
                final Object[] values = new Object[2];
                values[0] = ((PlatformParagraphStyle)o2).includeFontPadding;
                final Saver annotationsSaver = TextSavers.annotationRangeListSaver;
                // includeFontPadding is kept. The second slot is always a fresh EmojiMatchSetting,
                // whatever the input holds.
                values[1] = new EmojiMatchSetting();
                return ComposeUtils.listOf(values);
            }
            case 26: {
                // Only the line break's value field is kept.
                return ((LineBreak)o2).value;
            }
            case 27: {
                final TextMotion motion = (TextMotion)o2;
                final Object[] values = new Object[2];
                // Saved as [wrapped linearity, subpixelTextPositioning].
                values[0] = new Linearity(motion.linearity);
                final Saver annotationsSaver = TextSavers.annotationRangeListSaver;
                values[1] = motion.subpixelTextPositioning;
                return ComposeUtils.listOf(values);
            }
            case 28: {
                final Boolean b = (Boolean)o;
                // Unboxing throws a NullPointerException for a null argument. Otherwise the same
                // Boolean is returned unchanged, and the second argument is ignored.
                b.booleanValue();
                return b;
            }
        }
    }
}
