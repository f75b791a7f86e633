/*
 * Composable callback for four support and routing pieces, picked by kind and fed one boolean flag
 * and one Object payload. Kind 0 shows a RoutingBadge, and kind 1 shows a NavigationBar bound to a
 * section state. Kind 2 lays out one support message as a sender line, a body and any attachments,
 * and kind 3 and above shows a CollapsibleContent. flag means something different in each kind: a
 * badge argument, hiding the bar, choosing the support_you label and colors, or an argument to
 * CollapsibleContent. payload must have the type its branch casts to.
 */
package app.routing;

import androidx.datastore.preferences.protobuf.j0_2;

import app.components.CollapsibleContentKt;
import app.navigation.StateUpdateLambda;
import app.support.SupportComposables;
import app.ui.NavigationBarKt;
import app.ui.Section;

import com.cyrelix.vpn.data.api.SupportAttachmentDto;
import com.cyrelix.vpn.data.api.SupportMessageDto;
import com.srsconglomerate.cyrelix.R;

import g2.b0_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import q0.f3_2;
import q0.i3_2;
import q0.j3_2;

import v0.l2_2;
import v0.x0_2;
import v0.x_2;

public final class SupportComposeContent implements Function2 {

    public final int kind;

    public final boolean flag;

    public final Object payload;

    /**
     * Builds kind 0; the leading int is ignored.
     */
    public SupportComposeContent(int changed, String label, boolean flag) {
        this.kind = 0;
        this.payload = label;
        this.flag = flag;
    }

    /**
     * Whenever the payload's static type is String, overload resolution picks the (int, String,
     * boolean) constructor above, which sets kind 0 whatever int is passed. This constructor is
     * reached only with payloads of other types.
     */
    public SupportComposeContent(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Builds kind 3; the changed argument is ignored.
     */
    public SupportComposeContent(boolean flag, d1.d_2 content, int changed) {
        this.kind = 3;
        this.flag = flag;
        this.payload = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerArg;
                AppRoutingComposables.RoutingBadge((String) this.payload, flag, composer, x_2.D(385));
                return unit;
            }
            case 1: {
                x0_2 sectionState = (x0_2) this.payload;
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The navigation bar is only shown while the flag is off.
                    if (!flag) {
                        composer.Z(2067498283);
                        Section section = (Section) sectionState.getValue();
                        // The StateUpdateLambda is rebuilt only when composer.f flags sectionState
                        // or the stored value is v0.l_2.a. While the same state object is passed
                        // in, the same handler is reused.
                        boolean stateChanged = composer.f(sectionState);
                        Object onSelect = composer.N();
                        if (stateChanged || onSelect == v0.l_2.a) {
                            onSelect = new StateUpdateLambda(sectionState, 8);
                            composer.k0(onSelect);
                        }
                        NavigationBarKt.NavigationBar(section, (Function1) onSelect, null, composer, 0);
                        composer.p(false);
                    } else {
                        composer.Z(2067703937);
                        composer.p(false);
                    }
                } else {
                    composer.T();
                }
                return unit;
            }
            case 2: {
                SupportMessageDto message = (SupportMessageDto) this.payload;
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    h1.p_2 modifier = h1.p_2.f;
                    h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.i(modifier, 12);
                    z.d_2 arrangement = z.j_2.c;
                    h1.i_2 alignment = h1.d_2.r;
                    z.u_2 measurePolicy = z.t_2.a(arrangement, alignment, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    d1.i_2 localMap = composer.l();
                    h1.s_2 materializedModifier = h1.a_2.c(paddedModifier, composer);
                    b0_2 nodeFactory = g2.i_2.b;
                    // This is the same node setup as in ExpandIconContent. The setters are kept in
                    // locals because the attachment block below reuses them along with
                    // nodeFactory.
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    g2.h_2 setMeasurePolicy = g2.i_2.e;
                    x_2.A(measurePolicy, setMeasurePolicy, composer);
                    g2.h_2 setLocalMap = g2.i_2.d;
                    x_2.A(localMap, setLocalMap, composer);
                    g2.h_2 setKeyHash = g2.i_2.f;
                    if (composer.S || !Intrinsics.areEqual(composer.N(), keyHash)) {
                        s.c_2.i(keyHash, composer, keyHash, setKeyHash);
                    }
                    g2.h_2 setModifier = g2.i_2.c;
                    x_2.A(materializedModifier, setModifier, composer);
                    String senderLabel;
                    // When flag is true, the label is always R.string.support_you and
                    // getSenderName is never read.
                    if (flag) {
                        senderLabel = j0_2.p(composer, 957258240, R.string.support_you, composer, false);
                    } else {
                        composer.Z(-389723129);
                        senderLabel = message.getSenderName();
                        // Messages without a sender name are shown as coming from the operator.
                        if (senderLabel == null) {
                            senderLabel = j0_2.p(composer, 957260293, R.string.support_operator, composer, false);
                        } else {
                            composer.Z(957259611);
                            composer.p(false);
                        }
                        composer.p(false);
                    }
                    // The colors follow the same flag. The sender line uses o1.r_2.b(0.7F,
                    // o1.r_2.b) when flag is true and SupportComposables.accentColor otherwise,
                    // and the body uses o1.r_2.b or o1.r_2.c. The sender line takes field o of the
                    // i3_2 typography, and the body takes k_2.
                    long senderColor = flag ? o1.r_2.b(0.7F, o1.r_2.b) : SupportComposables.accentColor;
                    l2_2 typography = j3_2.a;
                    f3_2.b(senderLabel, null, senderColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((i3_2) composer.j(typography)).o, composer, 0, 0, 65530);
                    // z.c_2.b with d_2.d(modifier, 4) is emitted between the sender line and the
                    // body; the attachment block uses the same call with 8.
                    z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 4), composer);
                    f3_2.b(message.getBody(), null, flag ? o1.r_2.b : o1.r_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((i3_2) composer.j(typography)).k_2, composer, 0, 0, 65530);
                    // An empty attachments list emits only the Z/p pair keyed -388811450, so such
                    // a message has just the sender line and body.
                    if (!message.getAttachments().isEmpty()) {
                        composer.Z(-389157410);
                        z.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, 8), composer);
                        // Attachments get their own nested node, using z.j_2.g(6) as its
                        // arrangement with the outer alignment, the same nodeFactory and the same
                        // g2.i_2 setters.
                        z.u_2 attachmentsPolicy = z.t_2.a(z.j_2.g(6), alignment, composer, 6);
                        int attachmentsKeyHash = Long.hashCode(composer.T);
                        d1.i_2 attachmentsLocalMap = composer.l();
                        h1.s_2 attachmentsModifier = h1.a_2.c(modifier, composer);
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        x_2.A(attachmentsPolicy, setMeasurePolicy, composer);
                        x_2.A(attachmentsLocalMap, setLocalMap, composer);
                        if (composer.S || !Intrinsics.areEqual(composer.N(), attachmentsKeyHash)) {
                            s.c_2.i(attachmentsKeyHash, composer, attachmentsKeyHash, setKeyHash);
                        }
                        x_2.A(attachmentsModifier, setModifier, composer);
                        composer.Z(-1143711727);
                        // Attachments are drawn in list order, and each receives the same flag as
                        // the message.
                        Iterator<SupportAttachmentDto> it = message.getAttachments().iterator();
                        while (it.hasNext()) {
                            SupportComposables.AttachmentItem(it.next(), flag, composer, 0);
                        }
                        // These three calls match, innermost first, composer.Z(-1143711727), the
                        // nested node's composer.d0, and composer.Z(-389157410).
                        composer.p(false);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.Z(-388811450);
                        composer.p(false);
                    }
                    // Matches the outer composer.d0 and comes after the sender line, the body and
                    // any attachments.
                    composer.p(true);
                } else {
                    composer.T();
                }
                return unit;
            }
            default: {
                // Kind 3 and any kind above it land here, so payload must then be a d1.d_2.
                d1.d_2 content = (d1.d_2) this.payload;
                v0.q_2 composer = (v0.q_2) composerArg;
                CollapsibleContentKt.CollapsibleContent(flag, content, composer, x_2.D(49));
                return unit;
            }
        }
    }
}
