/*
 * Runs one of fifteen small suspendable actions, chosen by the integer kind: kinds 0 to 13 each
 * have their own branch and any other kind takes the last branch, which create always rebuilds
 * with kind 14. The constructor captures up to three values; create builds a fresh instance bound
 * to a Continuation; invoke calls create and then invokeSuspend, which does the work. The actions
 * fall into three groups. One stops a child process and resets a SessionController. Several adjust
 * navigation or UI state. The rest write or clear entries through an r4.b_2 handed in as the
 * invoke argument.
 */
package app.srsp;

import android.util.Log;

import com.cyrelix.vpn.domain.model.AdblockLevel;
import com.cyrelix.vpn.domain.model.ConnectionMode;

import app.billing.BillingState;
import app.billing.BillingToken;
import app.billing.BillingUnknown;
import app.fetch2.ComposeUtils;
import app.preferences.AdblockRepository;
import app.preferences.BypassPackagesRepository;
import app.preferences.BypassRepository;
import app.preferences.ConnectionModeRepository;
import app.preferences.RecentServersPrefsKeys;
import app.preferences.ServerPrefsKeys;
import app.preferences.UpdateStore;
import app.auth3.AuthMethod;
import app.storage.SecureStorage;
import app.ui.Section;
import app.ui.subscription.PhoneCountries;
import app.account.sync.HomeSection;
import app.account.sync.SettingsSection;
import app.update.VersionComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class SuspendActionLambda extends ha.j_2 implements oa.p_2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend, and is passed unchanged to every
     * instance that create builds.
     */
    public final int kind;
    public final Object secondArg;
    /**
     * Not final: kinds 0, 1 and 7 to 13 leave it unset at construction, and create fills it with
     * the invoke argument. The other kinds capture it in the three-value constructor, and create
     * ignores its argument for them.
     */
    public Object receiver;
    public final Object firstArg;


    /**
     * Used for kinds 2 to 6 and 14, whose receiver is a captured value rather than the invoke
     * argument.
     */
    public SuspendActionLambda(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.receiver = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    /**
     * Leaves receiver null; create assigns it right after construction for the kinds that use this
     * form.
     */
    public SuspendActionLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    /**
     * Every call builds a new instance, so state set during invokeSuspend is never shared between
     * runs. Kinds 0, 1 and 7 to 13 store obj as receiver; the others copy the existing receiver
     * and drop obj.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((Process) this.firstArg, (SessionController) this.secondArg, continuation, 0);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 1: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((a2.b0_2) this.firstArg, (g0.r1_2) this.secondArg, continuation, 1);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 2:
                return new SuspendActionLambda((h5.x_2) this.receiver, (v0.x0_2) this.firstArg, (v0.x0_2) this.secondArg, continuation, 2);
            case 3:
                return new SuspendActionLambda((v0.x0_2) this.receiver, (i5.n_2) this.firstArg, (f1.s_2) this.secondArg, continuation, 3);
            case 4:
                return new SuspendActionLambda((String) this.receiver, (v0.x0_2) this.firstArg, (v0.x0_2) this.secondArg, continuation, 4);
            case 5:
                return new SuspendActionLambda((v0.x0_2) this.receiver, (v0.x0_2) this.firstArg, (v0.x0_2) this.secondArg, continuation, 5);
            case 6:
                return new SuspendActionLambda((Section) this.receiver, (oa.a_2) this.firstArg, (v0.x0_2) this.secondArg, continuation, 6);
            case 7: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((AdblockRepository) this.firstArg, (AdblockLevel) this.secondArg, continuation, 7);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 8: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((BypassPackagesRepository) this.firstArg, (Set) this.secondArg, continuation, 8);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 9: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((ConnectionModeRepository) this.firstArg, (ConnectionMode) this.secondArg, continuation, 9);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 10: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((BypassRepository) this.firstArg, (String) this.secondArg, continuation, 10);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 11: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((String) this.firstArg, (String) this.secondArg, continuation, 11);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 12: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((SecureStorage) this.firstArg, (String) this.secondArg, continuation, 12);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            case 13: {
                SuspendActionLambda functionalImpl = new SuspendActionLambda((UpdateStore) this.firstArg, (String) this.secondArg, continuation, 13);
                functionalImpl.receiver = obj;
                return functionalImpl;
            }
            default:
                return new SuspendActionLambda((HomeSection) this.receiver, (oa.a_2) this.firstArg, (v0.x0_2) this.secondArg, continuation, 14);
        }
    }

    /**
     * Kinds 0, 1 and the last kind return whatever invokeSuspend produced, such as the Integer
     * from the error log in kind 0. All other kinds discard that result and return ba.n_2.a.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return ((SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2)).invokeSuspend(ba.n_2.a);
            case 1:
                return ((SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2)).invokeSuspend(ba.n_2.a);
            case 2: {
                SuspendActionLambda created = (SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                SuspendActionLambda created = (SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                SuspendActionLambda created = (SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                SuspendActionLambda created = (SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                SuspendActionLambda created = (SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                SuspendActionLambda created = (SuspendActionLambda) create((r4.b_2) obj, (Continuation) obj2);
                ba.n_2 unit = ba.n_2.a;
                created.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((SuspendActionLambda) create((za.z_2) obj, (Continuation) obj2)).invokeSuspend(ba.n_2.a);
        }
    }

    /**
     * Each branch casts receiver, firstArg and secondArg to the types its create branch passed in,
     * so a kind must be paired with arguments of those types or the casts throw.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        // Only kind 10 assigns this; it stays null there when no stored id string exists.
        Collection savedIds = null;
        switch (i) {
            case 0: {
                za.z_2 scope = (za.z_2) this.receiver;
                ra.a_2.B(obj);
                // ask the process to exit, force-kill it if it is still running afterwards
                try {
                    ((Process) this.firstArg).destroy();
                    Process process = (Process) this.firstArg;
                    try {
                        // A Throwable from the wait is kept as a ba.h_2 instead of propagating, so
                        // the force-kill check below still runs.
                        obj = ProcessAndViewCompat.waitForProcess(process);
                    } catch (Throwable t) {
                        obj = new ba.h_2(t);
                    }
                    Boolean fallback = Boolean.FALSE;

                    // A wrapped failure counts as FALSE, so a failed wait and a FALSE result both
                    // lead to destroyProcess and a further brief wait.
                    if (!((Boolean) (obj instanceof ba.h_2 ? fallback : obj)).booleanValue()) {
                        Log.w("SrspAndroidManager", "srsp-android-client did not exit within 400ms — force killing");
                        ProcessAndViewCompat.destroyProcess((Process) this.firstArg);
                        Process killedProcess = (Process) this.firstArg;
                        try {
                            // Any failure of this last wait is swallowed, so the branch still
                            // returns normally.
                            ProcessAndViewCompat.waitBriefly(killedProcess);
                        } catch (Throwable ignored) {
                        }
                    }
                    // Before this value reaches the caller, the finally block clears the
                    // controller's process, sets activePort to null and calls cleanupStaleFiles.
                    // It does this whether the stop succeeded or threw.
                    return ba.n_2.a;
                } catch (Exception e) {
                    // An Exception thrown while stopping is logged, and the int that Log.e returns
                    // is boxed and returned; the finally block still runs afterwards.
                    Integer logResult = new Integer(Log.e("SrspAndroidManager", "Error stopping srsp-android-client: " + e.getMessage()));
                    return logResult;
                } finally {
                    ((SessionController) this.secondArg).process = null;
                    ((SessionController) this.secondArg).activePort.set(null);
                    ((SessionController) this.secondArg).cleanupStaleFiles();
                    Log.i("SrspAndroidManager", "srsp-android-client stopped");
                }
            }
            case 1: {
                ra.a_2.B(obj);
                za.z_2 scope = (za.z_2) this.receiver;
                // Calls za.b0_2.u twice on the same scope with the same two captured values, once
                // with a g0.r0_2 built with 1 and once with one built with 2. Only the second
                // call's result is returned.
                za.b0_2.u(scope, null, new g0.r0_2((a2.b0_2) this.firstArg, (g0.r1_2) this.secondArg, null, 1), 1);
                return za.b0_2.u(scope, null, new g0.r0_2((a2.b0_2) this.firstArg, (g0.r1_2) this.secondArg, null, 2), 1);
            }
            case 2: {
                h5.x_2 navigationController = (h5.x_2) this.receiver;
                ba.n_2 unit = ba.n_2.a;
                ra.a_2.B(obj);
                BillingState billingState = (BillingState) ((v0.x0_2) this.firstArg).getValue();
                String currentValue = (String) ((v0.x0_2) this.secondArg).getValue();
                // Does nothing while the second state holds null or the billing state is
                // BillingUnknown. Past this check the billing state is cast to BillingToken, so
                // any other BillingState subtype fails the cast.
                if (currentValue != null && !(billingState instanceof BillingUnknown)) {
                    String token = ((BillingToken) billingState).token;
                    // Acts when the token is null or xa.g_2.K returns true for it.
                    if (token == null || xa.g_2.K(token)) {
                        h5.g_2 navigationEntry = (h5.g_2) navigationController.g.n();
                        if (navigationEntry != null) {
                            h5.s_2 destination = navigationEntry.g;
                            if (destination != null) {
                                String route = destination.l;
                                // Navigates only when the current entry has a non-null route other
                                // than "login". This keeps the branch from navigating to "login"
                                // again while that route is already shown.
                                if (route != null && !route.equals("login")) {
                                    h5.x_2.j(navigationController, "login", ComposeUtils.buildNavOptions(new PlansResult(19)), 4);
                                }
                            }
                        }
                    }
                }
                return unit;
            }
            case 3: {
                ra.a_2.B(obj);
                for (Object entry : (Iterable) ((Set) ((v0.x0_2) this.receiver).getValue())) {
                    h5.d0_2 navigator = (i5.n_2) this.firstArg;
                    // An entry is passed to navigator.b().b only when it is in neither the
                    // navigator's current list nor the secondArg collection. So entries already
                    // present in either place are skipped, and running the branch again adds
                    // nothing new.
                    if (!((List) navigator.b().e.f.getValue()).contains(entry) && !((f1.s_2) this.secondArg).contains(entry)) {
                        navigator.b().b((h5.g_2) entry);
                    }
                }
                return ba.n_2.a;
            }
            case 4: {
                ra.a_2.B(obj);
                // Only fills secondArg when xa.g_2.K returns true for firstArg's value, so a value
                // already present there is left untouched. It is filled with the code that
                // PhoneCountries maps from the captured language tag in receiver.
                if (xa.g_2.K((String) ((v0.x0_2) this.firstArg).getValue())) {
                    ((v0.x0_2) this.secondArg).setValue(PhoneCountries.fromLanguageTag((String) this.receiver).code);
                }
                return ba.n_2.a;
            }
            case 5: {
                v0.x0_2 emailState = (v0.x0_2) this.firstArg;
                ra.a_2.B(obj);
                // Copies the last email in only when the method is EMAIL and xa.g_2.K returns true
                // for the current email. The copied value must also be non-null, and K must return
                // false for it.
                if (((AuthMethod) ((v0.x0_2) this.receiver).getValue()) == AuthMethod.EMAIL && xa.g_2.K((String) emailState.getValue())) {
                    String lastEmail = (String) ((v0.x0_2) this.secondArg).getValue();
                    if (lastEmail != null && !xa.g_2.K(lastEmail)) {
                        emailState.setValue(lastEmail);
                    }
                }
                return ba.n_2.a;
            }
            case 6: {
                ra.a_2.B(obj);
                Section section = (Section) this.receiver;
                // A null section skips both the state update and the callback.
                if (section != null) {
                    oa.a_2 onSelected = (oa.a_2) this.firstArg;
                    ((v0.x0_2) this.secondArg).setValue(section);
                    onSelected.b();
                }
                return ba.n_2.a;
            }
            case 7: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                AdblockRepository adblockRepository = (AdblockRepository) this.firstArg;
                ra.a_2.B(obj);
                // Stores the level's serialized key first and then calls prefs.c on enabledKey,
                // both on the same prefs object.
                prefs.d(adblockRepository.levelKey, ((AdblockLevel) this.secondArg).getSerializedKey());
                prefs.c(adblockRepository.enabledKey);
                return ba.n_2.a;
            }
            case 8: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                r4.d_2 packagesKey = ((BypassPackagesRepository) this.firstArg).bypassPackagesKey;
                Iterable packages = (Iterable) ((Set) this.secondArg);
                ArrayList nonBlank = new ArrayList();
                for (Object item : packages) {
                    // Items for which xa.g_2.K returns true are dropped before storing. For
                    // example, a set of "a", a K-true string and "b" keeps only "a" and "b".
                    if (!xa.g_2.K((String) item)) {
                        nonBlank.add(item);
                    }
                }
                // The kept package names are passed with "," to ca.m_2.k0, and the result is
                // stored under bypassPackagesKey; this runs even when no names remain.
                prefs.d(packagesKey, ca.m_2.k0(nonBlank, ",", null, null, null, 62));
                return ba.n_2.a;
            }
            case 9: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                prefs.d(((ConnectionModeRepository) this.firstArg).selectedModeKey, ((ConnectionMode) this.secondArg).getStorageValue());
                return ba.n_2.a;
            }
            case 10: {
                String serverId = (String) this.secondArg;
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                // recent ids are stored joined by the unit separator, newest first, at most 12
                String storedIds = (String) prefs.b(RecentServersPrefsKeys.recentServerIdsKey);
                if (storedIds != null) {
                    Iterable parts = xa.g_2.T(storedIds, new String[]{"\u001f"});
                    ArrayList nonBlank = new ArrayList();
                    for (Object item : parts) {
                        if (!xa.g_2.K((String) item)) {
                            nonBlank.add(item);
                        }
                    }
                    savedIds = nonBlank;
                }
                // With nothing stored, the branch starts from ca.t_2.f instead, so the steps below
                // always get a collection.
                if (savedIds == null) {
                    savedIds = ca.t_2.f;
                }
                ArrayList recent = new ArrayList(savedIds);
                // The list is adjusted with a VersionComparator built from the new server id and 3
                // before that id is inserted.
                ca.r_2.Z(recent, new VersionComparator(serverId, 3));
                // The new id goes in at index 0, whatever the adjusted list contains.
                recent.add(0, serverId);
                // Trims from the end. For example, 12 saved ids plus the new one make 13, so the
                // single oldest id is removed.
                while (recent.size() > 12) {
                    recent.remove(recent.size() - 1);
                }
                prefs.d(RecentServersPrefsKeys.recentServerIdsKey, ca.m_2.k0(recent, "\u001f", null, null, null, 62));
                return ba.n_2.a;
            }
            case 11: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                // Writes the id before the name, both on the same prefs object.
                prefs.d(ServerPrefsKeys.selectedServerIdKey, (String) this.firstArg);
                prefs.d(ServerPrefsKeys.selectedServerNameKey, (String) this.secondArg);
                return ba.n_2.a;
            }
            case 12: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                SecureStorage secureStorage = (SecureStorage) this.firstArg;
                // Stores secondArg under the holder key, then calls prefs.c on the store and cache
                // keys.
                prefs.d((r4.d_2) secureStorage.holder, (String) this.secondArg);
                prefs.c((r4.d_2) secureStorage.store);
                prefs.c((r4.d_2) secureStorage.cache);
                return ba.n_2.a;
            }
            case 13: {
                r4.b_2 prefs = (r4.b_2) this.receiver;
                ra.a_2.B(obj);
                // Overwrites lastNotifiedVersionKey with the captured string.
                prefs.d(((UpdateStore) this.firstArg).lastNotifiedVersionKey, (String) this.secondArg);
                return ba.n_2.a;
            }
            default: {
                ba.n_2 unit = ba.n_2.a;
                ra.a_2.B(obj);
                HomeSection homeSection = (HomeSection) this.receiver;
                if (homeSection != null) {
                    oa.a_2 onSelected = (oa.a_2) this.firstArg;
                    v0.x0_2 sectionState = (v0.x0_2) this.secondArg;
                    // Maps the section by its ordinal: 0 becomes SettingsSection.Main and 1
                    // becomes SettingsSection.Support.
                    int ordinal = homeSection.ordinal();
                    SettingsSection settingsSection;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            // Any other ordinal calls cb.j0_2.r and returns null, without touching
                            // the state or calling the callback.
                            cb.j0_2.r();
                            return null;
                        }
                        settingsSection = SettingsSection.Support;
                    } else {
                        settingsSection = SettingsSection.Main;
                    }
                    // The state is set before the callback runs, so onSelected already sees the
                    // new section.
                    sectionState.setValue(settingsSection);
                    onSelected.b();
                }
                return unit;
            }
        }
    }
}
