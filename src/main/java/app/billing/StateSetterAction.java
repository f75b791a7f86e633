/*
 * A no-argument action that writes one v0.x0_2 state, with id choosing the write. It can clear the
 * state to null, set or flip a Boolean, choose an AuthMode, move an AnimationPhase, or set a
 * SettingsSection or map the current one to another. Each instance is bound to one state, so ids
 * that read the state need a value of the matching type or the cast throws.
 */
package app.billing;

import app.account.sync.SettingsSection;
import app.auth2.AuthMode;
import app.ui.AnimationPhase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int id;
    public final v0.x0_2 mutableState;

    public StateSetterAction(v0.x0_2 mutableState, int i) {
        this.id = i;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The default label sits mid-switch, but Java matches by value, not position. Any unlisted
        // id, such as 28 or -1, sets TRUE, just like 3, 9, 24 and 26.
        switch (this.id) {
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 22:
            case 23:
                this.mutableState.setValue(null);
                break;
            case 24:
            case 26:
                this.mutableState.setValue(Boolean.TRUE);
                break;
            case 25:
                this.mutableState.setValue(Boolean.FALSE);
                break;
            case 27:
                // Ids 27 and 4 both toggle. A null current value throws NullPointerException on
                // unboxing, and a non-Boolean value throws ClassCastException.
                this.mutableState.setValue(Boolean.valueOf(!((Boolean) this.mutableState.getValue()).booleanValue()));
                break;
            default:
                this.mutableState.setValue(Boolean.TRUE);
                break;
            case 0:
            case 1:
                this.mutableState.setValue(null);
                break;
            case 2:
            case 5:
            case 8:
                this.mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
            case 9:
                this.mutableState.setValue(Boolean.TRUE);
                break;
            case 4:
                this.mutableState.setValue(Boolean.valueOf(!((Boolean) this.mutableState.getValue()).booleanValue()));
                break;
            case 6:
                this.mutableState.setValue(AuthMode.SignUp);
                break;
            case 7:
                this.mutableState.setValue(AuthMode.SignIn);
                break;
            case 15:
                v0.x0_2 mutableState = this.mutableState;
                // Only Idle moves to Anticipate. Any other phase is left as it is, so calls after
                // the first do nothing until the phase returns to Idle.
                if (((AnimationPhase) mutableState.getValue()) == AnimationPhase.Idle) {
                    mutableState.setValue(AnimationPhase.Anticipate);
                    break;
                }
                break;
            case 16:
                // Ids 16 and 19 both set Account.
                this.mutableState.setValue(SettingsSection.Account);
                break;
            case 17:
                this.mutableState.setValue(SettingsSection.Main);
                break;
            case 18:
                this.mutableState.setValue(SettingsSection.Billing);
                break;
            case 19:
                this.mutableState.setValue(SettingsSection.Account);
                break;
            case 20:
                this.mutableState.setValue(SettingsSection.Support);
                break;
            case 21:
                v0.x0_2 mutableState2 = this.mutableState;
                SettingsSection settingsSection;
                // Maps by ordinal: 0, 1 and 3 go to Main and 2 goes to Account, so a state at
                // ordinal 2 becomes Account. A null value throws on ordinal(), and an ordinal
                // above 3 calls cb.j0_2.r() and returns null without writing.
                switch (((SettingsSection) mutableState2.getValue()).ordinal()) {
                    case 3:
                        settingsSection = SettingsSection.Main;
                        break;
                    case 1:
                    case 0:
                        settingsSection = SettingsSection.Main;
                        break;
                    case 2:
                        settingsSection = SettingsSection.Account;
                        break;
                    default:
                        cb.j0_2.r();
                        return null;
                }
                mutableState2.setValue(settingsSection);
                break;
        }
        return Unit.INSTANCE;
    }
}
