/*
 * Draws the inner content of one of two settings buttons as a composable lambda that receives a
 * column scope, a Composer and changed flags. Kind 0 builds a column spaced 10 times size apart,
 * holding a trash-can icon of 20 times size and the account_deletion text. Any other kind emits
 * only the logout text. Both texts use the body style scaled by size. When the composer reports
 * that nothing needs to run, the group is skipped instead.
 */
package app.account.sync;

import app.fetch2.ComposeUtils;
import app.functional.TernaryFunction;
import base.Unit;
import com.srsconglomerate.cyrelix.R;
import compose.Composer;
import compose.ObservableHolder;
import jvm.Intrinsics;
import layout.Arrangements;
import layout.ColumnFactory;
import layout.ColumnResult;
import layout.ColumnScope;
import material.TextKt;
import node.ComposeNodes;
import node.GroupKey;
import node.NodeCtor;
import node.NodesHolder;
import resources.StringResources;
import runtime.CompositionLocalMap;
import svg.SvgIcons;
import ui.Alignment;
import ui.Alignments;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierFactory;

public final class ActionButtonContent implements TernaryFunction {
    /**
     * Scale factor for spacing, icon size and text style; for example, size 2 gives spacing of 20
     * and an icon of 40.
     */
    public final float size;
    /**
     * 0 selects the delete-account layout; every other value selects the logout text.
     */
    public final int kind;

    public ActionButtonContent(int kind, float f) {
        this.kind = kind;
        this.size = f;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // The arguments arrive untyped: the column scope, the Composer and an Integer of changed
        // flags; an argument of the wrong type throws ClassCastException.
        int i = kind;
        Object obj4 = obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        boolean z = false;
        float f = size;
        switch (i) {
            case 0: {
                ((ColumnScope) obj4).getClass();
                // Runs the body unless bits 0 and 4 of the flags read 16: flags 16 give (16 &
                // 0x11) = 16 and allow a skip, while flags 17 give 17 and force execution.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    Alignment alignment = Alignments.centerVertically;
                    // Column measure policy with children spaced 10*size apart and centred, with
                    // 48 passed as its changed flags.
                    ColumnResult column = ColumnFactory.column(Arrangements.spacedBy(10 * f), alignment, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier modifier = Modifier.companion;
                    ComposedModifier composedModifier = ModifierFactory.materialize(modifier, composer);
                    NodesHolder.instance.getClass();
                    NodeCtor nodeConstructor = ComposeNodes.nodeConstructor;
                    // The node is created only while the composer is inserting; on recomposition
                    // the existing node is reused, and the setters below update it in place.
                    composer.startDefaults();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ObservableHolder.set(column, ComposeNodes.setMeasurePolicy, composer);
                    ObservableHolder.set(currentCompositionLocalMap, ComposeNodes.setDensity, composer);
                    GroupKey groupKey = ComposeNodes.groupKey;
                    // A keyed group is started when inserting or when the next slot no longer
                    // holds this compound key hash, which keeps the stored slots aligned with this
                    // call site.
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), hashCode)) {
                        ComposeUtils.startGroup(hashCode, composer, hashCode, groupKey);
                    }
                    // The modifier is set after the group setup, the same order the layouts in
                    // ShareContent use.
                    ObservableHolder.set(composedModifier, ComposeNodes.setModifier, composer);
                    // The icon is a square of 20*size, for example 30 for size 1.5.
                    SvgIcons.icon("Trash can.svg", null, androidx.compose.foundation.layout.d_2.i(modifier, 20 * f), null, null,
                            composer, 54, 24);
                    TextKt.Text(
                            StringResources.stringResource(R.string.account_deletion, composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            SettingsScreenKt.scaleTextStyle(SettingsScreenKt.bodyStyle, f),
                            composer,
                            0,
                            0,
                            65534);
                    // Pairs with startDefaults above; leaving it out would leave the node group
                    // open in the composer.
                    composer.endGroup(true);
                } else {
                    // Skipping jumps past the whole group, so nothing is re-emitted and the
                    // earlier output stays.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((ColumnScope) obj4).getClass();
                // Same skip test as kind 0; z is false, so the condition reduces to the bit check.
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                    TextKt.Text(
                            StringResources.stringResource(R.string.logout, composer),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            SettingsScreenKt.scaleTextStyle(SettingsScreenKt.bodyStyle, f),
                            composer,
                            0,
                            0,
                            65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
