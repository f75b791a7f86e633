/*
 * Holds every argument of one AuthScreensKt.SignInTextBlock call and repeats that call whenever
 * invoke runs with a composer. The stored PhoneCountry, two oa.l_2 callbacks, title,
 * DelegatingInterceptor and two paddings are passed in their original order. Only the flags
 * change: bit 0 is ORed in and the result goes through v0.x_2.D.
 */
package app.auth2;

import app.ui.subscription.DelegatingInterceptor;
import app.ui.subscription.PhoneCountry;

public final class ProviderItemInvoker implements oa.p_2 {
    public final /* synthetic */ PhoneCountry item;
    public final /* synthetic */ oa.l_2 onClick;
    public final /* synthetic */ String title;
    public final /* synthetic */ oa.l_2 onChange;
    public final /* synthetic */ DelegatingInterceptor style;
    public final /* synthetic */ float horizontalPadding;
    public final /* synthetic */ float verticalPadding;
    /**
     * Flags from the original call; a stored 4 is sent to v0.x_2.D as 5.
     */
    public final /* synthetic */ int changedFlags;

    public ProviderItemInvoker(final PhoneCountry item, final oa.l_2 onClick, final String title, final oa.l_2 onChange, final DelegatingInterceptor style, final float horizontalPadding, final float verticalPadding, final int changedFlags) {
        this.item = item;
        this.onClick = onClick;
        this.title = title;
        this.onChange = onChange;
        this.style = style;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        final v0.q_2 composer2 = (v0.q_2)composer;
        ((Number)changed).intValue();
        final int updateChangedFlags = v0.x_2.D(this.changedFlags | 0x1);
        final PhoneCountry item = this.item;
        final oa.l_2 onClick = this.onClick;
        final String title = this.title;
        final oa.l_2 onChange = this.onChange;
        final DelegatingInterceptor style = this.style;
        final float horizontalPadding = this.horizontalPadding;
        final float verticalPadding = this.verticalPadding;
        // The argument order must match SignInTextBlock's parameter order, because every argument
        // is positional and several share a type.
        AuthScreensKt.SignInTextBlock(item, onClick, title, onChange, style, horizontalPadding, verticalPadding, composer2, updateChangedFlags);
        return ba.n_2.a;
    }
}
