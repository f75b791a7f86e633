/*
 * Lays out the sign-in form for one AuthMode and hands it its values and callbacks. c reads the
 * current values of the form, code and secret state holders, builds or reuses one callback per
 * user action, and passes all of them with the layout settings to AuthScreensKt.SignInContent. The
 * constructor sets every field once, and c only reads them. Each callback is rebuilt only when the
 * composer's stored value is the empty marker or a check on one of its inputs returns true, so
 * most calls reuse earlier instances.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;

import app.actions.GoogleSignInAction;
import app.billing.AuthState;
import app.billing.AuthStateVariant;
import app.billing.LoginViewModel;
import app.billing.PurchaseSuccessMarker;
import app.billing.StateSetterAction;
import app.auth.AuthTask;
import app.di.AppComponent;
import app.billing3.PurchaseFlow;
import app.srsp.DispatchFunction;
import app.signin.google.GoogleSignInHelper;
import app.ui.subscription.DelegatingInterceptor;
import app.ui.subscription.PhoneCountry;

import com.cyrelix.vpn.data.api.MultiActionSupplier;

import v0.k2_2;

/**
 * Each field holds one constructor argument that c passes on to the form or to its callbacks. The
 * v0.x0_2 fields are shared state holders that the callbacks both read and write.
 */
public final class LoginFormContent implements oa.q_2 {
    public final boolean rememberMe;
    public final float topPadding;
    public final boolean isDarkTheme;
    public final DelegatingInterceptor callbacks;
    public final v0.x0_2 authStateFlow;
    public final za.z_2 scope;
    public final v0.x0_2 resendState;
    public final AppComponent appContainer;
    public final v0.x0_2 tokenState;
    public final Context context;
    public final PhoneCountry stateHolder;
    public final String email;
    public final v0.x0_2 codeState;
    public final GoogleSignInHelper pinProvider;
    public final LoginViewModel loginViewModel;
    public final d.l_2 resultLauncher;
    public final v0.x0_2 errorFlow;
    public final Activity activity;
    public final v0.x0_2 secretState;
    public final float cornerRadius;
    public final v0.x0_2 formState;
    public final v0.x0_2 timerState;
    public final v0.x0_2 userState;

    /**
     * Each argument is stored unchanged in the field of the same name.
     */
    public LoginFormContent(boolean rememberMe, float topPadding, boolean isDarkTheme, PhoneCountry stateHolder, DelegatingInterceptor callbacks, za.z_2 scope, LoginViewModel loginViewModel, d.l_2 resultLauncher, AppComponent appContainer, Context context, String email, Activity activity, GoogleSignInHelper pinProvider, float cornerRadius, v0.x0_2 formState, v0.x0_2 codeState, v0.x0_2 userState, v0.x0_2 secretState, v0.x0_2 authStateFlow, v0.x0_2 errorFlow, v0.x0_2 tokenState, v0.x0_2 resendState, v0.x0_2 timerState) {
        this.rememberMe = rememberMe;
        this.topPadding = topPadding;
        this.isDarkTheme = isDarkTheme;
        this.stateHolder = stateHolder;
        this.callbacks = callbacks;
        this.scope = scope;
        this.loginViewModel = loginViewModel;
        this.resultLauncher = resultLauncher;
        this.appContainer = appContainer;
        this.context = context;
        this.email = email;
        this.activity = activity;
        this.pinProvider = pinProvider;
        this.cornerRadius = cornerRadius;
        this.formState = formState;
        this.codeState = codeState;
        this.userState = userState;
        this.secretState = secretState;
        this.authStateFlow = authStateFlow;
        this.errorFlow = errorFlow;
        this.tokenState = tokenState;
        this.resendState = resendState;
        this.timerState = timerState;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        String secret;
        AuthMode authMode = (AuthMode) obj;
        v0.q_2 composer = (v0.q_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 1–2 of the flags are both clear, one of them is filled in from composer.d on
        // the mode's ordinal: 4 if it returns true, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.d(authMode.ordinal()) ? 4 : 2;
        }
        // The body runs only when Q returns true. Its second argument is false only when the flags
        // masked with 19 equal exactly 18. Example: flags 18 give 18 & 19 = 18, so false is
        // passed, while flags 4 give 0 and pass true.
        if (composer.Q(intValue & 1, (intValue & 19) != 18)) {
            // The top padding is topPadding only when rememberMe is set, otherwise 0.
            h1.s_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.c, 0.0f, rememberMe ? topPadding : 0, 0.0f, 0.0f, 13);
            // The vertical arrangement is z.j_2.e only when rememberMe is false and isDarkTheme is
            // true. Every other combination uses z.j_2.d.
            z.u_2 columnPolicy = z.t_2.a(rememberMe ? z.j_2.d : isDarkTheme ? z.j_2.e : z.j_2.d, h1.d_2.r, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            d1.i_2 localMap = composer.l();
            h1.s_2 materializedModifier = h1.a_2.c(paddedModifier, composer);
            g2.b0_2 nodeFactory = g2.i_2.b;
            // Emit the column node, then apply its measure policy, locals, key and modifier.
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            v0.x_2.A(columnPolicy, g2.i_2.e, composer);
            v0.x_2.A(localMap, g2.i_2.d, composer);
            g2.h_2 compositeKeySetter = g2.i_2.f;

            // The key is written on the S path, or whenever the stored value no longer equals
            // compositeKey.
            if (composer.S || !pa.k.a(composer.N(), Integer.valueOf(compositeKey))) {
                s.c_2.i(compositeKey, composer, compositeKey, compositeKeySetter);
            }
            v0.x_2.A(materializedModifier, g2.i_2.c, composer);
            v0.x0_2 formRef = formState;
            ContactChannel contactChannel = (ContactChannel) formRef.getValue();

            // The form setter and code setter are built only when the stored value is the empty
            // marker. After that the first instance is reused whatever the inputs.
            Object rememberedFormSetter = composer.N();
            v0.t0_2 emptyMarker = v0.l_2.a;
            if (rememberedFormSetter == emptyMarker) {
                rememberedFormSetter = new FetchPlansContinuation(formRef, 3);
                composer.k0(rememberedFormSetter);
            }
            oa.l_2 formSetter = (oa.l_2) rememberedFormSetter;
            v0.x0_2 codeRef = codeState;
            String code = (String) codeRef.getValue();

            Object rememberedCodeSetter = composer.N();
            if (rememberedCodeSetter == emptyMarker) {
                rememberedCodeSetter = new FetchPlansContinuation(codeRef, 5);
                composer.k0(rememberedCodeSetter);
            }
            oa.l_2 codeSetter = (oa.l_2) rememberedCodeSetter;
            // The user/secret setter depends on no checked input, so it is also built once.
            Object rememberedUserSecretSetter = composer.N();
            v0.x0_2 userRef = userState;
            v0.x0_2 secretRef = secretState;
            if (rememberedUserSecretSetter == emptyMarker) {
                rememberedUserSecretSetter = new DispatchFunction(7, userRef, secretRef);
                composer.k0(rememberedUserSecretSetter);
            }
            oa.l_2 userSecretSetter = (oa.l_2) rememberedUserSecretSetter;
            secret = (String) secretRef.getValue();
            PhoneCountry phoneCountryStateHolder = stateHolder;
            // The stateHolder-based setter is the first callback with a change check, so it is
            // rebuilt when the holder check returns true.
            boolean holderChanged = composer.h(phoneCountryStateHolder);
            Object rememberedHolderSecretSetter = composer.N();
            if (holderChanged || rememberedHolderSecretSetter == emptyMarker) {
                rememberedHolderSecretSetter = new AuthTask(phoneCountryStateHolder, userRef, secretRef, 5);
                composer.k0(rememberedHolderSecretSetter);
            }
            oa.l_2 holderSecretSetter = (oa.l_2) rememberedHolderSecretSetter;
            k2_2 authStateRef = authStateFlow;
            // The auth state is read twice for two instanceof tests. A null value makes both flags
            // false.
            boolean isPurchaseSuccess = (AuthState) authStateRef.getValue() instanceof PurchaseSuccessMarker;
            boolean isVariantState = (AuthState) authStateRef.getValue() instanceof AuthStateVariant;
            za.z_2 coroutineScope = scope;

            // The launch action is rebuilt when the scope, view model or result launcher check
            // returns true. Its checks are joined with non-short-circuit OR so every check runs in
            // the same order.
            boolean launchInputsChanged = composer.h(coroutineScope) | composer.h(loginViewModel);
            d.l_2 activityResultLauncher = resultLauncher;
            boolean launcherChanged = launchInputsChanged | composer.h(activityResultLauncher);
            Object rememberedLaunchAction = composer.N();
            if (launcherChanged || rememberedLaunchAction == emptyMarker) {
                rememberedLaunchAction = new MultiActionSupplier(coroutineScope, loginViewModel, activityResultLauncher, 3);
                composer.k0(rememberedLaunchAction);
            }
            oa.a_2 launchAction = (oa.a_2) rememberedLaunchAction;
            boolean holderOrScopeChanged = composer.h(phoneCountryStateHolder) | composer.h(coroutineScope);
            AppComponent appComponent = appContainer;
            boolean componentChanged = (holderOrScopeChanged | composer.h(appComponent)) | composer.h(loginViewModel);
            Context ctx = context;
            boolean contextChanged = componentChanged | composer.h(ctx);
            String emailAddress = email;

            // The submit action has six checked inputs: holder, scope, app component, view model,
            // context and email. The form, error, secret, code, token and resend holders it also
            // receives are not checked.
            boolean submitInputsChanged = contextChanged | composer.f(emailAddress);
            Object rememberedSubmitAction = composer.N();
            v0.x0_2 tokenRef = tokenState;

            v0.x0_2 resendRef = resendState;
            if (submitInputsChanged || rememberedSubmitAction == emptyMarker) {
                rememberedSubmitAction = new RestoreResult(phoneCountryStateHolder, coroutineScope, loginViewModel, emailAddress, formRef, errorFlow, secretRef, codeRef, appComponent, tokenRef, ctx, resendRef);
                composer.k0(rememberedSubmitAction);
            }
            oa.a_2 submitAction = (oa.a_2) rememberedSubmitAction;
            boolean scopeChanged = composer.h(coroutineScope);
            Activity hostActivity = activity;
            // The Google action has six checked inputs: scope, activity, view model, email,
            // context and the sign-in helper.
            boolean googleInputsChanged = (((scopeChanged | composer.h(hostActivity)) | composer.h(loginViewModel)) | composer.f(emailAddress)) | composer.h(ctx);
            GoogleSignInHelper googleSignInHelper = pinProvider;
            boolean helperChanged = googleInputsChanged | composer.h(googleSignInHelper);
            Object rememberedGoogleAction = composer.N();
            if (helperChanged || rememberedGoogleAction == emptyMarker) {
                rememberedGoogleAction = new GoogleSignInAction(coroutineScope, hostActivity, loginViewModel, emailAddress, ctx, googleSignInHelper, 1);
                composer.k0(rememberedGoogleAction);
            }
            oa.a_2 googleAction = (oa.a_2) rememberedGoogleAction;
            // The two timer actions share timerRef and differ only in the variant argument, 6 or
            // 7. Each is built once.
            Object rememberedFirstTimerAction = composer.N();
            v0.x0_2 timerRef = timerState;
            if (rememberedFirstTimerAction == emptyMarker) {
                rememberedFirstTimerAction = new StateSetterAction(timerRef, 6);
                composer.k0(rememberedFirstTimerAction);
            }
            oa.a_2 firstTimerAction = (oa.a_2) rememberedFirstTimerAction;
            Object rememberedSecondTimerAction = composer.N();
            if (rememberedSecondTimerAction == emptyMarker) {
                rememberedSecondTimerAction = new StateSetterAction(timerRef, 7);
                composer.k0(rememberedSecondTimerAction);
            }
            oa.a_2 secondTimerAction = (oa.a_2) rememberedSecondTimerAction;
            // The purchase action has three checked inputs: scope, view model and context.
            // tokenRef and resendRef go in unchecked, as in the submit action.
            boolean purchaseInputsChanged = (composer.h(coroutineScope) | composer.h(loginViewModel)) | composer.h(ctx);
            Object rememberedPurchaseAction = composer.N();
            if (purchaseInputsChanged || rememberedPurchaseAction == emptyMarker) {
                rememberedPurchaseAction = new PurchaseFlow(coroutineScope, loginViewModel, ctx, tokenRef, resendRef);
                composer.k0(rememberedPurchaseAction);
            }
            // The last flag word shifts the incoming flags left by 12 and masks them with 57344,
            // moving bits 1–3 into bits 13–15, then ORs in 1769472. Example: incoming 4 becomes
            // 16384, giving 1785856.
            AuthScreensKt.SignInContent(contactChannel, formSetter, code, codeSetter, phoneCountryStateHolder, userSecretSetter, secret, holderSecretSetter, callbacks, isPurchaseSuccess, isVariantState, launchAction, submitAction, googleAction, authMode, firstTimerAction, secondTimerAction, (oa.a_2) rememberedPurchaseAction, isDarkTheme, rememberMe, cornerRadius, composer, 199728, ((intValue << 12) & 57344) | 1769472);
            composer.p(true);
        } else {
            // Reached when Q returns false: no layout is emitted and no callback is built.
            composer.T();
        }
        return ba.n_2.a;
    }
}
