/*
 * Holds every argument of AuthScreensKt.ProviderIconButton, from the click callback to the label
 * and both flag words, so that invoke can call it again with a new composer.
 */
package app.auth2;

/** Calls {@link AuthScreensKt#ProviderIconButton} again with the captured arguments. */
public final class DetailTextLambda implements oa.p_2 {
    public final oa.a_2 onClick;
    public final boolean enabled;
    public final float startPadding;
    public final float endPadding;
    public final Integer iconRes;
    public final String label;
    public final int changedFlags;
    public final int defaultFlags;

    public DetailTextLambda(oa.a_2 onClick, boolean enabled, float startPadding, float endPadding, Integer iconRes,
            String label, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.iconRes = iconRes;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        v0.q_2 composer = (v0.q_2) o;
        ((Integer) o1).getClass();
        // Only changedFlags gets its lowest bit set and passes through v0.x_2.D; defaultFlags goes
        // on as stored. The second argument is cast to Integer and otherwise unused.
        int updatedFlags = v0.x_2.D(changedFlags | 1);
        AuthScreensKt.ProviderIconButton(onClick, enabled, startPadding, this.endPadding, iconRes, label, composer,
                updatedFlags, defaultFlags);
        return ba.n_2.a;
    }
}
