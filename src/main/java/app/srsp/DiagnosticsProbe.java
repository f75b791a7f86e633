/*
 * Two coroutine bodies selected by kind. Kind 0 checks the daemon's health over a filesystem local
 * socket in the app files directory and returns a Boolean; kind 1 passes the $arg value, boxed as
 * a Long, with UpdateStore's lastCheckedAtKey to editor.d. create copies target, arg and kind into
 * a fresh instance and stores the received object in L$0, which invokeSuspend then reads as the
 * scope or editor.
 */
package app.srsp;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import app.preferences.UpdateStore;
import rb.m_2;

public final class DiagnosticsProbe extends ha.j_2 implements oa.p_2 {
    public final long $arg;
    public final Object $target;
    public Object L$0;
    public final int kind;

    public DiagnosticsProbe(Object obj, long j, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.$target = obj;
        this.$arg = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                DiagnosticsProbe diagnosticsProbe = new DiagnosticsProbe(this.$target, this.$arg, continuation, 0);
                diagnosticsProbe.L$0 = obj;
                return diagnosticsProbe;
            default:
                DiagnosticsProbe diagnosticsProbe2 = new DiagnosticsProbe(this.$target, this.$arg, continuation, 1);
                diagnosticsProbe2.L$0 = obj;
                return diagnosticsProbe2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((DiagnosticsProbe) create((za.z_2) obj, (Continuation) continuation)).invokeSuspend(ba.n_2.a);
            default:
                // Kind 1 runs the body only for its effect and always returns ba.n_2.a.
                ba.n_2 unit = ba.n_2.a;
                ((DiagnosticsProbe) create((r4.b_2) obj, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                za.z_2 coroutineScope = (za.z_2) this.L$0;
                ra.a_2.B(obj);
                AtomicBoolean atomicBoolean = DiagnosticsExporter.exportInProgress;
                // Only one probe runs at a time: a second caller finds the flag set and gets false
                // at once, without touching the socket.
                if (!atomicBoolean.compareAndSet(false, true)) {
                    return Boolean.FALSE;
                }
                boolean healthy = false;
                try {
                    LocalSocket localSocket = new LocalSocket();
                    Context context = (Context) this.$target;
                    long j = this.$arg;
                    boolean response;
                    try {
                        InputStream inputStream = localSocket.getInputStream();
                        // closes the socket if the daemon does not answer in time
                        Future future = DiagnosticsExporter.watchdogExecutor.schedule(new SocketWatchdog(coroutineScope, localSocket), 250L, TimeUnit.MILLISECONDS);
                        try {
                            // Each blocking read waits at most 150 ms, while the 250 ms watchdog
                            // caps the exchange as a whole.
                            localSocket.setSoTimeout(150);
                            // The socket path is srsp/srsp_diagnostics under getFilesDir(), in the
                            // filesystem namespace rather than the abstract one.
                            localSocket.connect(new LocalSocketAddress(new File(context.getFilesDir(), "srsp/srsp_diagnostics").getAbsolutePath(), LocalSocketAddress.Namespace.FILESYSTEM));
                            OutputStream outputStream = localSocket.getOutputStream();
                            response = DiagnosticsExporter.settings.isHealthy(m_2.l(inputStream, outputStream), j);
                        } finally {
                            // cancel(false) drops a watchdog that has not fired yet but does not
                            // interrupt one already running.
                            future.cancel(false);
                        }
                    } catch (Throwable th) {
                        j6.a_2.n(localSocket, th);
                        // Rethrown exceptions end in the outer catch, leaving healthy false; the
                        // flag is still cleared in finally.
                        throw th;
                    }
                    localSocket.close();
                    healthy = response;
                } catch (Exception unused) {
                    // any failure while probing counts as unhealthy
                } finally {
                    // Clearing the flag in finally lets the next probe run even after a failure or
                    // an Error.
                    atomicBoolean.set(false);
                }
                return healthy;
            default:
                r4.b_2 editor = (r4.b_2) this.L$0;
                ra.a_2.B(obj);
                editor.d(((UpdateStore) this.$target).lastCheckedAtKey, new Long(this.$arg));
                return ba.n_2.a;
        }
    }
}
