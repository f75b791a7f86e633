/*
 * Composable callback whose shape is set by the constructor used. Kind 0 calls
 * AppRoutingComposables.RoutingToggle with a label and modifier. Kind 1 calls
 * SupportComposables.ConversationItem with a conversation and a click callback. payload and extra
 * are typed Object and cast back in invoke according to kind, while active and enabled are passed
 * to either target unchanged.
 */
package app.routing;

import app.support.SupportComposables;

import com.cyrelix.vpn.data.api.SupportConversationDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v0.x_2;

public final class SupportActionHandler implements Function2 {

    public final int kind;

    /**
     * Holds the label String for kind 0 or the SupportConversationDto for kind 1.
     */
    public final Object payload;

    public final boolean active;

    public final boolean enabled;

    /**
     * Holds the h1.s_2 modifier for kind 0 or the Function0 click callback for kind 1.
     */
    public final Object extra;

    /**
     * The changed argument is not stored, and ConversationItem always receives x_2.D(1).
     */
    public SupportActionHandler(SupportConversationDto conversation, boolean active, boolean enabled, Function0 onClick, int changed) {
        this.kind = 1;
        this.payload = conversation;
        this.active = active;
        this.enabled = enabled;
        this.extra = onClick;
    }

    /**
     * The changed argument is not stored; RoutingToggle always receives x_2.D(3073).
     */
    public SupportActionHandler(boolean active, boolean enabled, String label, h1.s_2 modifier, int changed) {
        this.kind = 0;
        this.active = active;
        this.enabled = enabled;
        this.payload = label;
        this.extra = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String label = (String) this.payload;
                h1.s_2 modifier = (h1.s_2) this.extra;
                v0.q_2 composer = (v0.q_2) composerArg;
                AppRoutingComposables.RoutingToggle(this.active, this.enabled, label, modifier, composer, x_2.D(3073));
                break;
            }
            default: {
                SupportConversationDto conversation = (SupportConversationDto) this.payload;
                Function0 onClick = (Function0) this.extra;
                v0.q_2 composer = (v0.q_2) composerArg;
                SupportComposables.ConversationItem(conversation, this.active, this.enabled, onClick, composer, x_2.D(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
