/*
 * Packs many two-argument functions into one class, with the branch fixed by the case number given
 * at construction. Each call casts both arguments to the types its branch expects, so a caller
 * must pair each case number with matching argument types or the cast fails. The non-UI cases
 * check telemetry fields against patterns, increment a counter, save the state of a scoped map,
 * pass an argument through, build a context description and merge coroutine contexts. The
 * remaining cases are composable bodies that take a Composer and its changed flags. Each of these
 * either emits text, an icon or a small search row, or calls composer.T when composer.Q returns
 * false.
 */
package app.srsp;

import com.srsconglomerate.cyrelix.R;

import app.fetch2.ComposeUtils;
import app.functional.BinaryFunction;
import automirrored.ArrowBackIcon;
import collection.ScatterMap;
import coroutines.CombinedContext;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import coroutines.MergedContext;
import dispatch.ContinuationInterceptor;
import app.ui.Section;
import app.ui.SortOrder;
import font.FontWeight;
import graphics.ColorValue;
import graphics.SolidColor;
import flow.Checks;
import dispatch.StrConcat;
import icons.AppIcons;
import icons.IconsOutlined;
import java.util.ArrayList;
import java.util.Map;
import jvm.Intrinsics;
import lang.Unit;
import layout.BoxDefaults;
import layout.BoxKt;
import layout.BoxMeasurePolicy;
import layout.SpacerKt;
import locals.Density;
import node.ComposeUiNode;
import paths.VectorPathBuilder;
import preferences.PreferencesFactory;
import rounded.SearchIcon;
import runtime.Composer;
import runtime.ObservableHolder;
import saveable.MapState;
import saveable.Scoped;
import app.account.sync.SettingsScreenKt;
import support.SupportColors;
import telemetry.Field;
import text.Logger;
import ui.AlignmentCompanion;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierKt;
import ui.VerticalAlignment;
import vector.CurveTo;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

import material.ColorScheme;
import material.ColorSchemeKt;
import material.TextKt;
import material.ThemeLocal;
import material.ThemeValues;
import material.TrialGiftState;

public final class LambdaDispatcher implements BinaryFunction {
    /**
     * Set once in the constructor and read on every call; values 0 to 27 pick a named case and any
     * other value reaches the default branch.
     */
    public final int caseId;

    public LambdaDispatcher(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Field field;
        // Never set to true, so each composable case passes exactly whether the low two bits of
        // changed differ from 2.
        boolean fallback = false;
        switch (this.caseId) {
            // Checks a telemetry field by its key with AttemptRecorder.requireMatch and the key's
            // pattern; for example "core_package_version" with value "1.2.3" fits the pattern and
            // its length of 5 is within the cap of 32.
            case 0: {
                String key = (String) first;
                Field value = (Field) second;
                switch (key) {
                    case "scope":
                        field = AttemptRecorder.requireMatch("upstream_dial", value);
                        break;
                    case "attempt_id":
                        field = AttemptRecorder.requireMatch("[a-f0-9]{32}", value);
                        break;
                    case "core_package_version":
                        Field requireMatch = AttemptRecorder.requireMatch("[0-9]+\\.[0-9]+\\.[0-9]+", value);
                        // The length cap runs after the pattern check; a longer value calls
                        // Logger.fail, and if that returns, the case yields null.
                        if (!(value.getValue().length() <= 32)) {
                            Logger.fail("Failed requirement.");
                            field = null;
                            break;
                        }
                        field = requireMatch;
                        break;
                    case "core_build":
                        field = AttemptRecorder.requireMatch("unknown|[0-9]{4}-[0-9]{2}-[0-9]{2}-[a-zA-Z0-9_-]{1,80}", value);
                        break;
                    case "result":
                        field = AttemptRecorder.requireMatch("in_progress|transport_ready|failed|timed_out|cancelled", value);
                        break;
                    default:
                        // Any key not listed above, including a null-free unknown name, must be a
                        // decimal value.
                        field = AttemptRecorder.requireDecimal(value);
                        break;
                }
                return field;
            }
            // Unboxes first, so a null argument throws; an input of 41 gives 42.
            case 1:
                return Integer.valueOf(((Integer) first).intValue() + 1);
            // Writes the saved state of each occupied table entry into mapState.savedValues in
            // place, removing keys whose state is empty, and returns that same map or null when it
            // ends up empty.
            case 2: {
                MapState mapState = (MapState) second;
                Map<Object, Object> saved = mapState.savedValues;
                ScatterMap<Object, Scoped> scatterMap = mapState.table;
                Object[] keys = scatterMap.keys;
                Object[] values = scatterMap.values;
                long[] metadata = scatterMap.metadata;
                // Each metadata long packs eight one-byte slot markers; groups run from 0 to
                // length minus 2, so the final word is never read, and a metadata array shorter
                // than 2 visits nothing.
                int lastIndex = metadata.length - 2;
                // Visit every occupied slot and store its non-empty saved state under its key.
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Per byte this tests top bit set and lowest bit clear; the group is
                        // skipped only when all eight bytes pass, so a word whose low byte is 0x05
                        // is scanned.
                        if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Gives 8 for every group before lastIndex and 7 for the last one: at
                            // group equal to lastIndex the difference is 0, its complement is -1,
                            // and the shift yields 1.
                            int count = 8 - ((~(group - lastIndex)) >>> 31);
                            for (int offset = 0; offset < count; offset++) {
                                // A byte below 128 has its top bit clear, which marks an occupied
                                // slot.
                                if ((255 & word) < 128) {
                                    // Slot index is group times 8 plus offset, so group 1 offset 3
                                    // is slot 11; keys and values share this index.
                                    int index = (group << 3) + offset;
                                    Object key = keys[index];
                                    // Each occupied value must be a Scoped, and its save result
                                    // decides whether the key is kept or removed.
                                    Map<Object, Object> state = ((Scoped) values[index]).save();
                                    if (state.isEmpty()) {
                                        saved.remove(key);
                                    } else {
                                        saved.put(key, state);
                                    }
                                }
                                // Moves the next slot's marker into the low byte; at most eight
                                // shifts happen, so the sign fill of the shift is never read.
                                word >>= 8;
                            }
                            // Only the last group has a count other than 8, so this ends the loop
                            // right after scanning it.
                            if (count != 8) {
                                break;
                            }
                        }
                        // Also ends the loop when the last group was skipped by the emptiness test
                        // above.
                        if (group == lastIndex) {
                            break;
                        }
                        group++;
                    }
                }
                // An empty result is reported as null rather than as the empty map.
                if (!saved.isEmpty()) {
                    return saved;
                }
                return null;
            }
            // Ignores first and hands back second unchanged.
            case 3:
                return second;
            // Returns first unchanged; case 6 below does the same.
            case 4:
                return first;
            // Any non-null first reaches Checks.fail; null yields null.
            case 5:
                if (first != null) {
                    Checks.fail();
                }
                return null;
            case 6:
                return first;
            // Joins element texts with a comma and space: starting from "" with A gives "A", then
            // adding B gives "A, B".
            case 7: {
                String acc = (String) first;
                MergedContext element = (MergedContext) second;
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            }
            case 8: {
                // Adds the element to the accumulated context, keeping any interceptor outermost.
                CoroutineContext acc = (CoroutineContext) first;
                MergedContext element = (MergedContext) second;
                // Drops any entry with the element's key first, so a new element replaces an old
                // one that has the same key.
                CoroutineContext withoutKey = acc.K(element.getKey());
                // When nothing else remains, the element alone is the result.
                if (withoutKey == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }
                // The interceptor found in the remainder is pulled out so it can be placed first.
                ContinuationInterceptor interceptor = (ContinuationInterceptor) withoutKey.i(ContextKey.INSTANCE);
                if (interceptor == null) {
                    return new CombinedContext(element, withoutKey);
                }
                CoroutineContext withoutInterceptor = withoutKey.K(ContextKey.INSTANCE);
                return withoutInterceptor == EmptyCoroutineContext.INSTANCE ? new CombinedContext(interceptor, element) : new CombinedContext(interceptor, new CombinedContext(element, withoutInterceptor));
            }
            // Every composable case runs its body only when composer.Q accepts changed's low bit
            // and the low-two-bits test; changed of 2 makes that test false.
            case 9: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    // Shows the channel name label with color-scheme field a, weight j, padding 12
                    // and 8, and the theme's label style.
                    TextKt.b(ComposeUtils.stringResource(R.string.vpn_channel_name, composer), androidx.compose.foundation.layout.a_2.j(ModifierCompanion.INSTANCE, 12, 8), ((ColorScheme) composer.j(ColorSchemeKt.a)).a, 0L, FontWeight.j, 0L, null, 0L, 0, false, 0, 0, null, ((ThemeValues) composer.j(ThemeLocal.typography)).labelStyle, composer, 196656, 0, 65496);
                } else {
                    // The skip path of each composable case calls composer.T in place of emitting
                    // content.
                    composer.T();
                }
                return Unit.a;
            }
            // Back icon tinted with color-scheme field q, with 4 as the last flag.
            case 10: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(AppIcons.back(), ComposeUtils.stringResource(R.string.back, composer), null, ((ColorScheme) composer.j(ColorSchemeKt.a)).q, composer, 0, 4);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Reset dialog title, drawn with every optional text setting left at its default.
            case 11: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.app_routing_reset_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Reset dialog body, drawn with every optional text setting left at its default.
            case 12: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.app_routing_reset_body, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            case 13: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    // Builds the back arrow vector once and caches it.
                    ImageVector arrowBack = ArrowBackIcon.cached;
                    if (arrowBack == null) {
                        // Describes a 24 by 24 icon on a 24 by 24 viewport; the path below draws
                        // the arrow in those units.
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                        int fillType = VectorDefaults.fillType;
                        SolidColor fill = new SolidColor(ColorValue.iconFill);
                        VectorPathBuilder path = new VectorPathBuilder(27);
                        path.moveTo(20.0F, 11.0F);
                        path.horizontalLineTo(7.83F);
                        path.lineToRelative(5.59F, -5.59F);
                        path.lineTo(12.0F, 4.0F);
                        path.lineToRelative(-8.0F, 8.0F);
                        path.lineToRelative(8.0F, 8.0F);
                        path.lineToRelative(1.41F, -1.41F);
                        path.lineTo(7.83F, 13.0F);
                        path.horizontalLineTo(20.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, fill);
                        arrowBack = builder.build();
                        // Stored in a static field, so later calls reuse this vector instead of
                        // rebuilding the path.
                        ArrowBackIcon.cached = arrowBack;
                    }
                    // Same tint and flags as case 10, but it uses the locally cached arrow vector.
                    TrialGiftState.icon(arrowBack, ComposeUtils.stringResource(R.string.back, composer), null, ((ColorScheme) composer.j(ColorSchemeKt.a)).q, composer, 0, 4);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Back icon with the fixed iconTint color instead of a theme color, so it passes 3072
            // where case 10 passes 0.
            case 14: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(AppIcons.back(), ComposeUtils.stringResource(R.string.back, composer), null, ColorValue.iconTint, composer, 3072, 4);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Emits nothing; the branch only calls composer.T on the skip path, and case 16
            // behaves the same way.
            case 15: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (!composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    composer.T();
                }
                return Unit.a;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (!composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    composer.T();
                }
                return Unit.a;
            }
            // Device conflict dialog title with default text settings.
            case 17: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.device_conflict_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Device conflict message with default text settings.
            case 18: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.device_conflict_desktop_only_message, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Subscription expired title with default text settings.
            case 19: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.subscription_expired_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Subscription expired body with default text settings.
            case 20: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.subscription_expired_body, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Later icon with tint 0L and 12 as the last flag, unlike the back icons that pass 4.
            case 21: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(PreferencesFactory.laterIcon(), ComposeUtils.stringResource(R.string.update_later, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Ignores first and returns the enum constant name of the section.
            case 22: {
                Section section = (Section) second;
                return section.name();
            }
            // Ignores first and returns the enum constant name of the sort order.
            case 23: {
                SortOrder sortOrder = (SortOrder) second;
                return sortOrder.name();
            }
            // Update dialog title using the settings screen body style and its own flag values.
            case 24: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TextKt.b(ComposeUtils.stringResource(R.string.update_available_dialog_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, SettingsScreenKt.bodyStyle, composer, 0, 1572864, 65534);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Same back icon as case 10.
            case 25: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(AppIcons.back(), ComposeUtils.stringResource(R.string.back, composer), null, ((ColorScheme) composer.j(ColorSchemeKt.a)).q, composer, 0, 4);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Outlined back icon with the fixed iconTint and 3072 flag, matching case 14's
            // styling.
            case 26: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(IconsOutlined.back(), ComposeUtils.stringResource(R.string.back, composer), null, ColorValue.iconTint, composer, 3072, 4);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Builds a padded, vertically centered row-like node holding a search icon, a 10-unit
            // spacer and the search prompt text, all in the shared hint color.
            case 27: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier padded = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 16, 12);
                    VerticalAlignment alignment = AlignmentCompanion.centerVertically;
                    // The measure policy is computed before the node is emitted, because it is
                    // written into the node below.
                    BoxMeasurePolicy measurePolicy = BoxKt.a(BoxDefaults.arrangement, alignment, composer, 48);
                    // The composite key hash comes from composer.T and is compared against the
                    // stored value further down.
                    int hash = Long.hashCode(composer.T);
                    Density locals = composer.l();
                    Modifier modifier = ModifierKt.materialize(padded, composer);
                    composer.d0();
                    // composer.S picks between creating a new node with ComposeUiNode.Constructor
                    // and calling n0.
                    if (composer.S) {
                        composer.k(ComposeUiNode.Constructor);
                    } else {
                        composer.n0();
                    }
                    // Measure policy, locals and modifier are written in this order after the node
                    // call, with the key hash written between the locals and the modifier.
                    ObservableHolder.set(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer);
                    ObservableHolder.set(locals, ComposeUiNode.SetResolvedCompositionLocals, composer);
                    // The hash is written when composer.S is true or when the stored value from N
                    // differs, and is skipped otherwise.
                    if (composer.S || !Intrinsics.a(composer.N(), hash)) {
                        StrConcat.setCompositeKeyHash(hash, composer, hash, ComposeUiNode.SetCompositeKeyHash);
                    }
                    ObservableHolder.set(modifier, ComposeUiNode.SetModifier, composer);
                    // Builds the search vector once and caches it.
                    ImageVector search = SearchIcon.cached;
                    if (search == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = VectorDefaults.fillType;
                        SolidColor fill = new SolidColor(ColorValue.iconFill);
                        VectorPathBuilder path = new VectorPathBuilder(27);
                        ArrayList nodes = (ArrayList) path.nodes;
                        path.moveTo(15.5F, 14.0F);
                        path.horizontalLineToRelative(-0.79F);
                        path.lineToRelative(-0.28F, -0.27F);
                        path.curveToRelative(1.2F, -1.4F, 1.82F, -3.31F, 1.48F, -5.34F);
                        path.curveToRelative(-0.47F, -2.78F, -2.79F, -5.0F, -5.59F, -5.34F);
                        path.curveToRelative(-4.23F, -0.52F, -7.79F, 3.04F, -7.27F, 7.27F);
                        path.curveToRelative(0.34F, 2.8F, 2.56F, 5.12F, 5.34F, 5.59F);
                        path.curveToRelative(2.03F, 0.34F, 3.94F, -0.28F, 5.34F, -1.48F);
                        path.lineToRelative(0.27F, 0.28F);
                        path.verticalLineToRelative(0.79F);
                        path.lineToRelative(4.25F, 4.25F);
                        path.curveToRelative(0.41F, 0.41F, 1.08F, 0.41F, 1.49F, 0.0F);
                        path.curveToRelative(0.41F, -0.41F, 0.41F, -1.08F, 0.0F, -1.49F);
                        path.lineTo(15.5F, 14.0F);
                        path.close();
                        path.moveTo(9.5F, 14.0F);
                        nodes.add(new CurveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F));
                        path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                        path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                        path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, nodes, fill);
                        search = builder.build();
                        SearchIcon.cached = search;
                    }
                    // One hint color is shared by the icon and the text so the two always match.
                    long hint = SupportColors.hint;
                    // Passes no content description for the search icon.
                    TrialGiftState.icon(search, null, null, hint, composer, 3120, 4);
                    SpacerKt.b(androidx.compose.foundation.layout.d_2.m(modifierCompanion, 10), composer);
                    TextKt.b(ComposeUtils.stringResource(R.string.support_search_chats, composer), null, hint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((ThemeValues) composer.j(ThemeLocal.typography)).bodyStyle, composer, 384, 0, 65530);
                    // Closes the node that started with composer.d0, after all three children have
                    // been emitted.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
            // Reached by any case number not listed above, including negative values; it shows the
            // new request icon with default tint.
            default: {
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                if (composer.Q(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    TrialGiftState.icon(AppIcons.newRequest(), ComposeUtils.stringResource(R.string.support_new_request, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.T();
                }
                return Unit.a;
            }
        }
    }
}
