/*
 * Row content for a phone-country entry: a country icon drawn from isoCode, the dial code in the
 * palette's hint colour and a "Down 2.svg" icon, spaced by six times gap and centred vertically.
 * The sizes and the two text-style values come from the constructor fields and are read on every
 * invocation, so a new instance is needed to change them.
 */
package app.auth2;

import app.billing2.PhysicalNetworkHolder;
import app.functional.BinaryFunction;
import app.ui.subscription.PhoneCountry;
import composition.CompositionLocalMap;
import core.Unit;
import dispatch.StrConcat;
import graphics.DrawingHelpers;
import lang.Intrinsics;
import layout.ArrangementSpec;
import layout.Arrangements;
import layout.RowPolicy;
import layout.Rows;
import material.ColorPalette;
import material.ColorPalettes;
import material.TextComposables;
import material.TypeScale;
import material.TypeScales;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;
import node.UiNode;
import runtime.Composer;
import runtime.ObservableHolder;
import text.TextStyleSpec;
import ui.Alignments;
import ui.ModifierFactory;
import ui.ModifierRoot;
import ui.UiModifier;
import ui.VerticalAlignment;

public final class HintContent implements BinaryFunction {
    public final float width;
    public final float height;
    public final float gap;
    public final PhoneCountry item;
    public final float iconSize;
    public final float strokeWidth;
    public final long computeHint;
    public final long computePhoneHint;

    public HintContent(float width, float height, float gap, PhoneCountry item, float iconSize, float strokeWidth, long computeHint, long computePhoneHint) {
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.item = item;
        this.iconSize = iconSize;
        this.strokeWidth = strokeWidth;
        this.computeHint = computeHint;
        this.computePhoneHint = computePhoneHint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = (Integer) changedArg;
        // Skips when the low two change bits equal 2; both paths return Unit.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ModifierRoot root = ModifierRoot.EMPTY;
            // width and height go to a_2.j on the empty modifier to shape the row.
            UiModifier modifier = androidx.compose.foundation.layout.a_2.j(root, this.width, this.height);
            VerticalAlignment verticalCenter = Alignments.centerVertically;
            float f = this.gap;
            // Spacing scales with gap, e.g. gap 2 gives 12 between children, and the arrow below
            // gets 14 × 2 = 28.
            ArrangementSpec arrangement = Arrangements.spacedBy(6 * f);
            RowPolicy rowMeasurePolicy = Rows.rowMeasurePolicy(arrangement, verticalCenter, composer, 48);
            int rememberedValue = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierFactory.materialize(modifier, composer);
            UiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.factory;

            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;

            ObservableHolder.update(rowMeasurePolicy, setMeasurePolicy, composer);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;

            ObservableHolder.update(localMap, setLocalMap, composer);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;

            // The key hash is written only on insert or when the remembered value differs.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rememberedValue)) {
                StrConcat.applyKeyHash(rememberedValue, composer, rememberedValue, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.setModifier;

            ObservableHolder.update(materialized, setModifier, composer);
            PhoneCountry item = this.item;
            // The icon receives iconSize and strokeWidth along with fixed arguments.
            PhysicalNetworkHolder.render(item.isoCode, null, this.iconSize, this.strokeWidth, 4, composer, 24576, 2);
            String str = item.dialCode;
            // bodyStyle from the local type scale is copied with computeHint and computePhoneHint
            // placed in two of its fields.
            TextStyleSpec style = TextStyleSpec.copy(((TypeScale) composer.consume(TypeScales.localTypeScale)).bodyStyle, 0L, this.computeHint, null, null, 0L, this.computePhoneHint, null, 16646141);
            TextComposables.text(str, null, ((ColorPalette) composer.consume(ColorPalettes.localPalette)).hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            DrawingHelpers.svgIcon("Down 2.svg", null, androidx.compose.foundation.layout.d_2.i(root, 14 * f), null, null, composer, 54, 24);
            // Closes the row node, so all three children must be emitted before this call.
            composer.end(true);
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
