/*
 * Dispatches a two-argument call to one of several behaviours chosen by the `kind` given at
 * construction, with `first` and `second` holding the captured values that each branch casts to
 * its own types. Kind 0 checks one field of a trace record. The set and counter it captures are
 * shared across calls, so duplicates and repeated selections are caught across a whole pass. Kinds
 * 1 to 8 pass the captured values and the composer to row, text, screen and header content. The
 * default branch hands a slot value at an index to a writer according to its runtime type.
 */
package app.srsp;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.srsconglomerate.cyrelix.R;

import java.util.LinkedHashSet;
import java.util.Set;

import app.details.DetailLambdas;
import app.details.DetailRows;
import app.home.HomeActions;
import app.home.HomeScreens;
import app.home.HomeState;
import app.menu.MenuEntry;
import app.routing.AppRoutingComposables;
import app.routing.AppRoutingRow;
import app.support.SupportColors;
import app.support.SupportTopic;
import app.text.TextBlocks;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import v0.b2_2;
import v0.k2_2;
import v0.l2_2;
import v0.o1_2;
import v0.u1_2;

public final class ComposeDispatch implements oa.p_2 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 8 runs the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The leading int is discarded, so this builds the same object as the three-argument
     * constructor.
     */
    public ComposeDispatch(int ignored, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Every branch returns this unit value except kind 0, which returns the accepted field
        // value or null.
        ba.n_2 unit = ba.n_2.a;
        switch (kind) {
            case 0: {
                // Checks one field of a trace record and returns the accepted value
                Set seenCarriers = (LinkedHashSet) first;
                // The counter is captured once for the whole record pass and is mutated in place,
                // so its count carries from one field to the next.
                pa.t_2 selectedCount = (pa.t_2) second;
                String key = (String) arg1;
                t9.f_2 value = (t9.f_2) arg2;
                switch (key) {
                    case "carrier_id": {
                        t9.f_2 primitive = ConnectionStore.requirePrimitive(value);
                        // Because of short-circuiting, the id is added to the set only after
                        // passing the range check 1 to 32. For example, 5 passes the first time,
                        // but a second 5 fails because add returns false. 33 fails without being
                        // recorded, and a non-numeric string throws from parseLong.
                        long carrierId = Long.parseLong(primitive.l());
                        if (1L <= carrierId && carrierId < 33L && seenCarriers.add(Long.parseLong(primitive.l()))) {
                            return primitive;
                        }
                        // Every rejection goes through r2.i0_2.r with this message; null comes
                        // back only if that call returns normally.
                        r2.i0_2.r("Failed requirement.");
                        return null;
                    }
                    case "source":
                        // The source and result keys accept only the pipe-separated choices given,
                        // and the check is left to ConnectionStore.validateChoice.
                        return ConnectionStore.validateChoice("resolved|fresh_dns|preconnected|direct", value);
                    case "result":
                        return ConnectionStore.validateChoice(
                                "started|succeeded|failed|timed_out|cancelled|not_applicable", value);
                    default:
                        break;
                }
                // Any other key is treated as a boolean field; the value to return is taken from
                // value.b() before the check.
                t9.f_2 flag = value.b();
                // At most one entry may be marked as selected
                if (x6.a_2.B(new String[]{"true", "false"}).contains(value.toString())
                        && (!value.c() || ++selectedCount.f <= 1)) {
                    return flag;
                }
                r2.i0_2.r("Failed requirement.");
                return null;
            }
            case 1: {
                MenuEntry entry = (MenuEntry) first;
                oa.a_2 onClick = (oa.a_2) second;
                v0.q_2 composer = (v0.q_2) arg1;
                // Kinds 1 to 5 differ only in the callee, the captured types and the constant
                // passed through v0.x_2.D. None of them reads arg2.
                DetailRows.ItemRow(entry, onClick, composer, v0.x_2.D(1));
                return unit;
            }
            case 2: {
                String label = (String) first;
                String text = (String) second;
                v0.q_2 composer = (v0.q_2) arg1;
                DetailRows.InfoRow(label, text, composer, v0.x_2.D(55));
                return unit;
            }
            case 3: {
                AppRoutingRow row = (AppRoutingRow) first;
                oa.a_2 onClick = (oa.a_2) second;
                v0.q_2 composer = (v0.q_2) arg1;
                AppRoutingComposables.RoutingRow(row, onClick, composer, v0.x_2.D(1));
                return unit;
            }
            case 4: {
                String text = (String) first;
                r2.p0_2 style = (r2.p0_2) second;
                v0.q_2 composer = (v0.q_2) arg1;
                TextBlocks.StyledText(text, style, composer, v0.x_2.D(385));
                return unit;
            }
            case 5: {
                HomeState state = (HomeState) first;
                HomeActions actions = (HomeActions) second;
                v0.q_2 composer = (v0.q_2) arg1;
                HomeScreens.HomeContent(state, actions, composer, v0.x_2.D(1));
                return unit;
            }
            case 6: {
                SupportTopic topic = (SupportTopic) first;
                // The captured state is read only when choosing the trailing icon, inside the row.
                k2_2 expanded = (v0.x0_2) second;
                v0.q_2 composer = (v0.q_2) arg1;
                int changed = (Integer) arg2;
                // Content is emitted only when composer.Q accepts bit 0 of changed and the test
                // that the low two bits are not 2; otherwise composer.T skips the whole group.
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    h1.p_2 modifier = h1.p_2.f;
                    // The row's modifier is the base modifier with padding arguments 16 and 14.
                    h1.s_2 padded = androidx.compose.foundation.layout.a_2.j(modifier, 16, 14);
                    h1.j_2 verticalAlignment = h1.d_2.p;
                    z.q0_2 rowPolicy = z.p0_2.a(z.j_2.a, verticalAlignment, composer, 48);
                    int rowKey = Long.hashCode(composer.T);
                    d1.i_2 rowLocals = composer.l();
                    h1.s_2 rowModifier = h1.a_2.c(padded, composer);
                    g2.b0_2 nodeFactory = g2.i_2.b;
                    // Each node is opened in this order: d0, then either k with the factory or n0
                    // depending on composer.S, then the policy, locals, key and modifier setters.
                    // The column below repeats the sequence, and each node must later be closed by
                    // one composer.p(true).
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    g2.h_2 setPolicy = g2.i_2.e;
                    v0.x_2.A(rowPolicy, setPolicy, composer);
                    g2.h_2 setLocals = g2.i_2.d;
                    v0.x_2.A(rowLocals, setLocals, composer);
                    g2.h_2 setKey = g2.i_2.f;
                    // The key setter runs only when composer.S is true or the stored value differs
                    // from rowKey, so an unchanged key is not written again.
                    if (composer.S || !pa.k.a(composer.N(), rowKey)) {
                        s.c_2.i(rowKey, composer, rowKey, setKey);
                    }
                    g2.h_2 setModifier = g2.i_2.c;
                    v0.x_2.A(rowModifier, setModifier, composer);
                    if (!(1.0F > 0.0)) {
                        a0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // With weight 1 and fill true, the column takes the row's remaining width,
                    // which leaves the icon after it at its own size.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    z.u_2 columnPolicy = z.t_2.a(z.j_2.c, h1.d_2.r, composer, 0);
                    int columnKey = Long.hashCode(composer.T);
                    d1.i_2 columnLocals = composer.l();
                    h1.s_2 columnModifier = h1.a_2.c(weight, composer);
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    v0.x_2.A(columnPolicy, setPolicy, composer);
                    v0.x_2.A(columnLocals, setLocals, composer);
                    if (composer.S || !pa.k.a(composer.N(), columnKey)) {
                        s.c_2.i(columnKey, composer, columnKey, setKey);
                    }
                    v0.x_2.A(columnModifier, setModifier, composer);
                    // The column holds the support_subject string in the accent colour, a spacer
                    // sized 3, and then the topic title in the default colour.
                    String subject = x6.a_2.M(R.string.support_subject, composer);
                    long accent = SupportColors.accent;
                    l2_2 typography = j3_2.a;
                    f3_2.b(subject, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((i3_2) composer.j(typography)).n, composer, 384, 0, 65530);
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 3), composer);
                    String title = topic.title;
                    long defaultColor = o1.r_2.c;
                    f3_2.b(title, null, defaultColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                            ((i3_2) composer.j(typography)).j, composer, 384, 3120, 55290);
                    // This closes the column, so the icon that follows becomes the row's second
                    // child.
                    composer.p(true);
                    // The icon is chosen from the current Boolean in expanded, so the header shows
                    // one of two icons depending on that state.
                    q0.e1_2.b(((Boolean) expanded.getValue()).booleanValue() ? i6.k0_2.x() : a.a_2.A(), null, null,
                            defaultColor, composer, 3120, 4);
                    // This closes the row that was opened first, which balances both node
                    // openings.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 7: {
                SupportTopic topic = (SupportTopic) first;
                String selectedId = (String) second;
                v0.q_2 composer = (v0.q_2) arg1;
                int changed = (Integer) arg2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The title gets the accent colour only when topic.id equals the captured
                    // selectedId. Since equals is called on topic.id, a null selectedId never
                    // matches.
                    f3_2.b(topic.title, null, topic.id.equals(selectedId) ? SupportColors.accent : o1.r_2.c, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    composer.T();
                }
                return unit;
            }
            case 8: {
                q0.e0_2 colors = (q0.e0_2) first;
                d1.d_2 content = (d1.d_2) second;
                v0.q_2 composer = (v0.q_2) arg1;
                int changed = (Integer) arg2;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The content is wrapped as DetailLambdas kind 2 under a fixed group key and
                    // passed with colors.a to ra.a_2.e.
                    ra.a_2.e(colors.a, d1.e_2.e(109521291, new DetailLambdas(content, 2, (byte) 0), composer),
                            composer, 48);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                // In this branch arg1 is an index for the writer, arg2 is the slot value, and the
                // action depends on the value's runtime type.
                d1.k holder = (d1.k) first;
                b2_2 writer = (b2_2) second;
                int index = (Integer) arg1;
                if (arg2 instanceof v0.j_2) {
                    v0.j_2 node = (v0.j_2) arg2;
                    // A v0.j_2 value is only passed to holder.f.c; the writer is not used.
                    holder.f.c(node);
                } else if (arg2 instanceof u1_2) {
                    u1_2 holderEntry = (u1_2) arg2;
                    // A u1_2 whose field a is a v0.n_2 is left untouched. Any other u1_2 is passed
                    // to v0.r_2.f with the writer and index, then to holder.d.
                    if (!(holderEntry.a instanceof v0.n_2)) {
                        v0.r_2.f(writer, index, arg2);
                        holder.d(holderEntry);
                    }
                } else if (arg2 instanceof o1_2) {
                    // An o1_2 also goes through v0.r_2.f and then has its own c() called. A value
                    // of any other type is ignored.
                    v0.r_2.f(writer, index, arg2);
                    ((o1_2) arg2).c();
                }
                return unit;
            }
        }
    }

    /**
     * This is the main constructor; the four-argument form differs only by its leading int, which
     * is ignored.
     */
    public ComposeDispatch(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
