/*
 * Combines a saveable registry, built from the restored map, with a separate holder. Calls to c,
 * d, e and f go to the registry, while a and b go to the holder. At save time each key held in
 * keys is passed to holder.b just before the registry's own map is produced. a() also attaches,
 * per key, a p0_2 effect built on this object through v0.x_2.d.
 */
package app.compose.glue;

import app.compose.glue.p0_2;

import java.util.Map;

import v0.l2_2;

/**
 * Wraps a saveable state registry and a state holder, and keeps the set of keys
 * whose state is removed from the holder when the registry is saved.
 */
public final class DelegatingRegistry implements e1.e_2, e1.c_2 {
    public final e1.f_2 registry;
    public final e1.c_2 holder;
    /**
     * d() walks this set on each save, and DispatchTask kind 0 calls j on it with a key.
     */
    public final q.i0_2 keys;

    public DelegatingRegistry(e1.e_2 parent, Map restored, e1.c_2 holder) {
        // The parent is wrapped in an a2.o0 and handed, with the restored map, to the e1.f_2 that
        // becomes the registry.
        a2.o0 canSave = new a2.o0(4, parent);
        l2_2 current = e1.g_2.a;
        e1.f_2 created = new e1.f_2(restored, canSave);
        registry = created;
        this.holder = holder;
        int defaultValue = q.p0_2.a;
        keys = new q.i0_2();
    }

    @Override
    public final void a(Object key, d1.d_2 content, v0.q_2 composer, int changed) {
        composer.Z(-697180401);
        // changed & 0x7e keeps only bits 1 to 6, so 0xff becomes 0x7e.
        holder.a(key, content, composer, changed & 0x7e);
        // The operator | is used instead of ||, so both composer.h calls run every time. The
        // effect is recreated when either call reports a change or the slot holds v0.l_2.a.
        boolean invalid = composer.h(this) | composer.h(key);
        Object effect = composer.N();
        if (invalid || effect == v0.l_2.a) {
            effect = new p0_2(1, this, key);
            composer.k0(effect);
        }
        v0.x_2.d(key, (oa.l_2) effect, composer);
        composer.p(false);
    }

    @Override
    public final void b(Object key) {
        holder.b(key);
    }

    @Override
    public final boolean c(Object value) {
        return registry.c(value);
    }

    @Override
    public final Map d() {
        // Hand every tracked key to the holder before saving the registry.
        q.i0_2 keys = this.keys;
        Object[] elements = keys.b;
        long[] metadata = keys.a;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long slot = metadata[group];
                // Each long packs eight one-byte slots; the negative constant is
                // 0x8080808080808080 written as a signed value. A group whose test equals the mask
                // is skipped without reading its elements. Otherwise each byte below 128, with its
                // high bit clear, marks an element that is passed to holder.b.
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // count is 8 for every group before the last and 7 for the last. With group <
                    // lastIndex, ~(negative) is non-negative and >>> 31 gives 0. At group ==
                    // lastIndex, ~0 is -1 and >>> 31 gives 1.
                    int count = 8 - (~(group - lastIndex) >>> 31);
                    for (int index = 0; index < count; index++) {
                        if ((0xffL & slot) < 128L) {
                            Object key = elements[(group << 3) + index];
                            holder.b(key);
                        }
                        // Shifting by 8 brings the next slot's byte into the low bits, in step
                        // with the element index group * 8 + index.
                        slot >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastIndex) {
                    break;
                }
                group++;
            }
        }
        return registry.d();
    }

    @Override
    public final Object e(String key) {
        return registry.e(key);
    }

    @Override
    public final b0.g_2 f(String key, oa.a_2 valueProvider) {
        return registry.f(key, valueProvider);
    }
}
