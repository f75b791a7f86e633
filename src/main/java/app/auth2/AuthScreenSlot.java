/*
 * Emits one layout node hosting a composable content lambda, laid out as a Row for index 0 or as a
 * Column for any other index. Both branches follow the same order: ask whether the group must run,
 * build the measure policy and modifier, start a reusable node, push the measure policy,
 * composition locals, key hash and modifier into it, invoke the content with the matching scope,
 * then end the node. spacing is passed directly into the row's modifier builder and multiplies
 * both values given to the column's.
 */
package app.auth2;

import composition.ComposableLambda;
import composition.CompositionLocalMap;
import dispatch.StrConcat;
import app.functional.BinaryFunction;
import jvm.Intrinsics;
import lang.Unit;
import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.ColumnScopeInstance;
import layout.Columns;
import layout.RowMeasurePolicy;
import layout.RowScopeInstance;
import layout.Rows;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeUpdaters;
import runtime.Composer;
import runtime.ObservableHolder;
import ui.Alignments;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.VerticalAlignment;

public final class AuthScreenSlot implements BinaryFunction {
    public final int index;
    public final float spacing;
    public final ComposableLambda content;

    public AuthScreenSlot(float spacing, ComposableLambda content, int index) {
        this.index = index;
        this.spacing = spacing;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer)o;
                int changed = (Integer)o2;
                // When the low two bits of changed equal 2 the second argument is false, e.g.
                // changed = 6 gives 6 & 3 = 2; if shouldExecute declines, skipToGroupEnd keeps the
                // composer's group position in step without emitting the node.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.c, this.spacing, 0.0F, 2);
                    VerticalAlignment alignment = Alignments.centerVertically;
                    // Row children are arranged from the start edge and centered vertically.
                    RowMeasurePolicy measurePolicy = Rows.measurePolicy(Arrangements.start, alignment, composer, 48);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(paddedModifier, composer);
                    NodeConstructor constructor = NodeUpdaters.constructor;
                    // startReusableNode must come before createNode or useNode, and end(true)
                    // below closes this same node; while inserting the slot is new so a node is
                    // created, otherwise the existing node is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }

                    ObservableHolder.updateNode(measurePolicy, NodeUpdaters.setMeasurePolicy, composer);
                    ObservableHolder.updateNode(localMap, NodeUpdaters.setCompositionLocals, composer);
                    NodeSetter setKeyHash = NodeUpdaters.setCompositeKeyHash;
                    // The key hash is written on first insertion or when the remembered value
                    // differs from the current hash, so an unchanged node skips the setter.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        StrConcat.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }

                    ObservableHolder.updateNode(materialized, NodeUpdaters.setModifier, composer);
                    // Content runs inside the node with RowScopeInstance as its receiver and 6 as
                    // its changed flags, so whatever it emits becomes the row's children.
                    this.content.invoke(RowScopeInstance.INSTANCE, composer, (Integer)6);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)o;
                int changed = (Integer)o2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    float scale = this.spacing;
                    // Example: with spacing 2 the values passed are 16 * 2 = 32 and 12 * 2 = 24.
                    Modifier paddedModifier = androidx.compose.foundation.layout.a_2.j(ModifierCompanion.INSTANCE, 16 * scale, 12 * scale);
                    // Column children are arranged from the top and aligned to the start edge.
                    ColumnMeasurePolicy measurePolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(paddedModifier, composer);
                    NodeConstructor constructor = NodeUpdaters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }

                    ObservableHolder.updateNode(measurePolicy, NodeUpdaters.setMeasurePolicy, composer);
                    ObservableHolder.updateNode(localMap, NodeUpdaters.setCompositionLocals, composer);
                    NodeSetter setKeyHash = NodeUpdaters.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        StrConcat.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }

                    ObservableHolder.updateNode(materialized, NodeUpdaters.setModifier, composer);
                    // Same node protocol as the row branch, with ColumnScopeInstance as the
                    // receiver so emitted children stack in the column.
                    this.content.invoke(ColumnScopeInstance.INSTANCE, composer, (Integer)6);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
