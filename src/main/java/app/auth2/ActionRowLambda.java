/*
 * Holds the arguments of ContactScreens.ContactCardContent so that invoke can call it again with
 * the same callbacks and flag and a new composer.
 */
package app.auth2;

/** Calls {@link ContactScreens#ContactCardContent} again with the captured arguments. */
public final class ActionRowLambda implements oa.p_2 {
    public final oa.a_2 onLeading;
    public final oa.a_2 onTrailing;
    public final boolean enabled;
    public final int changedFlags;

    public ActionRowLambda(oa.a_2 onLeading, oa.a_2 onTrailing, boolean enabled, int changedFlags) {
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        v0.q_2 composer = (v0.q_2) o;
        ((Integer) o1).getClass();
        // The stored changedFlags, with its lowest bit set, go through v0.x_2.D. The second
        // argument is only cast to Integer and then dropped.
        int updatedFlags = v0.x_2.D(this.changedFlags | 1);
        ContactScreens.ContactCardContent(onLeading, onTrailing, enabled, composer, updatedFlags);
        return ba.n_2.a;
    }
}
