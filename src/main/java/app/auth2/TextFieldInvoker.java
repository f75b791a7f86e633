/*
 * Holds the arguments of one AuthScreensKt.ClickableLinkRow call and makes that call again on each
 * invoke with the supplied composer. The stored values are a text, an oa.l_2 callback, a modifier
 * and two sizes.
 */
package app.auth2;

public final class TextFieldInvoker implements oa.p_2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ oa.l_2 onTextChange;
    public final /* synthetic */ h1.s_2 modifier;
    public final /* synthetic */ float width;
    public final /* synthetic */ float height;
    public final /* synthetic */ int changedFlags;

    public TextFieldInvoker(final String text, final oa.l_2 onTextChange, final h1.s_2 modifier, final float width, final float height, final int changedFlags) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        final v0.q_2 composer2 = (v0.q_2)composer;
        ((Number)changed).intValue();
        // Bit 0 is ORed into the stored flags before v0.x_2.D, so a stored 0 becomes 1; width and
        // height must keep their order because both are floats.
        final int updateChangedFlags = v0.x_2.D(this.changedFlags | 0x1);
        final String text = this.text;
        final oa.l_2 onTextChange = this.onTextChange;
        final h1.s_2 modifier = this.modifier;
        final float width = this.width;
        final float height = this.height;
        AuthScreensKt.ClickableLinkRow(text, onTextChange, modifier, width, height, composer2, updateChangedFlags);
        return ba.n_2.a;
    }
}
