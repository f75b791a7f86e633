/*
 * Composable content for three parts of the sharing and diagnostics screens, picked by the
 * constructor that built the object. Kind 0 draws a centred box holding one upper-case initial
 * taken from a probe result's name. Kind 1 hands a list to ConnectivityResults. Kind 2 lays out a
 * row with the server address from the share state and the port. Kinds 0 and 2 open a layout node,
 * set its measure policy, locals and modifier, emit the children and close the group, or skip the
 * whole group when the flags allow it.
 */
package app.account.sync;

import app.dpi.diagnostic.ProbeResult;
import app.fetch2.ComposeUtils;
import app.functional.BinaryFunction;
import app.network.ReadyInfo;
import app.network.ShareState;
import base.Unit;
import com.srsconglomerate.cyrelix.R;
import compose.Composer;
import compose.ObservableHolder;
import fonts.FontWeights;
import graphics.PaintFactory;
import java.util.List;
import java.util.Locale;
import jvm.Intrinsics;
import layout.Arrangements;
import layout.BoxFactory;
import layout.RowFactory;
import layout.RowResult;
import material.TextKt;
import measure.MeasurePolicy;
import node.ComposeNodes;
import node.GroupKey;
import node.NodeCtor;
import node.NodesHolder;
import resources.StringResources;
import runtime.CompositionLocalMap;
import text.StringsKt;
import typography.TextStyle;
import ui.Alignments;
import ui.ComposedModifier;
import ui.Modifier;
import ui.ModifierFactory;
import units.UnitsKt;

public final class ShareContent implements BinaryFunction {
    /**
     * Holds a ProbeResult, a List or a ShareState; invoke casts it according to kind.
     */
    public final Object content;
    public final int kind;
    public final float size;

    /**
     * Each constructor fixes kind itself, so content and kind always match.
     */
    public ShareContent(ProbeResult probeResult, float f) {
        kind = 0;
        this.content = probeResult;
        this.size = f;
    }

    /**
     * The int argument is not stored.
     */
    public ShareContent(List list, float f, int i) {
        kind = 1;
        this.content = list;
        this.size = f;
    }

    public ShareContent(float f, ShareState shareState) {
        kind = 2;
        this.size = f;
        this.content = shareState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int hashCode;
        int i = kind;
        Modifier modifier = Modifier.companion;
        Unit unit = Unit.INSTANCE;
        Object content = this.content;
        float size = this.size;
        switch (i) {
            case 0: {
                ProbeResult result = (ProbeResult) content;
                Composer composer = (Composer) obj;
                intValue = (Integer) obj2;
                // Runs unless the low two bits equal 2: flags 2 allow a skip, while 0, 1 or 3
                // force execution.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Centred box policy, so the single initial sits in the middle.
                    MeasurePolicy boxMeasurePolicy = BoxFactory.box(Alignments.center, false);
                    hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
                    ComposedModifier composedModifier = ModifierFactory.materialize(modifier, composer);
                    NodesHolder.instance.getClass();
                    NodeCtor nodeConstructor = ComposeNodes.nodeConstructor;
                    composer.startDefaults();
                    // The node is created on first insertion and reused otherwise, so the setters
                    // below update the same node.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ObservableHolder.set(boxMeasurePolicy, ComposeNodes.setMeasurePolicy, composer);
                    ObservableHolder.set(currentCompositionLocalMap, ComposeNodes.setDensity, composer);
                    GroupKey groupKey = ComposeNodes.groupKey;
                    // Starts a keyed group when inserting or when the stored slot differs from the
                    // compound key hash.
                    if (composer.inserting || !Intrinsics.areEqual(composer.nextSlot(), hashCode)) {
                        ComposeUtils.startGroup(hashCode, composer, hashCode, groupKey);
                    }
                    ObservableHolder.set(composedModifier, ComposeNodes.setModifier, composer);
                    // First letter of the trimmed name, upper-cased, or "?" when the name is blank.
                    String initial = StringsKt.trimmed(result.name).toString();
                    initial.getClass();
                    // charAt(0) is read only after the length check, which avoids
                    // StringIndexOutOfBoundsException on an empty name.
                    Character ch = initial.length() == 0 ? null : Character.valueOf(initial.charAt(0));
                    if (ch != null) {
                        String stringOfChar = String.valueOf(ch.charValue());
                        stringOfChar.getClass();
                        // Locale.ROOT gives the same result on every device locale; with a Turkish
                        // default locale, 'i' would otherwise become a dotted capital I. For
                        // example, the name "  bob " trims to "bob" and yields "B".
                        initial = stringOfChar.toUpperCase(Locale.ROOT);
                        initial.getClass();
                    } else {
                        initial = "?";
                    }
                    // Caption style scaled by size, with normal weight and a font size derived
                    // from size * 10, for example 20 for size 2.
                    TextStyle style = TextStyle.of(SettingsScreenKt.scaleTextStyle(SettingsScreenKt.captionStyle, size), 0L,
                            UnitsKt.toTextUnit(size * 10.0F, 4294967296L), FontWeights.normal, null, 0L, 0L, null, 16777209);
                    // The text colour is a fixed value rather than one taken from the style.
                    TextKt.Text(initial, null, PaintFactory.colorOf(4287269514L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                            composer, 384, 0, 65530);
                    // Pairs with startDefaults above; leaving it out would leave the box group
                    // open.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                List list = (List) content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch never skips: it always calls ConnectivityResults with flags built
                // from 1 and ignores the incoming flags.
                int changed2 = ObservableHolder.updateChangedFlags(1);
                SettingsScreenKt.ConnectivityResults(list, size, composer2, changed2);
                return unit;
            }
            default: {
                // The state is later cast to ReadyInfo, so a ShareState of another type throws
                // ClassCastException when the row is drawn.
                ShareState shareState = (ShareState) content;
                Composer composer2 = (Composer) obj;
                intValue = (Integer) obj2;
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Row spacing is 2*size, for example 3 for size 1.5, with children aligned to
                    // the start.
                    RowResult row = RowFactory.row(Arrangements.spacedBy(2 * size), Alignments.startAlignment, composer2, 0);
                    hashCode = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = composer2.currentCompositionLocalMap();
                    ComposedModifier composedModifier2 = ModifierFactory.materialize(modifier, composer2);
                    NodesHolder.instance.getClass();
                    NodeCtor nodeConstructor2 = ComposeNodes.nodeConstructor;
                    composer2.startDefaults();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor2);
                    } else {
                        composer2.useNode();
                    }
                    ObservableHolder.set(row, ComposeNodes.setMeasurePolicy, composer2);
                    ObservableHolder.set(currentCompositionLocalMap2, ComposeNodes.setDensity, composer2);
                    GroupKey groupKey2 = ComposeNodes.groupKey;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.nextSlot(), hashCode)) {
                        ComposeUtils.startGroup(hashCode, composer2, hashCode, groupKey2);
                    }
                    ObservableHolder.set(composedModifier2, ComposeNodes.setModifier, composer2);
                    String stringResource = StringResources.stringResource(R.string.share_server, composer2);
                    // The address comes from the ready state, while the port row below always
                    // shows the fixed value 10809 whatever the state holds.
                    SettingsScreenKt.KeyValueRow(stringResource, ((ReadyInfo) shareState).address, size, composer2, 0);
                    stringResource = StringResources.stringResource(R.string.share_port, composer2);
                    SettingsScreenKt.KeyValueRow(stringResource, String.valueOf(10809), size, composer2, 0);
                    composer2.endGroup(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
