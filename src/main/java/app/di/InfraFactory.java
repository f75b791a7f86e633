/*
 * Builds the graph's infrastructure objects, picking the class by the index fixed at construction.
 * Each get call constructs a new object, so whether an instance is shared depends on the wrapper
 * that calls it. AppComponent wraps indexes 0, 1 and 4 to 9 in LazyValue fields. ServiceFactory
 * hands indexes 2 and 3 over directly as suppliers of String values.
 */
package app.di;

import app.connect.DiagnosticsUploader;
import app.connect.ReportSender;
import app.auth3.SignInRepository;
import app.billing.plan.BillingRepository;
import app.fetch2.AuthRepository;
import app.fetch2.ErrorReporter;
import app.fetch2.ServerListRepository;
import app.functional.Supplier;
import app.preferences.ServerListStore;
import app.purchases.RestorePurchasesContinuation;
import app.signin.google.GoogleSignInHelper;
import app.srsp.ClearCredentials;
import app.ui.ConnectStep;
import com.cyrelix.vpn.data.api.MeApi;
import java.io.File;
import java.util.Objects;
import vpn.connection.VpnConnectionManager;
import za.b0_2;

/** Creates the graph's infrastructure dependencies, selected by index. */
public final class InfraFactory implements Supplier {
    public final int index;
    public final AppComponent graph;

    public InfraFactory(AppComponent graph, int index) {
        this.index = index;
        this.graph = graph;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                AppComponent g = graph;
                // The cast requires notificationStore to hold ServiceFactory index 8, a
                // ServerListStore; any other mapping throws ClassCastException here.
                return new ServerListRepository(g.getConnectRepository(), (ServerListStore) g.notificationStore.getValue());
            }
            case 1: {
                AppComponent g = graph;
                // Pending reports are kept in a pending-diagnostics file under the app's internal
                // files directory.
                return new ReportSender(new File(g.context.getFilesDir(), "pending-diagnostics"), g.appConfig, g.getConnectRepository());
            }
            case 2:
                // Indexes 2 and 3 differ only in the ConnectStep selector. Because ServiceFactory
                // passes these factories unwrapped, b0_2.y runs again on each get.
                return (String) b0_2.y(RestorePurchasesContinuation.INSTANCE, new ConnectStep(graph, null, 4));
            case 3:
                return (String) b0_2.y(RestorePurchasesContinuation.INSTANCE, new ConnectStep(graph, null, 5));
            case 4: {
                AppComponent g = graph;
                // Reuses the ReportSender held by diagnosticsStore (index 1) instead of
                // constructing a second one.
                return new ErrorReporter(g.getConnectRepository(), (ReportSender) g.diagnosticsStore.getValue());
            }
            case 5:
                return new DiagnosticsUploader(graph.getConnectRepository());
            case 6: {
                AppComponent g = graph;
                return new VpnConnectionManager(g.context, g.getUserRepository(), g.getSessionRepository());
            }
            case 7: {
                AppComponent g = graph;
                return new SignInRepository((AuthRepository) g.authSession.getValue(), g.appConfig, g.appConfig, new ClearCredentials(g, null, 1));
            }
            case 8:
                // requireNonNull makes a null application context fail with NullPointerException
                // when this helper is built.
                return new GoogleSignInHelper(Objects.requireNonNull(graph.context.getApplicationContext()));
            default: {
                AppComponent g = graph;
                return new BillingRepository(Objects.requireNonNull(g.context.getApplicationContext()), (MeApi) g.meApi.getValue());
            }
        }
    }
}
