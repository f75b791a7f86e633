/*
 * Starts sending a verification code for the contact the user picked. It maps the selected
 * ContactMethod to an AuthMethod and stores it. It then builds the contact string, either from the
 * email state or from the country's dial code plus the phone state, and launches a
 * ContactUpdateTask on the given scope. If Telegram is selected and no Telegram id is held, it
 * launches a TelegramLinkTask and stops. Otherwise it launches a SendCodeTask on a scope taken
 * from the view model, passing the method, contact, purpose and Telegram id.
 */
package app.auth2;

import android.content.Context;

import java.util.List;

import app.auth3.AuthMethod;
import app.billing.AuthViewModel;
import app.billing.SendCodeTask;
import app.di.AppComponent;
import app.ui.subscription.PhoneCountries;
import app.ui.subscription.PhoneCountry;
import v0.k2_2;

public final class SendCodeAction implements oa.a_2 {
    public final PhoneCountry country;
    public final za.z_2 scope;
    public final AuthViewModel viewModel;
    public final String purpose;
    public final v0.x0_2 methodState;
    public final v0.x0_2 authMethodState;
    public final v0.x0_2 phoneState;
    public final v0.x0_2 emailState;
    public final AppComponent appComponent;
    public final v0.x0_2 telegramIdState;
    public final Context context;
    public final v0.x0_2 pendingState;

    public SendCodeAction(PhoneCountry country, za.z_2 scope, AuthViewModel viewModel, String purpose,
            v0.x0_2 methodState, v0.x0_2 authMethodState, v0.x0_2 phoneState, v0.x0_2 emailState,
            AppComponent appComponent, v0.x0_2 telegramIdState, Context context, v0.x0_2 pendingState) {
        this.country = country;
        this.scope = scope;
        this.viewModel = viewModel;
        this.purpose = purpose;
        this.methodState = methodState;
        this.authMethodState = authMethodState;
        this.phoneState = phoneState;
        this.emailState = emailState;
        this.appComponent = appComponent;
        this.telegramIdState = telegramIdState;
        this.context = context;
        this.pendingState = pendingState;
    }

    @Override
    public final Object b() {
        k2_2 methodState = this.methodState;
        // Ordinal 0 maps to EMAIL and ordinal 1 to TELEGRAM. Any other ordinal calls cb.j0_2.r()
        // and returns null before any state is written.
        int ordinal = ((ContactMethod) methodState.getValue()).ordinal();
        AuthMethod telegram = AuthMethod.TELEGRAM;
        AuthMethod method;
        if (ordinal != 0) {
            if (ordinal != 1) {
                cb.j0_2.r();
                return null;
            }
            method = telegram;
        } else {
            method = AuthMethod.EMAIL;
        }
        v0.x0_2 authMethodState = this.authMethodState;
        // This write must come before the reads further down, because they take the method back
        // from this state rather than from the local.
        authMethodState.setValue(method);
        int contactOrdinal = ((ContactMethod) methodState.getValue()).ordinal();
        String contact;
        if (contactOrdinal != 0) {
            if (contactOrdinal != 1) {
                cb.j0_2.r();
                return null;
            }
            List countries = PhoneCountries.all;
            String phone = (String) phoneState.getValue();
            PhoneCountry country = this.country;
            String dialCode = country.dialCode;
            // Keep only the digits, cut to the country's number length
            StringBuilder builder = new StringBuilder();
            int length = phone.length();
            for (int i = 0; i < length; i++) {
                char charAt = phone.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            // For example, phone "(555) 12-34" keeps "5551234". That digit string goes through
            // xa.g_2.Z with digitCount and is appended to dialCode.
            contact = dialCode.concat(xa.g_2.Z(builder.toString(), country.digitCount));
        } else {
            contact = (String) emailState.getValue();
        }
        ContactMethod current = (ContactMethod) methodState.getValue();
        za.z_2 scope = this.scope;
        AppComponent appComponent = this.appComponent;
        if (current == ContactMethod.EMAIL) {
            // ContactUpdateTask gets 0 when the current method is EMAIL and 1 for any other
            // method, with the same contact string either way.
            za.b0_2.u(scope, null, new ContactUpdateTask(0, contact, null, appComponent), 3);
        } else {
            za.b0_2.u(scope, null, new ContactUpdateTask(1, contact, null, appComponent), 3);
        }
        AuthMethod selected = (AuthMethod) authMethodState.getValue();
        AuthViewModel viewModel = this.viewModel;
        v0.x0_2 telegramIdState = this.telegramIdState;
        if (selected == telegram) {
            String telegramId = (String) telegramIdState.getValue();
            // Telegram has to be linked before a code can be sent
            if (telegramId == null || xa.g_2.K(telegramId)) {
                // This path returns before SendCodeTask is launched, so this call sends no code.
                za.b0_2.u(scope, null, new TelegramLinkTask(viewModel, context, telegramIdState, pendingState, null, 1), 3);
                return ba.n_2.a;
            }
        }
        AuthMethod sendMethod = (AuthMethod) authMethodState.getValue();
        String telegramId = (String) telegramIdState.getValue();
        // The code request runs on a scope obtained from the view model, not on the scope field
        // used for the contact update and link tasks.
        za.b0_2.u(androidx.lifecycle.x0_2.i(viewModel), null,
                new SendCodeTask(viewModel, sendMethod, contact, this.purpose, telegramId, null), 3);
        return ba.n_2.a;
    }
}
