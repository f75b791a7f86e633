/*
 * Parameterless action with two kinds over three untyped values. Kind 0 toggles the category
 * filter of an AppRoutingViewModel against the category held in the UI state. Any other kind runs
 * NetworkUtils.performHaptic and then passes a VpnServer to a Function1 callback.
 */
package app.routing;

import app.util.NetworkUtils;

import com.cyrelix.vpn.domain.model.AppCategory;
import com.cyrelix.vpn.domain.model.VpnServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import v0.x0_2;

public final class ServerSelectAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public ServerSelectAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppRoutingViewModel appRoutingViewModel = (AppRoutingViewModel) this.first;
                // Example: current null and clicked X gives X; current X and clicked Y gives Y;
                // current X and clicked X gives null. The comparison is by reference.
                AppCategory current = ((AppRoutingUiState) ((x0_2) this.third).getValue()).selectedCategory;
                AppCategory clicked = (AppCategory) this.second;
                // Selecting the active category again clears the filter.
                AppCategory category = current == clicked ? null : clicked;
                // The chosen category, which may be null, goes to categoryFilter.h.
                appRoutingViewModel.categoryFilter.h(category);
                break;
            default:
                // The haptic call runs before the callback. Here first, second and third must be a
                // w1.a_2, a Function1 and a VpnServer.
                NetworkUtils.performHaptic((w1.a_2) this.first);
                ((Function1) this.second).invoke((VpnServer) this.third);
                break;
        }
        return Unit.INSTANCE;
    }
}
