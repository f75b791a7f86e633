/*
 * Runs one of many small callbacks on a single argument, chosen by the integer variant, and reads
 * the stored owner and payload as whatever types that branch casts them to. Most branches cause a
 * side effect and return the shared unit value. Others return a value built from the argument,
 * such as a list element passed through the owner, or a new c0.q0_2 that keeps the same owner and
 * payload. Variant 9 builds a fresh ActionLambda with variant 8 to draw its outline, so those two
 * branches work as a pair. Any variant outside 0 to 22 runs the default insets branch.
 */
package app.ui;

import android.view.View;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import q0.c3_2;
import q0.w1_2;
import q0.x1_2;

import vpn.credentials.q1_2;

import w.e2_2;
import w.p1_2;

import za.k1_2;

public final class ActionLambda extends pa.l_2 implements oa.l_2 {
    /**
     * Selects the branch in f: 0 to 22 pick specific cases, and every other value takes the
     * default branch.
     */
    public final int variant;
    /**
     * Its type is fixed only by the branch that casts it, so callers must pair owner and payload
     * with the matching variant, or f throws ClassCastException.
     */
    public final Object owner;
    public final Object payload;

    /**
     * Stores the three captured values without checking them, so a mismatched owner or payload
     * fails only when f runs its branch.
     */
    public ActionLambda(int variant, Object owner, Object payload) {
        super(1);
        this.variant = variant;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object f(Object obj) {
        int variant = this.variant;
        float zero = 0.0F;
        // unit is returned by every branch that has no other result.
        ba.n_2 unit = ba.n_2.a;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                {
                    // The argument is an index into the payload list, and get throws
                    // IndexOutOfBoundsException outside it, e.g. index 3 on a three-element list;
                    // variants 6 and 7 repeat this exact lookup.
                    int index = ((Number) obj).intValue();
                    return ((a7.d_2) owner).f(((List) payload).get(index));
                }
            case 1:
                e2.x0_2.l((e2.x0_2) obj, (e2.y0_2) owner, ((o1.l_2) payload).t);
                return unit;
            case 2:
                e2.x0_2.l((e2.x0_2) obj, (e2.y0_2) owner, ((o1.m0) payload).E);
                return unit;
            case 3:
                {
                    // cause may be null, which the loop below handles when it builds the error.
                    Throwable cause = (Throwable) obj;
                    ((a2.o0) owner).f(cause);
                    bb.e_2 channel = (bb.e_2) ((b8.a_2) payload).h;
                    channel.h(cause, false);
                    ba.n_2 drained;
                    // Fail every pending update still queued in the closed channel
                    do {
                        // Each pass takes one element; a null result ends the loop, while any
                        // non-null element, matched or not, sets drained to unit and keeps the
                        // loop going.
                        Object element = bb.l_2.a(channel.l());
                        if (element == null) {
                            drained = null;
                        } else {
                            o4.k message = (o4.k) element;
                            if (message instanceof o4.j_2) {
                                k1_2 completion = ((o4.j_2) message).b;
                                // A null cause is replaced by a CancellationException, so the
                                // waiting completion still receives a non-null error.
                                Throwable error = cause == null
                                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                        : cause;
                                completion.getClass();
                                completion.W(new za.r_2(error, false));
                            }
                            drained = unit;
                        }
                    } while (drained != null);
                    return unit;
                }
            case 4:
                {
                    g2.k0_2 drawScope = (g2.k0_2) obj;
                    long size = ((n1.d_2) ((r0.l_2) owner).get()).a;
                    float width = n1.d_2.d(size);
                    // With a zero or negative width from the owner's stored size, nothing is
                    // transformed and the else branch just calls drawScope.a().
                    if (width > 0.0F) {
                        float padding = drawScope.y(x1_2.a_3);
                        q1.b_2 drawContext = drawScope.f;
                        // start is the payload's value for the current layout direction in pixels,
                        // less the padding, so it can be negative.
                        float start = drawScope.y(((z.l0) payload).b(drawScope.getLayoutDirection())) - padding;
                        float two = 2;
                        // right covers the width plus padding on both sides, measured from start,
                        // e.g. padding 4, start 10 and width 100 give 4 * 2 + (100 + 10) = 118.
                        float right = padding * two + (width + start);
                        d3.m_2 layoutDirection = drawScope.getLayoutDirection();
                        int[] directions = w1_2.$SwitchMap$d3$m_2;
                        float left;
                        // When the switch map gives 1 for the current direction, left is measured
                        // back from the draw area's width; otherwise left is start clamped to at
                        // least zero.
                        switch (directions[layoutDirection.ordinal()]) {
                            case 1:
                                left = n1.d_2.d(drawContext.d()) - right;
                                break;
                            default:
                                left = start < 0.0F ? 0.0F : start;
                                break;
                        }
                        switch (directions[drawScope.getLayoutDirection().ordinal()]) {
                            case 1:
                                // In that same case right becomes the area width minus start, with
                                // a negative start counted as zero.
                                right = n1.d_2.d(drawContext.d()) - (!(start < 0.0F) ? start : zero);
                                break;
                            default:
                                break;
                        }
                        float height = n1.d_2.b(size);
                        // The vertical bounds are centred on zero, e.g. height 40 gives top -20
                        // and bottom 20.
                        float top = -height / two;
                        float bottom = height / two;
                        b0.g_2 drawTransform = drawContext.g;
                        // The size is saved before the transform is changed and handed back in the
                        // finally block, so that step runs even if drawing throws.
                        long previousSize = drawTransform.G();
                        drawTransform.x().m();
                        try {
                            ((b6.a_2) drawTransform.g).v(left, top, right, bottom, 0);
                            drawScope.a();
                        } finally {
                            s.c_2.k(drawTransform, previousSize);
                        }
                    } else {
                        drawScope.a();
                    }
                    return unit;
                }
            case 5:
                {
                    z.w0_2 insets = (z.w0_2) obj;
                    r0.i_2 holder = (r0.i_2) owner;
                    z.w0_2 baseInsets = (z.w0_2) payload;
                    // Pairs the captured base insets with the incoming ones and publishes the pair
                    // through the holder's value.
                    z.z_2 combined = new z.z_2(baseInsets, insets);
                    holder.a.setValue(combined);
                    return unit;
                }
            case 6:
                {
                    int index = ((Number) obj).intValue();
                    return ((a7.d_2) owner).f(((List) payload).get(index));
                }
            case 7:
                {
                    int index = ((Number) obj).intValue();
                    return ((a7.d_2) owner).f(((List) payload).get(index));
                }
            case 8:
                o1.h0_2.m((q1.d_2) obj, (o1.h0_2) owner, ((c3_2) payload).a());
                return unit;
            case 9:
                {
                    l1.d_2 cacheScope = (l1.d_2) obj;
                    o1.h0_2 outline = ((o1.l0) owner).a(cacheScope.f.d(), cacheScope.f.getLayoutDirection(), cacheScope);
                    // The outline is computed on each call from cacheScope.f.d() and its layout
                    // direction, then wrapped in a variant-8 lambda that draws it with the
                    // payload's a() value.
                    ActionLambda drawOutline = new ActionLambda(8, outline, (c3_2) payload);
                    return cacheScope.a(new a2.o0(21, drawOutline));
                }
            case 10:
                {
                    e2.x0_2 placementScope = (e2.x0_2) obj;
                    e2.y0_2 placeable = (e2.y0_2) owner;
                    float zIndex = ((s.w_2) payload).c.g();
                    placementScope.getClass();
                    long offset = 0;
                    e2.x0_2.a(placementScope, placeable);
                    // offset is zero, so the packed value given to d3.j_2.c is 0 in both halves,
                    // and only placeable.j and the payload's z-index vary.
                    placeable.g0(d3.j_2.c(offset & 0xffffffffL | offset << 32, placeable.j), zIndex, null);
                    return unit;
                }
            case 11:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    t.f0_2 transition = (t.f0_2) owner;
                    t.d0_2 animation = (t.d0_2) payload;
                    transition.a.c(animation);
                    transition.b.setValue(Boolean.TRUE);
                    // Returns a c0.q0_2 with tag 9 holding the same pair; cases 13 to 15 and the
                    // default branch do the same with tags 10 to 13.
                    return new c0.q0_2(9, transition, animation);
                }
            case 12:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    za.b0_2.u((za.z_2) owner, null, new p0.n_2((t.f1_2) payload, null), 1);
                    return new i5.p_2(1);
                }
            case 13:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    t.f1_2 transition = (t.f1_2) owner;
                    t.f1_2 child = (t.f1_2) payload;
                    transition.j.add(child);
                    return new c0.q0_2(10, transition, child);
                }
            case 14:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    t.f1_2 transition = (t.f1_2) owner;
                    t.b1_2 deferred = (t.b1_2) payload;
                    // Unlike cases 13 and 15, nothing is added to the transition before the result
                    // is built.
                    return new c0.q0_2(11, transition, deferred);
                }
            case 15:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    t.f1_2 transition = (t.f1_2) owner;
                    t.e1_2 animationState = (t.e1_2) payload;
                    transition.i.add(animationState);
                    return new c0.q0_2(12, transition, animationState);
                }
            case 16:
                {
                    g2.k0_2 drawScope = (g2.k0_2) obj;
                    drawScope.a();
                    // drawScope.a() runs before q1.d_2.n here and in case 17, which differs only
                    // in passing the owner itself instead of its e field.
                    q1.d_2.n(drawScope, ((o1.c0_2) owner).e, (o1.n_2) payload, 0.0F, null, 60);
                    return unit;
                }
            case 17:
                {
                    g2.k0_2 drawScope = (g2.k0_2) obj;
                    drawScope.a();
                    q1.d_2.n(drawScope, (o1.h_2) owner, (o1.n_2) payload, 0.0F, null, 60);
                    return unit;
                }
            case 18:
                {
                    Throwable cause = (Throwable) obj;
                    ((x.j_2) owner).b((x.i_2) payload);
                    return unit;
                }
            case 19:
                {
                    long position = ((n1.a_2) obj).a;
                    ((oa.a_2) owner).b();
                    v.k pressState = (v.k) payload;
                    v.i_2 press = new v.i_2(position);
                    pressState.a.setValue(press);
                    return unit;
                }
            case 20:
                {
                    Throwable cause = (Throwable) obj;
                    ((x0.e_2) ((q1_2) owner).f).l((w.g_2) payload);
                    return unit;
                }
            case 21:
                {
                    w.n_2 delta = (w.n_2) obj;
                    p1_2 scrollScope = (p1_2) owner;
                    w.q1_2 scrollState = (w.q1_2) payload;
                    long offset = delta.a;
                    // The delta's packed offset goes through n1.a_2.a with 0.0F and mode 1 when
                    // the state's orientation d is Horizontal, or mode 2 otherwise, and the result
                    // is passed to scrollScope.a with 1.
                    scrollScope.a(1, scrollState.d == w.v0_2.Horizontal ? n1.a_2.a(offset, 0.0F, 1) : n1.a_2.a(offset, 0.0F, 2));
                    return unit;
                }
            case 22:
                {
                    ((Number) obj).longValue();
                    e2_2 accumulator = (e2_2) owner;
                    float pending = accumulator.e;
                    // The pending value is reset before the callback runs, so a value is never
                    // forwarded twice, e.g. e = 3.5 forwards 3.5 and leaves 0.
                    accumulator.e = 0.0F;
                    ((oa.l_2) payload).f(pending);
                    return unit;
                }
            default:
                {
                    v0.h0_2 effectScope = (v0.h0_2) obj;
                    z.x0_2 insetsHolder = (z.x0_2) owner;
                    View view = (View) payload;
                    z.d0_2 listener = insetsHolder.u;
                    // Register the insets listener only for the first user of this view
                    if (insetsHolder.t == 0) {
                        WeakHashMap views = u3.k0_2.a;
                        u3.d0_2.c(view, listener);
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(listener);
                        u3.k0_2.k(view, listener);
                    }
                    // The counter goes up on every call, so the listener is attached only for the
                    // first user; the returned c0.q0_2 with tag 13 keeps the holder and view.
                    insetsHolder.t++;
                    return new c0.q0_2(13, insetsHolder, view);
                }
        }
    }
}
