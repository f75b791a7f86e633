/*
 * A no-argument action that writes a fixed pair of values, chosen by kind, into two state holders
 * and returns ba.n_2.a.
 */
package app.auth2;

import java.util.ArrayList;

import app.ui.AnimationPhase;
import app.ui.VpnScreens;

public final class ResetStateAction implements oa.a_2 {
    public final int kind;
    /**
     * The two holders take values of different types depending on kind: an AuthMode and a Boolean
     * for kinds 0 and 1, a list and an AnimationPhase for kind 2.
     */
    public final v0.x0_2 first;
    public final v0.x0_2 second;

    public ResetStateAction(v0.x0_2 first, v0.x0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                {
                    // Kind 0 selects sign-in and kind 1 sign-up, and each also resets the second
                    // holder to false.
                    AuthMode mode = AuthMode.SignIn;
                    first.setValue(mode);
                    Boolean bool = Boolean.FALSE;
                    second.setValue(bool);
                    break;
                }
            case 1:
                {
                    AuthMode mode = AuthMode.SignUp;
                    first.setValue(mode);
                    Boolean bool = Boolean.FALSE;
                    second.setValue(bool);
                    break;
                }
            case 2:
                {
                    // Kind 2 stores a fresh list from VpnScreens.createItems and sets the phase
                    // back to Idle.
                    ArrayList list = VpnScreens.createItems();
                    first.setValue(list);
                    AnimationPhase phase = AnimationPhase.Idle;
                    second.setValue(phase);
                    break;
                }
            default:
                // Any other kind clears both holders to null.
                first.setValue(null);
                second.setValue(null);
                break;
        }
        return ba.n_2.a;
    }
}
