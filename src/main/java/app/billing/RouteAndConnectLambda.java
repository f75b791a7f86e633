/*
 * One suspend lambda class with three behaviours chosen by kind, sharing six untyped fields whose
 * meaning changes per kind. Kind 0 reads a pending Route and, when it is allowed, sets a section
 * state, navigates the h5.x_2 object and reports the route to a callback. Kind 1 mirrors a
 * connection state into four v0.x0_2 flags and an error text. Kind 2 connects a LocalSocket,
 * checks the peer's uid and sends a JSON start request through TunnelController.sendRequest,
 * returning the TetherResult. Each run goes through create, which copies the fields into a fresh
 * instance, and invoke, which runs invokeSuspend once.
 */
package app.billing;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import app.account.sync.HomeSection;
import app.connection.ConnectionStateConnected;
import app.connection.ConnectionStateConnecting;
import app.connection.ConnectionStateError;
import app.network.ErrorResult;
import app.network.GuestAccounts;
import app.network.LanCandidate;
import app.network.TetherResult;
import app.network.TunnelController;
import app.routing2.Route;
import app.srsp.ValueMapper;
import app.ui.Section;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class RouteAndConnectLambda extends SuspendLambda implements Function2 {
    /**
     * Picks the branch in create, invoke and invokeSuspend. The typed constructor fixes it at 0,
     * and the general one takes it from its last argument.
     */
    public final int kind;
    /**
     * The field names fit kind 0 only loosely. This field is the route callback for kind 0, a
     * Context for kind 1 and a TunnelController for kind 2, as the casts in create show.
     */
    public final Object this$0;
    /**
     * Per kind, status holds the Route state, the connection state or the LanCandidate, and
     * logNotify holds the session state, a flag state or the LocalSocket.
     */
    public final Object status;
    public final Object logNotify;
    /**
     * authStatus is the section state, a flag state or the socket address. username is a state set
     * to HomeSection.Support, a flag state or the guest list. navController is the h5.x_2, the
     * error-text state or a string passed to sendRequest.
     */
    public final Object authStatus;
    public final Object username;
    public final Object navController;

    public RouteAndConnectLambda(Function1 function1, v0.x0_2 mutableState, v0.x0_2 mutableState2, v0.x0_2 mutableState3, h5.x_2 navigationController, v0.x0_2 mutableState4, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.this$0 = function1;
        this.status = mutableState;
        this.logNotify = mutableState2;
        this.authStatus = mutableState3;
        // The h5.x_2 is the fifth parameter and the fourth state is the sixth, stored in
        // navController and username respectively. create case 0 passes them back in that same
        // order.
        this.navController = navigationController;
        this.username = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept. Each case rebuilds the lambda from the stored fields
        // with the new continuation, and the casts in the last two cases throw if a field holds
        // the wrong type.
        switch (this.kind) {
            case 0:
                return new RouteAndConnectLambda((Function1) this.this$0, (v0.x0_2) this.status, (v0.x0_2) this.logNotify, (v0.x0_2) this.authStatus, (h5.x_2) this.navController, (v0.x0_2) this.username, continuation);
            case 1:
                return new RouteAndConnectLambda((Context) this.this$0, (v0.x0_2) this.status, (v0.x0_2) this.logNotify, (v0.x0_2) this.authStatus, (v0.x0_2) this.username, (v0.x0_2) this.navController, continuation, 1);
            default:
                return new RouteAndConnectLambda((TunnelController) this.this$0, (LanCandidate) this.status, (LocalSocket) this.logNotify, (LocalSocketAddress) this.authStatus, (List) this.username, (String) this.navController, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Kinds 0 and 1 discard invokeSuspend's return value, including the null from kind 0's
        // unmatched-ordinal branch, and return Unit. Only kind 2 hands back its TetherResult.
        switch (this.kind) {
            case 0: {
                RouteAndConnectLambda routeJob = (RouteAndConnectLambda) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                routeJob.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                RouteAndConnectLambda stateJob = (RouteAndConnectLambda) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                stateJob.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((RouteAndConnectLambda) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    Function1 onRoute = (Function1) this.this$0;
                    v0.x0_2 section = (v0.x0_2) this.authStatus;
                    h5.x_2 navController = (h5.x_2) this.navController;
                    // Rethrows at once if the lambda was resumed with a failed Result.
                    ResultKt.throwOnFailure(result);
                    Route route = (Route) ((v0.x0_2) this.status).getValue();
                    // A null route means nothing is pending, and the run ends with Unit without
                    // touching any state.
                    if (route != null) {
                        Object session = ((v0.x0_2) this.logNotify).getValue();
                        ActiveSession activeSession;
                        if (session instanceof ActiveSession) {
                            activeSession = (ActiveSession) session;
                        } else {
                            activeSession = null;
                        }
                        // Signed in requires the session to be an ActiveSession with a non-null,
                        // non-blank id. For example, an id of only spaces counts as signed out.
                        boolean signedIn = false;
                        if (activeSession != null) {
                            String id = activeSession.id;
                            if (id != null && !StringsKt.isBlank(id)) {
                                signedIn = true;
                            }
                        }
                        // Apart from About, routes are only followed with a signed-in session.
                        if (route == Route.SrsIdReturn) {
                            // SrsIdReturn goes straight to onRoute with no navigation, and it is
                            // dropped entirely when signed out.
                            if (signedIn) {
                                onRoute.invoke(route);
                            }
                        } else if (route == Route.About || signedIn) {
                            // Ordinals 0 to 2 set the section to Home, Servers or Settings and go
                            // to main. Ordinal 3 goes to settings, and 4 to 6 go to billing, about
                            // or app_routing. Ordinal 7 only reaches onRoute. Reordering Route's
                            // constants changes this mapping.
                            switch (route.ordinal()) {
                                case 0:
                                    section.setValue(Section.Home);
                                    h5.x_2.j(navController, "main", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 1:
                                    section.setValue(Section.Servers);
                                    h5.x_2.j(navController, "main", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 2:
                                    section.setValue(Section.Settings);
                                    h5.x_2.j(navController, "main", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 3:
                                    ((v0.x0_2) this.username).setValue(HomeSection.Support);
                                    h5.x_2.j(navController, "settings", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 4:
                                    h5.x_2.j(navController, "billing", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 5:
                                    h5.x_2.j(navController, "about", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 6:
                                    h5.x_2.j(navController, "app_routing", x6.a_2.D(new ValueMapper(20)), 4);
                                    break;
                                case 7:
                                    break;
                                default:
                                    // An ordinal above 7 calls cb.j0_2.r() and returns null, so
                                    // onRoute is not called.
                                    cb.j0_2.r();
                                    return null;
                            }
                            // Runs after the state change and navigation for every allowed route,
                            // ordinal 7 included.
                            onRoute.invoke(route);
                        }
                    }
                    return unit;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    v0.x0_2 connectionState = (v0.x0_2) this.status;
                    // The logNotify flag is cleared for every state except connecting, so it keeps
                    // its value only while connecting.
                    if (!(connectionState.getValue() instanceof ConnectionStateConnecting)) {
                        ((v0.x0_2) this.logNotify).setValue(Boolean.FALSE);
                    }
                    // authStatus is cleared once the state is connected or error. Any other state
                    // leaves it as it is.
                    if (connectionState.getValue() instanceof ConnectionStateConnected || connectionState.getValue() instanceof ConnectionStateError) {
                        ((v0.x0_2) this.authStatus).setValue(Boolean.FALSE);
                    }
                    // On error the username flag is also cleared, and the text state gets the
                    // message that a.a_2.a0 builds from the context and the error. The state is
                    // read afresh by each check.
                    if (connectionState.getValue() instanceof ConnectionStateError) {
                        ((v0.x0_2) this.username).setValue(Boolean.FALSE);
                        v0.x0_2 errorText = (v0.x0_2) this.navController;
                        Context context = (Context) this.this$0;
                        Object value = connectionState.getValue();
                        errorText.setValue(a.a_2.a0(context, ((ConnectionStateError) value).error));
                    }
                    return unit;
                }
                default: {
                    LocalSocket socket = (LocalSocket) this.logNotify;
                    ResultKt.throwOnFailure(result);
                    TunnelController controller = (TunnelController) this.this$0;
                    LanCandidate candidate = (LanCandidate) this.status;
                    TetherResult outcome;
                    // If the candidate is no longer the current endpoint, no connection is
                    // attempted and ENDPOINT_CHANGED is returned.
                    if (!controller.endpointState.isCurrent(candidate)) {
                        outcome = new ErrorResult("ENDPOINT_CHANGED");
                    } else {
                        // An IOException from connect is not caught in this branch. It leaves
                        // through the catch below unchanged.
                        socket.connect((LocalSocketAddress) this.authStatus);
                        // Only a peer running under this app's own uid is accepted.
                        if (socket.getPeerCredentials().getUid() != android.os.Process.myUid()) {
                            outcome = new ErrorResult("BAD_PEER");
                        } else {
                            // Sets a 17000 ms read timeout on the socket, which bounds any read
                            // made during sendRequest below.
                            socket.setSoTimeout(17000);
                            List guests = (List) this.username;
                            // The start request asks the peer to listen on the candidate address
                            // with the fixed port 10809 appended, and adds the prefix length and
                            // the guests serialised by GuestAccounts.toJson.
                            String request = new JSONObject().put("op", "start").put("listen", candidate.address.concat(":10809"))
                                    .put("prefix_len", candidate.prefixLength).put("guests", GuestAccounts.toJson(guests)).toString();
                            // The string in navController is passed through as sendRequest's last
                            // argument.
                            outcome = TunnelController.sendRequest(controller, socket, request, (String) this.navController);
                        }
                    }
                    return outcome;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, reaches the caller as thrown rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor used for kinds 1 and 2. Note that obj5 goes to username and obj6 to
     * navController.
     */
    public RouteAndConnectLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.this$0 = obj;
        this.status = obj2;
        this.logNotify = obj3;
        this.authStatus = obj4;
        this.username = obj5;
        this.navController = obj6;
    }

    // Lets checked exceptions pass through unchanged, as Kotlin does.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
