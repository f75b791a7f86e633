/*
 * Builds a contact screen from nested layout nodes: ContactScreen draws a full-size background box
 * and a header box, then either ContactCardContent or a column holding a preview image and a row
 * of the two action buttons, picked by state.usesCardLayout(). Each composable opens a restart
 * group under a constant key, decides from change bits whether to run or skip its body, and
 * registers an updateBlock that reruns it with the same arguments. Each layout node is opened with
 * startReusableNode, filled through the NodeSetters in a fixed order and closed with end(true), so
 * its children must be emitted between those calls.
 */
package app.auth2;

import androidx.compose.foundation.layout.FillElement;

import com.srsconglomerate.cyrelix.R;

import java.util.Set;

import app.functional.BinaryFunction;
import app.functional.Supplier;
import app.functional.UnaryFunction;
import app.srsp.ComposeDispatch;
import app.transform.LayoutPolicy;
import app.transform.ScaleModes;
import border.Stroke;
import chat.ChatScopeState;
import composition.ComposableLambdas;
import composition.CompositionLocalMap;
import dispatch.StrConcat;
import effects.ClipModifier;
import graphics.DrawingHelpers;
import helpers.ImageHelpers;
import helpers.ResourceHelpers;
import lang.Intrinsics;
import layout.ArrangementAlignment;
import layout.ArrangementSpec;
import layout.Arrangements;
import layout.Boxes;
import layout.ColumnPolicy;
import layout.Columns;
import layout.ConstraintBox;
import layout.InsetSides;
import layout.Padding;
import layout.RowPolicy;
import layout.Rows;
import layout.SpacedArrangement;
import material.ButtonComposables;
import material.ButtonStyles;
import material.TextComposables;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;
import node.UiNode;
import paint.ColorValue;
import paint.PaintFactory;
import restart.ScreenRestartLambda;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.EmptyValue;
import runtime.MutableState;
import runtime.ObservableHolder;
import runtime.RecomposeScope;
import shapes.RoundedShape;
import shapes.RoundedShapes;
import sizes.WidthClasses;
import text.TextStyleSpec;
import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierFactory;
import ui.ModifierRoot;
import ui.UiModifier;
import ui.VerticalAlignment;
import unit.SizeValue;

public abstract class ContactScreens {

    /**
     * Background of the root box in ContactScreen; surfaceColor has the same value but is a
     * separate constant, so editing one leaves the other as it is.
     */
    public static final long primaryColor   = PaintFactory.color(0xFF09090BL);
    /**
     * Colour of the 1-unit border stroke on OutlinedActionButton.
     */
    public static final long secondaryColor = PaintFactory.color(0xFF646464L);
    /**
     * Container colour of ActionButton, passed first to buttonColors with surfaceColor second.
     */
    public static final long accentColor    = PaintFactory.color(0xFFC8FA43L);

    public static final long surfaceColor  = PaintFactory.color(0xFF09090BL);

    // Scalar & layout constants
    public static final float smallSpacing   = 180;
    /**
     * smallSpacing (180) and mediumSpacing (80) feed the same d_2 modifier chain in both action
     * buttons, so changing either resizes both buttons together.
     */
    public static final float mediumSpacing  = 80;
    /**
     * Corner radius of the clip shape in all three preview image composables.
     */
    public static final float buttonHeight   = 40;
    /**
     * Passed with fillMaxWidth to a_2.m for the preview banner in the non-card column.
     */
    public static final float largeSpacing   = 56;
    /**
     * Horizontal padding shared by the header box and the non-card column in ContactScreen.
     */
    public static final float iconPadding    = 21;
    /**
     * Passed with fillMaxWidth to a_2.m for the row that holds the action buttons in the non-card
     * column.
     */
    public static final float sectionSpacing = 32;
    /**
     * Given to d_2.n together with Float.NaN to bound the card content in the card layout.
     */
    public static final float maxContentWidth = 980;
    public static final float wideWidth      = 560;
    public static final float cardWidth      = 620;
    public static final float narrowWidth    =  340;
    public static final float compactWidth   =  260;
    public static final float minTouchHeight = 48;

    /* ══════════════════════════════════════════════════════════════════════════
       STYLED TEXT
    ══════════════════════════════════════════════════════════════════════════ */

    /** Single-line text whose font size is kept in remembered state and adjusted after layout. */
    public static final void StyledText(String text, TextStyleSpec style, Composer $composer, int $changed) {
        $composer.startRestartGroup(-197056297);
        // Each parameter owns a bit slot: text reports 4 when changed or 2 when not, style 32 or
        // 16; these are ORed over whatever bits the caller passed.
        int $dirty = $changed | ($composer.changed(text) ? 4 : 2) | ($composer.changed(style) ? 32 : 16);
        int unchanged = 0;
        // The body is skipped only when the masked bits equal exactly 146 (2 + 16 + 128), the
        // all-unchanged pattern; bit 0 is handed to shouldExecute separately.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            // textBits keeps only text's slot, so 4 means the string differs from the previous
            // composition.
            int textBits = $dirty & 0xe;
            int textChanged = textBits == 4 ? 1 : unchanged;
            Object fontSize = $composer.rememberedValue();
            EmptyValue empty = ComposerDefaults.EMPTY;
            // The size state is recreated from the style's font size on first composition or when
            // text changes, so a new string starts from the style's size instead of keeping an
            // earlier adjusted value.
            if (textChanged != 0 || fontSize == empty) {
                long initialSize = style.spanStyle.fontSize;
                fontSize = ObservableHolder.mutableStateOf(new SizeValue(initialSize));
                $composer.updateRememberedValue(fontSize);
            }
            MutableState fontSize$delegate = (MutableState) fontSize;
            // The copied style takes its size from the state's packed value; the remaining
            // arguments are passed as fixed values.
            TextStyleSpec style3 = TextStyleSpec.copy(style, 0L, ((SizeValue) fontSize$delegate.getValue()).packedValue, null, null, 0L, 0L, null, 16777213);
            boolean invalid = $composer.changed(fontSize$delegate);
            Object query = $composer.rememberedValue();
            // The callback is rebuilt only when the state object itself changes, so ordinary
            // recompositions hand text the same instance.
            if (invalid || query == empty) {
                query = new StateSetterLambda(fontSize$delegate, 6);
                $composer.updateRememberedValue(query);
            }
            // textBits is forwarded as the text argument's change bits, and query goes in as the
            // UnaryFunction argument, giving text a handle that holds the size state.
            TextComposables.text(text, null, 0L, 0L, null, 0L, null, 0L, 1, false, 1, 0, (UnaryFunction) query, style3, $composer, textBits, 3504, 18430);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        // When a scope comes back, its updateBlock reruns StyledText with the original $changed,
        // text and style.
        if (scope != null) {
            scope.updateBlock = new ComposeDispatch($changed, 4, text, style);
        }
    }

    /* ══════════════════════════════════════════════════════════════════════════
       CONTACT CARD CONTENT
    ══════════════════════════════════════════════════════════════════════════ */

    public static final void ContactCardContent(
        Supplier googleButton,
        Supplier fallbackButton,
        boolean showText,
        UiModifier modifier,
        Composer $composer,
        int $changed
    ) {
        $composer.startRestartGroup(688350582);
        int $dirty;
        // A slot is computed only when the caller left it empty ((changed & mask) == 0); otherwise
        // the caller's bits are kept as given.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(googleButton) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(fallbackButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(showText) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        }
        // 0x493 covers bit 0 plus the four slots; 1170 = 2 + 16 + 128 + 1024 is every argument
        // unchanged, the only pattern that skips the body.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
            // Shifting right by 9 moves modifier's slot (1024/2048) into Box's first slot (2/4),
            // e.g. 2048 >> 9 = 4; the SplitLayoutLambda carries showText and both suppliers and
            // goes through ComposableLambdas.remember under a fixed key.
            ConstraintBox.box(modifier, null, ComposableLambdas.remember(417380940, new SplitLayoutLambda(showText, googleButton, fallbackButton), $composer), $composer, $dirty >> 9 & 0xe | 0xc00);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The wrapper holds all four arguments plus $changed, so a restart reruns with the
            // same inputs.
            scope.updateBlock = new AuthComposableWrapper(googleButton, fallbackButton, showText, modifier, $changed);
        }
    }

    /* ══════════════════════════════════════════════════════════════════════════
       CONTACT LAYOUT  (Row ↔ Column switch on isWideLayout)
    ══════════════════════════════════════════════════════════════════════════ */

    public static final void ContactLayout(Supplier googleButton, Supplier fallbackButton, boolean isWideLayout, Composer $composer, int $changed) {
        // Both alignments are read up front; the row branch uses only the vertical one and the
        // column branch only the horizontal one.
        VerticalAlignment verticalCenter = Alignments.centerVertically;
        HorizontalAlignment horizontalCenter = Alignments.centerHorizontally;
        $composer.startRestartGroup(-160251035);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(googleButton) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(fallbackButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(isWideLayout) ? 256 : 128;
        }
        // Here 146 = 2 + 16 + 128: both suppliers and the flag unchanged.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ModifierRoot modifier = ModifierRoot.EMPTY;
            // Each branch opens a replace group under its own key, so the row and column subtrees
            // never share a group key.
            if (isWideLayout) {
                $composer.startReplaceGroup(1965181591);
                ArrangementSpec arrangement = Arrangements.start;
                // Row branch: children laid out horizontally with spacing 8 and centred
                // vertically.
                RowPolicy rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangements.spaced(8), verticalCenter, $composer, 54);
                int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
                UiModifier materialized = ModifierFactory.materialize(modifier, $composer);
                UiNode.Companion.getClass();
                NodeFactory factory = NodeSetters.factory;
                // Node order: reuse the existing node unless inserting, then set measure policy,
                // composition locals, key hash and modifier, and only then emit children.
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                ObservableHolder.update(rowMeasurePolicy, NodeSetters.setMeasurePolicy, $composer);
                ObservableHolder.update(localMap, NodeSetters.setLocalMap, $composer);
                NodeSetter setKeyHash = NodeSetters.setKeyHash;
                // The key hash is written only on insert or when the remembered value differs, so
                // an unchanged hash causes no setter call.
                if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                    StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
                }
                ObservableHolder.update(materialized, NodeSetters.setModifier, $composer);
                // The outlined button is always emitted first; $dirty >> 3 & 0xe shifts
                // fallbackButton's slot (16/32) into ActionButton's first slot (2/4), e.g. 32 >> 3
                // = 4.
                OutlinedActionButton(googleButton, $composer, $dirty & 0xe);
                ActionButton(fallbackButton, $composer, $dirty >> 3 & 0xe);
                // end(true) closes the layout node and end(false) the replace group opened for
                // this branch; the column branch closes in the same order.
                $composer.end(true);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1965488708);
                ArrangementSpec arrangement = Arrangements.start;
                // Column branch: the same gap of 8 built as a SpacedArrangement, children centred
                // horizontally.
                ColumnPolicy columnMeasurePolicy = Columns.columnMeasurePolicy(new SpacedArrangement(8, false, new ArrangementAlignment(2, 2)), horizontalCenter, $composer, 54);
                int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
                CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
                UiModifier materialized = ModifierFactory.materialize(modifier, $composer);
                UiNode.Companion.getClass();
                NodeFactory factory = NodeSetters.factory;
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                ObservableHolder.update(columnMeasurePolicy, NodeSetters.setMeasurePolicy, $composer);
                ObservableHolder.update(localMap, NodeSetters.setLocalMap, $composer);
                NodeSetter setKeyHash = NodeSetters.setKeyHash;
                if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                    StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
                }
                ObservableHolder.update(materialized, NodeSetters.setModifier, $composer);
                OutlinedActionButton(googleButton, $composer, $dirty & 0xe);
                ActionButton(fallbackButton, $composer, $dirty >> 3 & 0xe);
                $composer.end(true);
                $composer.end(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restart reruns ContactLayout with the same suppliers, flag and $changed.
            scope.updateBlock = new ActionRowLambda(googleButton, fallbackButton, isWideLayout, $changed);
        }
    }

    /* ══════════════════════════════════════════════════════════════════════════
       ACTION BUTTONS
    ══════════════════════════════════════════════════════════════════════════ */

    public static final void ActionButton(Supplier content, Composer $composer, int $changed) {
        $composer.startRestartGroup(2073161462);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(content) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // With one argument the skip pattern is ($dirty & 3) == 2: content unchanged and bit 0
        // clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            // Size chain from smallSpacing then mediumSpacing; OutlinedActionButton builds the
            // identical chain, so both buttons match in size.
            UiModifier modifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.m(ModifierRoot.EMPTY, smallSpacing),
                    mediumSpacing);
            RoundedShape shape = RoundedShapes.rounded(40);
            Padding contentPadding = ButtonStyles.contentPadding;
            float elevation;
            // Filled button with rounded(40) corners, accentColor and surfaceColor as its colours
            // and every elevation argument zero; content is the first argument, lambda3 the body,
            // and content's slot ($dirty & 0xe) is merged with fixed flags.
            ButtonComposables.button(content, modifier, false, shape, ButtonStyles.buttonColors(accentColor, surfaceColor, 0L, 0L, $composer, 12), ButtonStyles.elevation(elevation = 0, elevation, 0.0F, 0.0F, 0.0F, 28), null,
                    null, ComposableSingletons.lambda3, $composer, $dirty & 0xe | 0x30000030, 452);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // This button registers selector 1 with AuthActionWrapper, while OutlinedActionButton
            // registers 0 with the same class.
            scope.updateBlock = new AuthActionWrapper($changed, 1, content);
        }
    }

    /** Outlined button with a thin grey border. */
    public static final void OutlinedActionButton(Supplier content, Composer $composer, int $changed) {
        $composer.startRestartGroup(1557450989);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(content) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            UiModifier modifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.m(ModifierRoot.EMPTY, smallSpacing),
                    mediumSpacing);
            RoundedShape shape = RoundedShapes.rounded(40);
            // A 1-unit stroke in secondaryColor; the button's colours are transparent and white.
            Stroke borderStroke = DrawingHelpers.border(1, secondaryColor);
            Padding contentPadding = ButtonStyles.contentPadding;
            // ComposableSingletons.lambda2 supplies the body here, where ActionButton uses
            // lambda3.
            ButtonComposables.outlinedButton(content, modifier, false, shape, ButtonStyles.outlinedButtonColors(ColorValue.transparent, ColorValue.white, 0L, $composer, 12), borderStroke, null, ComposableSingletons.lambda2, $composer,
                    $dirty & 0xe | 0x30180030, 420);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AuthActionWrapper($changed, 0, content);
        }
    }

    /* ══════════════════════════════════════════════════════════════════════════
       CONTACT SCREEN  (root composable)
    ══════════════════════════════════════════════════════════════════════════ */

    public static final void ContactScreen(Supplier googleButton, Supplier fallbackButton, ChatScopeState state, BinaryFunction content, Composer $composer, int $changed) {
        // sizeClass is read once before the restart group, so both branches below see the same
        // value; 0 selects the tighter card padding and turns showText on.
        int sizeClass = state.sizeClass;
        // getClass() throws NullPointerException for a null supplier before any composition work
        // starts.
        googleButton.getClass();
        fallbackButton.getClass();
        $composer.startRestartGroup(-568021275);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInstance(googleButton) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(fallbackButton) ? 32 : 16;
        }
        // state's slot (256/128) is filled only if the caller left it empty; 0xc00 is then always
        // ORed in, filling the content slot without asking the composer.
        int $dirty2 = (($changed & 0x180) == 0 ? $dirty | ($composer.changed(state) ? 256 : 128) : $dirty) | 0xc00;
        // Holds the BinaryFunction handed to the restart block: lambda1 when the body runs, the
        // caller's content when it is skipped.
        BinaryFunction header;
        // Skips only when bit 0 is clear and the masked bits equal 1170.
        if ($composer.shouldExecute($dirty2 & 1, ($dirty2 & 0x493) != 1170)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            // Root box: fills the screen, paints primaryColor over a rectangle shape, applies
            // InsetSides(3, 1) and centres its children.
            UiModifier rootModifier = ModifierFactory.applyInsets(androidx.compose.foundation.a_2.b(fillMaxSize, ContactScreens.primaryColor, PaintFactory.rectangleShape), new InsetSides(3, 1));
            LayoutPolicy rootPolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierFactory.materialize(rootModifier, $composer);
            UiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // The setters are kept in locals because the header, column and row nodes below reuse
            // them.
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ObservableHolder.update(rootPolicy, setMeasurePolicy, $composer);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            ObservableHolder.update(localMap, setLocalMap, $composer);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.setModifier;
            ObservableHolder.update(materialized, setModifier, $composer);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
            float horizontalPadding = iconPadding;
            // Header box: fillMaxWidth with iconPadding through a_2.j, children aligned top-start.
            UiModifier headerModifier = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, horizontalPadding, 12);
            LayoutPolicy headerPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false);
            int headerKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap headerLocalMap = $composer.currentCompositionLocalMap();
            UiModifier headerMaterialized = ModifierFactory.materialize(headerModifier, $composer);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ObservableHolder.update(headerPolicy, setMeasurePolicy, $composer);
            ObservableHolder.update(headerLocalMap, setLocalMap, $composer);
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), headerKeyHash)) {
                StrConcat.applyKeyHash(headerKeyHash, $composer, headerKeyHash, setKeyHash);
            }
            ObservableHolder.update(headerMaterialized, setModifier, $composer);
            // Because 0xc00 is always set, shifting by 9 and masking with 0xe leaves at least 6 in
            // the header's change bits.
            Integer headerChanged = $dirty2 >> 9 & 0xe;
            header = ComposableSingletons.lambda1;
            header.invoke($composer, headerChanged);
            // Closing the header node here makes header and body siblings inside the root box.
            $composer.end(true);
            // usesCardLayout picks the body: card content anchored bottom-centre, or a column
            // anchored centre-start.
            boolean cardLayout = state.usesCardLayout();
            ModifierRoot modifier = ModifierRoot.EMPTY;
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            if (cardLayout) {
                $composer.startReplaceGroup(-2110299073);
                Set sizeClasses = WidthClasses.classes;
                // Card modifier: bottomCenter in the root box, fill, d_2.n with NaN and
                // maxContentWidth, then two padding steps set by sizeClass, e.g. 0 gives 28 and
                // 16, any other class 48 and 40; $dirty2 & 0x7e forwards both supplier slots at
                // the same positions.
                ContactCardContent(googleButton, fallbackButton, sizeClass == 0,
                        androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.n(boxScope.a(modifier,
                        Alignments.bottomCenter).then(fillMaxSize), Float.NaN, maxContentWidth), sizeClass == 0 ? 28 : 48, 0.0F, 2), 0.0F, 20, 0.0F,
                        sizeClass == 0 ? 16 : 40, 5), $composer, $dirty2 & 0x7e);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(-2109653901);
                // Column: centerStart in the root box, width from ImageHelpers.widthForState with
                // state and 760, filled, padded by iconPadding; children stack from the top-start.
                UiModifier columnModifier = androidx.compose.foundation.layout.a_2.k(ImageHelpers.widthForState(boxScope.a(modifier, Alignments.centerStart), state, 760).then(fillMaxSize), horizontalPadding,
                        0.0F, 2);
                ColumnPolicy columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.horizontalStart, $composer, 0);
                int columnKeyHash = Long.hashCode($composer.compositeKeyHash);
                CompositionLocalMap columnLocalMap = $composer.currentCompositionLocalMap();
                UiModifier columnMaterialized = ModifierFactory.materialize(columnModifier, $composer);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                ObservableHolder.update(columnPolicy, setMeasurePolicy, $composer);
                ObservableHolder.update(columnLocalMap, setLocalMap, $composer);
                if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), columnKeyHash)) {
                    StrConcat.applyKeyHash(columnKeyHash, $composer, columnKeyHash, setKeyHash);
                }
                ObservableHolder.update(columnMaterialized, setModifier, $composer);
                // Banner first, then the button row below it; 6 is passed as the banner's change
                // bits.
                PreviewBannerStart(androidx.compose.foundation.layout.a_2.m(fillMaxWidth, 0.0F, largeSpacing, 0.0F, 0.0F, 13), $composer, 6);
                UiModifier rowModifier = androidx.compose.foundation.layout.a_2.m(fillMaxWidth, 0.0F, sectionSpacing, 0.0F, 0.0F, 13);
                // The row centres its content both horizontally and vertically.
                RowPolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.center, Alignments.centerVertically, $composer, 54);
                int rowKeyHash = Long.hashCode($composer.compositeKeyHash);
                CompositionLocalMap rowLocalMap = $composer.currentCompositionLocalMap();
                UiModifier rowMaterialized = ModifierFactory.materialize(rowModifier, $composer);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                ObservableHolder.update(rowPolicy, setMeasurePolicy, $composer);
                ObservableHolder.update(rowLocalMap, setLocalMap, $composer);
                if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), rowKeyHash)) {
                    StrConcat.applyKeyHash(rowKeyHash, $composer, rowKeyHash, setKeyHash);
                }
                ObservableHolder.update(rowMaterialized, setModifier, $composer);
                // Always wide here, so the buttons sit side by side; 0x180 fills the slot of the
                // constant true while both supplier slots come from $dirty2.
                ContactLayout(googleButton, fallbackButton, true, $composer, $dirty2 & 0xe | 0x180 | $dirty2 & 0x70);
                // Closes the row node, the column node, then the replace group, the reverse of the
                // order they were opened.
                $composer.end(true);
                $composer.end(true);
                $composer.end(false);
            }
            // Closes the root node opened at the top of the body.
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
            header = content;
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestartLambda($changed, 1, header, googleButton, fallbackButton, state);
        }
    }

    /* ══════════════════════════════════════════════════════════════════════════
       PREVIEW BANNER
    ══════════════════════════════════════════════════════════════════════════ */

    public static final void PreviewImage(UiModifier modifier, Composer $composer, int $changed) {
        // Change bits come straight from $changed with no check of modifier, so the body is
        // skipped only when the caller already reports 2 in the low pair.
        $composer.startRestartGroup(1695156642);
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Clips to a rounded corner of buttonHeight (40); the box centres the image inside.
            UiModifier clipped = ClipModifier.clip(modifier, RoundedShapes.rounded(buttonHeight));
            LayoutPolicy measurePolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierFactory.materialize(clipped, $composer);
            UiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ObservableHolder.update(measurePolicy, NodeSetters.setMeasurePolicy, $composer);
            ObservableHolder.update(localMap, NodeSetters.setLocalMap, $composer);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            ObservableHolder.update(materialized, NodeSetters.setModifier, $composer);
            // The image takes d_2.c, the same element ContactScreen uses as fillMaxSize, and is
            // cropped to it.
            ImageHelpers.image(ResourceHelpers.painterResource(R.drawable.prewie, $composer, 0), null, androidx.compose.foundation.layout.d_2.c, null, ScaleModes.crop,
                    0.0F, null, $composer, 25008, 104);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // Selector 2 identifies this function to ModifierRestartLambda; PreviewBannerStart
            // passes 1 and PreviewImagePadded 3.
            scope.updateBlock = new ModifierRestartLambda(modifier, $changed, 2);
        }
    }

    public static final void PreviewImagePadded(UiModifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(677745002);
        // Unlike PreviewImage, this asks the composer whether modifier changed; the skip pattern
        // is ($dirty & 0x13) == 18.
        int $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            // a_2.d is applied to the caller's modifier before clipping, the only difference in
            // the modifier from PreviewImage.
            UiModifier clipped = ClipModifier.clip(androidx.compose.foundation.layout.a_2.d(modifier), RoundedShapes.rounded(buttonHeight));
            LayoutPolicy measurePolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierFactory.materialize(clipped, $composer);
            UiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ObservableHolder.update(measurePolicy, NodeSetters.setMeasurePolicy, $composer);
            ObservableHolder.update(localMap, NodeSetters.setLocalMap, $composer);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            ObservableHolder.update(materialized, NodeSetters.setModifier, $composer);
            // Fills the box and scales with fit instead of crop.
            ImageHelpers.image(ResourceHelpers.painterResource(R.drawable.prewie, $composer, 0), null, androidx.compose.foundation.layout.d_2.c, null, ScaleModes.fit,
                    0.0F, null, $composer, 432, 104);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ModifierRestartLambda(modifier, $changed, 3);
        }
    }

    public static final void PreviewBannerStart(UiModifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(-36380684);
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Same box structure as PreviewImage; the image below takes d_2.a, the element
            // ContactScreen uses as fillMaxWidth, and scales with fit.
            UiModifier clipped = ClipModifier.clip(modifier, RoundedShapes.rounded(buttonHeight));
            LayoutPolicy measurePolicy = Boxes.boxMeasurePolicy(Alignments.center, false);
            int compositeKeyHash = Long.hashCode($composer.compositeKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierFactory.materialize(clipped, $composer);
            UiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.factory;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ObservableHolder.update(measurePolicy, NodeSetters.setMeasurePolicy, $composer);
            ObservableHolder.update(localMap, NodeSetters.setLocalMap, $composer);
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                StrConcat.applyKeyHash(compositeKeyHash, $composer, compositeKeyHash, setKeyHash);
            }
            ObservableHolder.update(materialized, NodeSetters.setModifier, $composer);
            ImageHelpers.image(ResourceHelpers.painterResource(R.drawable.prewie, $composer, 0), null, androidx.compose.foundation.layout.d_2.a, null, ScaleModes.fit,
                    0.0F, null, $composer, 25008, 104);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ModifierRestartLambda(modifier, $changed, 1);
        }
    }

}
