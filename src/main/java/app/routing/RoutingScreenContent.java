/*
 * Composable callback that forwards to one of five screen pieces depending on kind, keeping its
 * arguments as untyped values in first, second and third. Kinds 0 to 3 cast these values and call
 * AppRoutingScreen, SearchField, NavigationBar or showUpdateBanner. Kind 4, and any other value,
 * calls g2_2.g with an UpdateClickAction built from the stored context, update info and state.
 * Each constructor must store objects of the types its kind casts to, or invoke throws
 * ClassCastException.
 */
package app.routing;

import android.content.Context;

import app.account.sync.ScreenLambdas;
import app.chat.ChatScopeState;
import app.ui.NavigationBarKt;
import app.ui.Section;
import app.ui.UpdateBannerSingletons;
import app.update.UpdateInfo;

import com.cyrelix.vpn.data.api.UpdateClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import q0.g2_2;

import v0.x0_2;
import v0.x_2;

public final class RoutingScreenContent implements Function2 {

    /**
     * The Context constructor sets 4 and the UpdateInfo constructor sets 3. The general
     * constructor takes the value as given, and anything outside 0 to 3 reaches the default
     * branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public RoutingScreenContent(Context context, UpdateInfo updateInfo, x0_2 state) {
        this.kind = 4;
        this.first = context;
        this.second = updateInfo;
        this.third = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                v0.q_2 composer = (v0.q_2) composerArg;
                AppRoutingComposables.AppRoutingScreen((AppRoutingViewModel) this.first, (ChatScopeState) this.second, (Function0) this.third, composer, x_2.D(1));
                break;
            }
            case 1: {
                v0.q_2 composer = (v0.q_2) composerArg;
                AppRoutingComposables.SearchField((String) this.first, (Function1) this.second, (h1.s_2) this.third, composer, x_2.D(385));
                break;
            }
            case 2: {
                v0.q_2 composer = (v0.q_2) composerArg;
                NavigationBarKt.NavigationBar((Section) this.first, (Function1) this.second, (h1.s_2) this.third, composer, x_2.D(1));
                break;
            }
            case 3: {
                v0.q_2 composer = (v0.q_2) composerArg;
                // For kind 3, second holds the modifier and third the click callback, which is how
                // the UpdateInfo constructor stores them.
                UpdateBannerSingletons.showUpdateBanner((UpdateInfo) this.first, (Function0) this.third, (h1.s_2) this.second, composer, x_2.D(1));
                break;
            }
            default: {
                // Here first, second and third must hold a Context, an UpdateInfo and an x0_2, in
                // the order the Context constructor stores them.
                Context context = (Context) this.first;
                UpdateInfo updateInfo = (UpdateInfo) this.second;
                x0_2 state = (x0_2) this.third;
                v0.q_2 composer = (v0.q_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.Q(changed & 1, (changed & 3) != 2)) {
                    // The single | evaluates both composer.h(context) and composer.f(updateInfo)
                    // on every pass. The UpdateClickAction is rebuilt if either reports true or
                    // the stored value is v0.l_2.a.
                    boolean inputsChanged = composer.h(context) | composer.f(updateInfo);
                    Object onClick = composer.N();
                    if (inputsChanged || onClick == v0.l_2.a) {
                        onClick = new UpdateClickAction(context, updateInfo, state, 5);
                        composer.k0(onClick);
                    }
                    g2_2.g((Function0) onClick, null, false, null, null, null, ScreenLambdas.cachedLambda1, composer, 805306368, 510);
                } else {
                    composer.T();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached by kinds 0 to 3 after their break; the default branch returns on its own.
        return Unit.INSTANCE;
    }

    /**
     * The changed argument is not stored. The modifier goes into second and the callback into
     * third.
     */
    public RoutingScreenContent(UpdateInfo updateInfo, Function0 onClick, h1.s_2 modifier, int changed) {
        this.kind = 3;
        this.first = updateInfo;
        this.third = onClick;
        this.second = modifier;
    }

    /**
     * Stores the three values in argument order under the given kind, so the caller must pass the
     * types that kind's branch casts to.
     */
    public RoutingScreenContent(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
