/*
 * Implements a two-argument function whose behaviour is fixed by kind. Most cases are composable
 * bodies taking a v0.q_2 composer and an int change mask. Kind 1 and the default are measure
 * blocks taking a scope and packed constraints, kind 4 is a draw callback, kind 11 an
 * index-and-node visitor and kind 18 a pointer handler. receiver and function hold the captured
 * objects and are cast per case. Composable cases share one pattern: test the mask, then either
 * run the content or call composer.T. The default case builds a kind-19 instance of this same
 * class as the content for its measurables.
 */
package app.compose.glue;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.glue.a0_2;
import app.compose.glue.s_2;
import app.compose.glue.t_2;
import app.compose.glue.y_2;

import app.transform.l1_2;

import app.vpn.tasks.c2_2;

import g2.f1_2;
import g2.g1_2;
import g2.r1_2;

import h2.h2_2;

import java.util.Collection;
import java.util.List;

import q0.f3_2;
import q0.i3_2;

import v0.x1_2;

import w.j1_2;

/** Two-argument lambda whose body is chosen by {@link #kind}. */
public final class ContentLambda extends pa.l_2 implements oa.p_2 {
    /**
     * Values 0 to 19 have their own case. Any other value, including values outside that range,
     * runs the default measure branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object function;

    /**
     * Fixes kind at 17, so invoke wraps content together with scope before calling v.l_2.a.
     */
    public ContentLambda(oa.l_2 content, v.b_2 scope) {
        super(2);
        kind = 17;
        receiver = scope;
        function = (pa.l_2) content;
    }

    public ContentLambda(int kind, Object receiver, Object function) {
        super(2);
        this.kind = kind;
        this.receiver = receiver;
        this.function = function;
    }

    public ContentLambda(int marker, int kind, Object receiver, Object function) {
        super(2);
        this.kind = kind;
        this.receiver = receiver;
        this.function = function;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // These three values are read on every call, whatever the kind. unit is returned by every
        // case except kind 1 and the default, which return a measure result instead.
        v0.t0_2 empty = v0.l_2.a;
        h1.p_2 modifier = h1.p_2.f;
        ba.n_2 unit = ba.n_2.a;
        switch (kind) {
            case 0:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    t_2 factory = (t_2) receiver;
                    s_2 content = (s_2) function;
                    Object key = content.a;
                    // Q receives bit 0 of changed and whether bits 0 to 1 differ from 2. For
                    // changed = 3, (3 & 3) = 3, so the second argument is true; for changed = 2 or
                    // 6 it is false. When Q returns false, only composer.T is called.
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        // items is fetched again through factory.b.b() on each call, so the index
                        // cached in content.c may point past its end or at another key.
                        b0.k items = (b0.k) factory.b.b();
                        int index = content.c;
                        // Re-resolve the index when the cached one no longer holds this key.
                        if (index >= items.b() || !items.c(index).equals(key)) {
                            // A lookup result of -1 leaves content.c unchanged. Example: with
                            // content.c = 5 and items.b() = 3, 5 >= 3 forces the lookup, and
                            // finding the key at 1 stores 1 for later calls.
                            index = items.d.d(key);
                            if (index != -1) {
                                content.c = index;
                            }
                        }
                        // A found index emits the item through a0_2.d inside its own group. A
                        // missing key still opens and closes a group, under a different key, with
                        // nothing in it.
                        if (index != -1) {
                            composer.Z(-660404355);
                            a0_2.d(items, factory.a, index, key, composer, 0);
                            composer.p(false);
                        } else {
                            composer.Z(-660169871);
                            composer.p(false);
                        }
                        // The effect object is rebuilt only when composer.h reports that content
                        // changed or the slot read back by composer.N still holds the sentinel
                        // v0.l_2.a. Otherwise the stored object is reused. Either way it is passed
                        // to v0.x_2.d, keyed on the item key.
                        boolean contentChanged = composer.h(content);
                        Object effect = composer.N();
                        if (contentChanged || effect == empty) {
                            effect = new a2.o0(2, content);
                            composer.k0(effect);
                        }
                        v0.x_2.d(key, (oa.l_2) effect, composer);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 1:
                {
                    l1_2 scope = (l1_2) first;
                    long constraints = ((d3.a_2) second).a;
                    // The scope is wrapped with the receiver in a y_2, the raw constraints long is
                    // boxed again into a d3.a_2, and the function's result is cast to e2.o0.
                    y_2 itemScope = new y_2((t_2) receiver, scope);
                    return (e2.o0) ((oa.p_2) function).invoke(itemScope, new d3.a_2(constraints));
                }
            case 2:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        ((d1.d_2) receiver).c((DelegatingRegistry) function, composer, 0);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 3:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        // Unboxing the value read from receiver.f means a null there throws before
                        // any composer call. The boxed form goes to c0 and the unboxed form to g.
                        Boolean value = (Boolean) ((e2.c0_2) receiver).f.getValue();
                        boolean active = value;
                        oa.p_2 content = (oa.p_2) function;
                        composer.c0(value);
                        boolean resetting = composer.g(active);
                        // When active, content runs with changed 0. Otherwise nothing is composed
                        // and the branch below runs instead.
                        if (active) {
                            content.invoke(composer, 0);
                        } else {
                            // A nonzero composer.l is reported through v0.r_2.c before anything
                            // else is done for the inactive case.
                            if (composer.l != 0) {
                                v0.r_2.c("No nodes can be emitted before calling dactivateToEndGroup");
                            }
                            // With composer.S false, the result of composer.g picks the path.
                            // False calls composer.S(). True takes start and end from the reader,
                            // records on composer.M, passes the range to v0.r_2.a with composer.s,
                            // and then calls t on the reader.
                            if (!composer.S) {
                                if (!resetting) {
                                    composer.S();
                                } else {
                                    x1_2 reader = composer.G;
                                    int start = reader.g;
                                    int end = reader.h;
                                    w0.b_2 changes = composer.M;
                                    changes.d(false);
                                    changes.b.d.Y(w0.i_2.c);
                                    v0.r_2.a(composer.s, start, end);
                                    composer.G.t();
                                }
                            }
                        }
                        // Runs whether active or not. Once composer.y is set and the reader's i
                        // equals composer.z, z goes back to -1 and y to false before the group
                        // closes with p(false).
                        if (composer.y && composer.G.i == composer.z) {
                            composer.z = -1;
                            composer.y = false;
                        }
                        composer.p(false);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 4:
                {
                    o1.p_2 canvas = (o1.p_2) first;
                    r1.b_2 layer = (r1.b_2) second;
                    g1_2 node = (g1_2) receiver;
                    g2.i0_2 layoutNode = node.t;
                    // Canvas and layer are stored on the node only when layoutNode.J() is true. In
                    // that case snapshotObserver.a then runs with the node, g2.e_2.j and the
                    // function, and M is cleared. Otherwise nothing is stored and M is set to
                    // true.
                    if (layoutNode.J()) {
                        node.J = canvas;
                        node.I = layer;
                        r1_2 snapshotObserver = ((h2.v_2) g2.l0.a(layoutNode)).getSnapshotObserver();
                        o1.i0_2 sharedValue = g1_2.O;
                        snapshotObserver.a(node, g2.e_2.j, (f1_2) function);
                        node.M = false;
                    } else {
                        node.M = true;
                    }
                    return unit;
                }
            case 5:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    ((Number) second).intValue();
                    AndroidCompositionLocals_androidKt.a((h2.v_2) receiver, (oa.p_2) function, composer, v0.x_2.D(1));
                    return unit;
                }
            case 6:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    h3.y_2 popup = (h3.y_2) receiver;
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        // Three slot values are cached in this case. The semantics block and the
                        // measure policy are created only when the slot holds the sentinel, so
                        // they are made once. The positioned callback is also rebuilt whenever
                        // composer.h reports that the popup changed.
                        Object semantics = composer.N();
                        if (semantics == empty) {
                            semantics = h3.d_2.k;
                            composer.k0(semantics);
                        }
                        h1.s_2 semanticsModifier = o2.k.a(modifier, false, (oa.l_2) semantics);
                        boolean popupChanged = composer.h(popup);
                        Object positioned = composer.N();
                        if (popupChanged || positioned == empty) {
                            positioned = new h3.j_2(popup, 1);
                            composer.k0(positioned);
                        }
                        // The float passed to rb.d_2.f is 1.0F when
                        // popup.getCanCalculatePosition() is true and 0.0F otherwise, and it is
                        // read again on each run of this branch.
                        h1.s_2 popupModifier = rb.d_2.f(androidx.compose.ui.layout.a_2.e(semanticsModifier, (oa.l_2) positioned),
                                popup.getCanCalculatePosition() ? 1.0F : 0.0F);
                        // function is a v0.x0_2 holder. Its current value is read here as the
                        // content to invoke once the node is set up.
                        oa.p_2 content = (oa.p_2) ((v0.x0_2) function).getValue();
                        Object policy = composer.N();
                        if (policy == empty) {
                            policy = h3.g_2.c;
                            composer.k0(policy);
                        }
                        e2.n0 measurePolicy = (e2.n0) policy;
                        // Node emission follows a fixed order: d0; then k with the factory when
                        // composer.S is true, or n0 otherwise; then measure policy, locals,
                        // composite key and modifier through the g2.i_2 setters; then the content;
                        // and finally p(true).
                        int compositeKey = Long.hashCode(composer.T);
                        d1.i_2 locals = composer.l();
                        h1.s_2 materialized = h1.a_2.c(popupModifier, composer);
                        g2.b0_2 nodeFactory = g2.i_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        v0.x_2.A(measurePolicy, g2.i_2.e, composer);
                        v0.x_2.A(locals, g2.i_2.d, composer);
                        g2.h_2 setKey = g2.i_2.f;
                        // The composite key is written only when composer.S is true or pa.k.a
                        // finds that the slot value differs from compositeKey.
                        if (composer.S || !pa.k.a(composer.N(), compositeKey)) {
                            s.c_2.i(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.x_2.A(materialized, g2.i_2.c, composer);
                        content.invoke(composer, 0);
                        composer.p(true);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 7:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    // Kinds 7, 9 and 10 test changed & 0xb against 2 together with composer.C().
                    // For changed = 6, 0110 & 1011 = 0010 = 2, so composer.T is called when C() is
                    // true. changed = 10 gives 1010, so the content runs.
                    if ((((Number) second).intValue() & 0xb) == 2 && composer.C()) {
                        composer.T();
                    } else {
                        ((i5.m_2) receiver).o.c((h5.g_2) function, composer, 8);
                    }
                    return unit;
                }
            case 8:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    ((Number) second).intValue();
                    y1.c_2.d((List) receiver, (Collection) function, composer, v0.x_2.D(65));
                    return unit;
                }
            case 9:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    if ((((Number) second).intValue() & 0xb) == 2 && composer.C()) {
                        composer.T();
                    } else {
                        // Passes the fixed value 56 as the last argument, not the incoming mask.
                        y8.a_2.f((e1.c_2) receiver, (d1.d_2) function, composer, 56);
                    }
                    return unit;
                }
            case 10:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    h5.g_2 entry = (h5.g_2) receiver;
                    if ((changed & 0xb) == 2 && composer.C()) {
                        composer.T();
                    } else {
                        // The entry's destination g is cast to i5.h_2, and its n field is called
                        // with function, entry and the fixed value 72.
                        h5.s_2 destination = entry.g;
                        ((i5.h_2) destination).n.g((s.j_2) function, entry, composer, 72);
                    }
                    return unit;
                }
            case 11:
                {
                    int index = ((Number) first).intValue();
                    o2.n_2 node = (o2.n_2) second;
                    j1.c_2 target = (j1.c_2) function;
                    // Both actions are skipped when receiver.b.b accepts the node's g. Otherwise
                    // the node goes to target.m with its index, and then unit is sent through
                    // target.m.p.
                    if (!((h2_2) receiver).b.b(node.g)) {
                        target.m(index, node);
                        target.m.p(unit);
                    }
                    return unit;
                }
            case 12:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    // Unlike kinds 7 to 10, this check masks with 3: changed = 2 or 6 can reach
                    // composer.T, but changed = 3 cannot.
                    if ((((Number) second).intValue() & 3) == 2 && composer.C()) {
                        composer.T();
                    } else {
                        // The base h1.p_2.f gets q0.n_2.c and q0.n_2.d applied first, and
                        // receiver, a z.l0, is then applied on top through a_2.h.
                        h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.d_2.a(modifier,
                                q0.n_2.c, q0.n_2.d), (z.l0) receiver);
                        z.e_2 arrangement = z.j_2.e;
                        h1.j_2 alignment = h1.d_2.p;
                        oa.q_2 content = (oa.q_2) function;
                        // The measure policy combines z.j_2.e and h1.d_2.p. The composite key here
                        // comes from v0.x_2.r rather than from the composer's T field as in kind
                        // 6.
                        z.q0_2 measurePolicy = z.p0_2.a(arrangement, alignment, composer, 54);
                        int compositeKey = v0.x_2.r(composer);
                        d1.i_2 locals = composer.l();
                        h1.s_2 materialized = h1.a_2.c(paddedModifier, composer);
                        g2.b0_2 nodeFactory = g2.i_2.b;
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        v0.x_2.A(measurePolicy, g2.i_2.e, composer);
                        v0.x_2.A(locals, g2.i_2.d, composer);
                        g2.h_2 setKey = g2.i_2.f;
                        if (composer.S || !pa.k.a(composer.N(), compositeKey)) {
                            s.c_2.i(compositeKey, composer, compositeKey, setKey);
                        }
                        v0.x_2.A(materialized, g2.i_2.c, composer);
                        // The three-argument content receives z.r0_2.a, the composer and the fixed
                        // value 6.
                        Integer flags = 6;
                        content.c(z.r0_2.a, composer, flags);
                        composer.p(true);
                    }
                    return unit;
                }
            case 13:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    if ((((Number) second).intValue() & 3) == 2 && composer.C()) {
                        composer.T();
                    } else {
                        f3_2.a(((i3_2) receiver).j, (d1.d_2) function, composer, 0);
                    }
                    return unit;
                }
            case 14:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    ((Number) second).intValue();
                    i6.k0_2.a((h1.s_2) receiver, (oa.l_2) function, composer, v0.x_2.D(1));
                    return unit;
                }
            case 15:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    ((Number) second).intValue();
                    ((v.f_2) receiver).a((v.b_2) function, composer, v0.x_2.D(1));
                    return unit;
                }
            case 16:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    ((Number) second).intValue();
                    v.l_2.a((v.b_2) receiver, (d1.d_2) function, composer, v0.x_2.D(385));
                    return unit;
                }
            case 17:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        v.b_2 scope = (v.b_2) receiver;
                        // function is wrapped with scope in a c2_2 and then by d1.e_2.e, and the
                        // result becomes the content for v.l_2.a. Kind 16 calls the same method
                        // with content already supplied in function.
                        v.l_2.a(scope, d1.e_2.e(1156688164, new c2_2((oa.l_2) (pa.l_2) function, scope), composer), composer, 384);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            case 18:
                {
                    a2.w_2 change = (a2.w_2) first;
                    long position = ((n1.a_2) second).a;
                    // The change goes to y8.a_2.g first. The position is then sent on channel z
                    // only when that channel is non-null; otherwise it is dropped.
                    y8.a_2.g((b2.d_2) receiver, change);
                    bb.u_2 channel = ((j1_2) function).z;
                    if (channel != null) {
                        channel.p(new w.n_2(position));
                    }
                    return unit;
                }
            case 19:
                {
                    v0.q_2 composer = (v0.q_2) first;
                    int changed = ((Number) second).intValue();
                    if (composer.Q(changed & 1, (changed & 3) != 2)) {
                        ((d1.d_2) receiver).c((androidx.compose.foundation.layout.c_2) function, composer, 0);
                    } else {
                        composer.T();
                    }
                    return unit;
                }
            default:
                {
                    l1_2 scope = (l1_2) first;
                    long constraints = ((d3.a_2) second).a;
                    // Measurables come from a kind-19 ContentLambda whose receiver is function and
                    // whose function is the new constraints scope, so case 19 calls function.c
                    // with that scope. The policy in receiver then measures them with the same
                    // constraints.
                    androidx.compose.foundation.layout.c_2 constraintsScope = new androidx.compose.foundation.layout.c_2(scope, constraints);
                    ContentLambda content = new ContentLambda(19, (d1.d_2) function, constraintsScope);
                    List measurables = scope.A(unit, new d1.d_2(-1945019079, content, true));
                    return ((e2.n0) receiver).a(scope, measurables, constraints);
                }
        }
    }
}
