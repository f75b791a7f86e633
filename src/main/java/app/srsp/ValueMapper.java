/*
 * Function object whose single method f converts one argument according to kind, covering
 * unrelated jobs: mapping daemon start states and Booleans to SpanOutcome, masking matched host
 * text, quoting strings, validating and rebuilding a connect-attempt JSON record, reading night
 * mode, configuring b0_2 option objects, and extracting ids or enum values. Each kind is
 * independent and keeps no state between calls.
 */
package app.srsp;

import android.content.res.Resources;

import com.cyrelix.vpn.data.api.SupportConversationDto;
import com.cyrelix.vpn.data.api.SupportMessageDto;
import com.cyrelix.vpn.domain.model.VpnServer;

import app.routing.AppRoutingRow;
import app.ui.Section;
import app.ui.SortOrder;
import f1.k;
import f1.n_2;
import h5.b0_2;
import pa.t_2;
import t9.e_2;
import t9.f_2;
import t9.h_2;
import t9.i_2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ValueMapper implements oa.l_2 {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                DaemonStartState daemonStartState = (DaemonStartState) obj;
                daemonStartState.getClass();
                // The mapping follows DaemonStartState's declaration order (Ready, ExitedEarly,
                // Timeout); reordering that enum would silently change which outcome each state
                // gets.
                int ordinal = daemonStartState.ordinal();
                if (ordinal == 0) {
                    return SpanOutcome.Succeeded;
                }
                if (ordinal == 1) {
                    return SpanOutcome.Failed;
                }
                if (ordinal == 2) {
                    return SpanOutcome.TimedOut;
                }
                cb.j0_2.r();
                return null;
            case 1:
                // true maps to Succeeded and false to Failed; a null Boolean throws on unboxing.
                return ((Boolean) obj).booleanValue() ? SpanOutcome.Succeeded : SpanOutcome.Failed;
            case 2:
                // Same mapping as kind 0.
                int ordinal2 = ((DaemonStartState) obj).ordinal();
                if (ordinal2 == 0) {
                    return SpanOutcome.Succeeded;
                }
                if (ordinal2 == 1) {
                    return SpanOutcome.Failed;
                }
                if (ordinal2 == 2) {
                    return SpanOutcome.TimedOut;
                }
                cb.j0_2.r();
                return null;
            case 3:
                xa.d_2 matchResult = (xa.d_2) obj;
                matchResult.getClass();
                String group = matchResult.a.group();
                group.getClass();
                // The whole match is kept when transportModePattern.a accepts it; any other match
                // is replaced by the literal "<host>".
                return ProbeMatchers.transportModePattern.a(group) ? matchResult.a.group() : "<host>";
            case 4:
                String str = (String) obj;
                str.getClass();
                // Kinds 4 and 5 do the same: the backslash pair goes through xa.n_2.v before the
                // quote pair, and s.c_2.f puts a double quote on each side.
                return s.c_2.f("\"", xa.n_2.v(xa.n_2.v(str, "\\", "\\\\"), "\"", "\\\""), "\"");
            case 5:
                String str2 = (String) obj;
                str2.getClass();
                return s.c_2.f("\"", xa.n_2.v(xa.n_2.v(str2, "\\", "\\\\"), "\"", "\\\""), "\"");
            case 6:
                i_2 attempt = (i_2) obj;
                f_2 jsonNull = h_2.f;
                attempt.getClass();
                // Kind 6 builds a new object from the attempt, with pickFields given six
                // space-separated field names, then adds vetted forms of the remaining keys; any
                // failed check calls r2.i0_2.r and returns null.
                i_2 pickFields = AttemptRecorder.pickFields(attempt, "attempt_id scope core_package_version core_build result events_dropped", new LambdaDispatcher(0));
                f_2 connectAttemptId = attempt.r("connect_attempt_id");
                f_2 daemonLaunch = attempt.r("daemon_launch");
                // An absent key and an h_2 value both count as unset; connect_attempt_id and
                // daemon_launch must be both set or both unset, e.g. an id with no launch number
                // is rejected.
                if ((connectAttemptId == null || (connectAttemptId instanceof h_2)) != (daemonLaunch == null || (daemonLaunch instanceof h_2))) {
                    r2.i0_2.r("Failed requirement.");
                    return null;
                }
                f_2 connectAttemptValue = jsonNull;
                if (connectAttemptId != null && !(connectAttemptId instanceof h_2)) {
                    // A set id must be 32 lowercase hex characters.
                    connectAttemptValue = AttemptRecorder.requireMatch("[a-f0-9]{32}", connectAttemptId);
                }
                pickFields.m("connect_attempt_id", connectAttemptValue);
                f_2 launchValue = jsonNull;
                if (daemonLaunch != null && !(daemonLaunch instanceof h_2)) {
                    launchValue = AttemptRecorder.requireDecimal(daemonLaunch);
                    String launchText = launchValue.l();
                    launchText.getClass();
                    // daemon_launch must be an unsigned value in 1..0xFFFFFFFF
                    long unsignedLaunch = x6.q_2.e(launchText) ^ 0x8000000000000000L;
                    // Flipping the sign bit turns an unsigned comparison into a signed one: the
                    // bounds -9223372036854775807 and -9223372032559808513 are 1 and 4294967295
                    // with the bit flipped, so 0 falls below and 4294967296 above.
                    if (pa.k.c(unsignedLaunch, -9223372036854775807L) < 0 || pa.k.c(unsignedLaunch, -9223372032559808513L) > 0) {
                        r2.i0_2.r("Failed requirement.");
                        return null;
                    }
                }
                pickFields.m("daemon_launch", launchValue);
                // config_epoch and physical_interface are accepted only when absent or h_2; either
                // way the output sets both to jsonNull.
                if (attempt.r("config_epoch") != null) {
                    f_2 configEpoch = attempt.r("config_epoch");
                    configEpoch.getClass();
                    if (!(configEpoch instanceof h_2)) {
                        r2.i0_2.r("Failed requirement.");
                        return null;
                    }
                }
                if (attempt.r("physical_interface") != null) {
                    f_2 physicalInterface = attempt.r("physical_interface");
                    physicalInterface.getClass();
                    if (!(physicalInterface instanceof h_2)) {
                        r2.i0_2.r("Failed requirement.");
                        return null;
                    }
                }
                pickFields.m("config_epoch", jsonNull);
                pickFields.m("physical_interface", jsonNull);
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                t_2 ref = new t_2();
                // Carriers and events go through mapAttempts with 32 and 128 passed, in that
                // order, and both mappers share one LinkedHashSet; the carrier mapper also gets
                // the t_2 ref.
                pickFields.m("carriers", AttemptRecorder.mapAttempts(attempt, "carriers", 32, new DispatchFunction(0, linkedHashSet, ref)));
                pickFields.m("events", AttemptRecorder.mapAttempts(attempt, "events", 128, new TaskDispatchFunction(1, linkedHashSet)));
                e_2 fallbacks = (e_2) attempt.f.get("fallbacks");
                // More than 128 fallbacks fail the requirement; each kept entry must match one of
                // the three listed names.
                if (!(fallbacks.f.size() <= 128)) {
                    r2.i0_2.r("Failed requirement.");
                    return null;
                }
                e_2 sanitizedFallbacks = new e_2();
                ArrayList elements = fallbacks.f;
                int size = elements.size();
                int index = 0;
                while (index < size) {
                    f_2 element = (f_2) elements.get(index);
                    index++;
                    element.getClass();
                    sanitizedFallbacks.m(AttemptRecorder.requireMatch("fresh_dns_after_failure|hello_layout_retry|resume_failed", element));
                }
                pickFields.m("fallbacks", sanitizedFallbacks);
                return pickFields;
            case 7:
                return SpanOutcome.Succeeded;
            case 8:
                Resources resources = (Resources) obj;
                resources.getClass();
                // uiMode masked with 48 (UI_MODE_NIGHT_MASK) equals 32 (UI_MODE_NIGHT_YES) only
                // when the configuration is in night mode.
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            case 9:
                Throwable th = (Throwable) obj;
                th.getClass();
                // Returns null when the throwable has no cause.
                return th.getCause();
            case 10:
                Map map = (Map) obj;
                return new e1.d_2(map);
            case 11:
                return obj;
            case 12:
                String str3 = (String) obj;
                str3.getClass();
                return Boolean.valueOf(true ^ xa.g_2.K(str3));
            case 13:
                // Under the n_2.c lock, obj is passed to f of each function in n_2.i; the count is
                // read once before the loop.
                synchronized (n_2.c) {
                    Object observers = n_2.i;
                    int observerCount = ((Collection) observers).size();
                    for (int i = 0; i < observerCount; i++) {
                        ((oa.l_2) ((List) observers).get(i)).f(obj);
                    }
                }
                return ba.n_2.a;
            case 14:
                k value = (k) obj;
                ValueMapper valueMapper = n_2.a;
                // Kind 14 does nothing with its argument and returns ba.n_2.a.
                return ba.n_2.a;
            case 15:
                b0_2 options = (b0_2) obj;
                options.getClass();
                // Kinds 15 and 16 differ only in the name given to b, "login" versus "main"; both
                // pass -1 to a and set e true and f false.
                options.b("login");
                options.a(-1);
                options.e = true;
                options.f = false;
                return ba.n_2.a;
            case 16:
                b0_2 options2 = (b0_2) obj;
                options2.getClass();
                options2.b("main");
                options2.a(-1);
                options2.e = true;
                options2.f = false;
                return ba.n_2.a;
            case 17:
                b0_2 options3 = (b0_2) obj;
                options3.getClass();
                // Kinds 17, 18 and 19 are identical: a(0), e true, f false.
                options3.a(0);
                options3.e = true;
                options3.f = false;
                return ba.n_2.a;
            case 18:
                b0_2 options4 = (b0_2) obj;
                options4.getClass();
                options4.a(0);
                options4.e = true;
                options4.f = false;
                return ba.n_2.a;
            case 19:
                b0_2 options5 = (b0_2) obj;
                options5.getClass();
                options5.a(0);
                options5.e = true;
                options5.f = false;
                return ba.n_2.a;
            case 20:
                ((b0_2) obj).b = true;
                return ba.n_2.a;
            case 21:
                o1.i0_2 layer = (o1.i0_2) obj;
                layer.getClass();
                layer.g(-90.0f);
                return ba.n_2.a;
            case 22:
                AppRoutingRow appRoutingRow = (AppRoutingRow) obj;
                appRoutingRow.getClass();
                // Kinds 22 and 23 both key rows by packageName.
                return appRoutingRow.packageName;
            case 23:
                AppRoutingRow appRoutingRow2 = (AppRoutingRow) obj;
                appRoutingRow2.getClass();
                return appRoutingRow2.packageName;
            case 24:
                ((s.o_2) obj).getClass();
                // Enter and exit specs are built from 260 and 180 with the same other arguments to
                // t.d_2.n.
                s.k0_2 enter = s.f0_2.a(t.d_2.n(260, 0, null, 6));
                s.l0 exit = s.f0_2.b(t.d_2.n(180, 0, null, 6));
                int animationFlag = androidx.compose.animation.a_2.b;
                return new s.w_2(enter, exit, 0.0f, 12);
            case 25:
                String str4 = (String) obj;
                str4.getClass();
                // valueOf throws IllegalArgumentException for a name that is not a Section
                // constant; the same holds for SortOrder in kind 27.
                return Section.valueOf(str4);
            case 26:
                // Kinds 26, 28 and the default return the id of a server, support message or
                // support conversation.
                VpnServer vpnServer = (VpnServer) obj;
                vpnServer.getClass();
                return vpnServer.getId();
            case 27:
                String str5 = (String) obj;
                str5.getClass();
                return SortOrder.valueOf(str5);
            case 28:
                SupportMessageDto supportMessageDto = (SupportMessageDto) obj;
                supportMessageDto.getClass();
                return supportMessageDto.getId();
            default:
                SupportConversationDto supportConversationDto = (SupportConversationDto) obj;
                supportConversationDto.getClass();
                return supportConversationDto.getId();
        }
    }
}
